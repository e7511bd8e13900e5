/*
 * Lets the user pick a date on a CalendarView and a quantity with minus and plus buttons.
 * bindViews must run before readIntentExtras, because that method adds the calendar into
 * calendarScroll. Every extra is read as a string, and the "mallReserve" extra becomes the int
 * that caps the quantity. Date picks go to MallDateQuantityListener and the Next button goes to
 * MallChooseNextClickListener. updateNextButton only swaps the button background.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CalendarView;

import app.adapter.WeekdayAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallChooseDateAndQuantity extends BaseTitleActivity implements View.OnClickListener {
    String saleId = "";
    String productId = "";
    String mallPrice = "";
    String availableCoupon = "";
    private TextView subtractButton;
    private TextView appendButton;
    private TextView countText;
    private Button nextButton;
    /**
     * Default cap, replaced in readIntentExtras by the parsed "mallReserve" extra.
     */
    private int reserve = 10;
    boolean ready;
    private String category = "";
    private String departStart = "";
    private String departEnd = "";
    private String invalidTime = "";
    private GridView weekGrid;
    private ScrollView calendarScroll;
    /**
     * Starts at 1 and is written into countText when the views are bound.
     */
    int quantity = 1;
    String extraNote = "";
    String extraInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        bindClicks();
    }

    private void bindViews() {
        this.subtractButton = (TextView) findViewById(R.id.choose_subtract);
        this.appendButton = (TextView) findViewById(R.id.choose_append);
        this.countText = (TextView) findViewById(R.id.count_input);
        this.countText.setText(String.valueOf(this.quantity));
        this.nextButton = (Button) findViewById(R.id.btn_choose_date_next);
        this.weekGrid = (GridView) findViewById(R.id.mall_calendar_week);
        this.weekGrid.setAdapter(new WeekdayAdapter(this));
        this.calendarScroll = (ScrollView) findViewById(R.id.mall_calendar_scroll);
    }

    private void readIntentExtras() {
        this.saleId = getIntent().getExtras().getString("saleId");
        this.productId = getIntent().getExtras().getString("productId");
        this.mallPrice = getIntent().getExtras().getString("mallPrice");
        this.availableCoupon = getIntent().getExtras().getString("availableCoupon");
        // The extra must be present and numeric: Integer.valueOf throws NumberFormatException on
        // null or non-digit text.
        this.reserve = Integer.valueOf(getIntent().getExtras().getString("mallReserve"));
        this.category = getIntent().getExtras().getString("category");
        this.departStart = getIntent().getExtras().getString("depStart");
        this.departEnd = getIntent().getExtras().getString("depEnd");
        this.invalidTime = getIntent().getExtras().getString("invalidTime");
        // The "category" extra must be present, because isAirTicket calls a method on it.
        boolean isAirticket = isAirTicket(this.category);
        // The calendar gets the departure range, the list of blocked dates and the air-ticket
        // flag.
        this.calendarScroll.addView(new CalendarView(this, this.departStart, this.departEnd, parseDates(this.invalidTime), isAirticket, new MallDateQuantityListener(this)));
    }

    private void bindClicks() {
        this.subtractButton.setOnClickListener(this);
        this.appendButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(new MallChooseNextClickListener(this));
    }

    void updateNextButton(boolean ready) {
        if (ready) {
            this.nextButton.setBackgroundResource(R.drawable.round_button_orange);
        } else {
            this.nextButton.setBackgroundResource(R.drawable.round_button_gray);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_choose_date_and_quantity;
    }

    @Override
    protected String getTitleText() {
        return getResources().getText(R.string.mall_choose_date_and_quantity).toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_subtract:
                // A decrement needs quantity at least 2, at most reserve and below 10. Example:
                // with reserve 3 and quantity 3, minus gives 2. At quantity 1 it stays at 1.
                if (this.quantity > 1 && this.quantity < this.reserve + 1 && this.quantity < 10) {
                    this.quantity--;
                    this.countText.setText(String.valueOf(this.quantity));
                }
                break;
            case R.id.choose_append:
                // An increment needs quantity below both reserve and 9, so the highest reachable
                // value is min(reserve, 9). Example: reserve 5 stops at 5, and reserve 20 stops at
                // 9.
                if (this.quantity > 0 && this.quantity < this.reserve && this.quantity < 9) {
                    this.quantity++;
                    this.countText.setText(String.valueOf(this.quantity));
                }
                break;
        }
    }

    private boolean isAirTicket(String category) {
        return category.equalsIgnoreCase("AIRTICK");
    }

    /**
     * Expects an object whose "date" member holds a JSON array. Each element is added as its
     * string form. If parsing fails, the stack trace is printed and the dates collected so far are
     * returned, which is usually an empty list.
     */
    private ArrayList<String> parseDates(String invalidString) {
        JSONArray jsonArray;
        ArrayList<String> dates = new ArrayList();
        try {
            jsonArray = new JSONArray(new JSONObject(invalidString).getString("date"));
            for (int i = 0; i < jsonArray.length(); i++) {
                dates.add(jsonArray.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }
}
