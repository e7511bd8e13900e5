/*
 * Builds the flight search form. It restores the last departure and destination from PrefUtil,
 * falling back to SHA and LAX with localized default names, sets default depart and return
 * calendars, and wires each control to a listener class that receives this layout. Every
 * constructor ends in the three-argument one, whose init prepares views, then dates, then
 * listeners. setDepart and setDestination persist their values and refresh the button text, and
 * setOneWayOrRound switches the date display and the return-date block. Host callbacks go through
 * SearchLayoutListener.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import airport.AirportTables;
import app.util.DateUtil;
import app.util.OrderFormatter;
import app.util.PrefUtil;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import java.util.Calendar;

public class TicketSearchLayout extends LinearLayout {
    /**
     * Preference keys under which setDepart and setDestination save the chosen cities and
     * initViews reads them back.
     */
    private static final String DESTINATION_NAME_KEY = "destination_name";
    private static final String DESTINATION_CODE_KEY = "destination_code";
    private static final String DEPART_NAME_KEY = "depart_name";
    private static final String DEPART_CODE_KEY = "depart_code";
    Button fromLocationBtn;
    Button returnLocationBtn;
    TextView fromMonthTv;
    TextView fromYearTv;
    TextView fromWeekTv;
    TextView fromDayTv;
    TextView returnWeekTv;
    TextView returnYearTv;
    TextView returnDayTv;
    TextView returnMonthTv;

    SearchLayoutListener listener;
    TextView cabinTv;
    Calendar departCalendar;
    Calendar returnCalendar;
    String fromDateText;
    String returnDateText;
    String departCode;
    String departName;
    String destinationName;
    String destinationCode;
    /**
     * Starts true, and field initializers run before init in the constructor body, so initViews
     * always picks the one-way icon at construction.
     */
    boolean oneWay = true;
    Context context;
    /**
     * This is 86,400,000 ms; the product fits in an int before widening to long.
     */
    private final long oneDayMillis = 1000 * 3600 * 24;
    /**
     * Fixed once per instance as construction time plus one day; it does not advance while the
     * view lives.
     */
    final long tomorrowMillis = Calendar.getInstance().getTimeInMillis() + oneDayMillis;
    private ImageView rotateIcon;
    private RelativeLayout fromDateRl;
    private RelativeLayout returnDateRl;
    private Button searchBtn;

    public void setListener(SearchLayoutListener listener) {
        this.listener = listener;
    }

    public TicketSearchLayout(Context context) {
        this(context, null);
    }

    public TicketSearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TicketSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first because updateDates reads the calendars and text views it sets, and
     * listeners are bound last to views that already exist.
     */
    private void init() {
        context = getContext();

        initViews();
        updateDates(true);
        bindListeners();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_ticket_search_oneway, this, true);

        fromLocationBtn = (Button) view.findViewById(R.id.FromLocationBtn);
        rotateIcon = (ImageView) view.findViewById(R.id.RotateIv);
        returnLocationBtn = (Button) view.findViewById(R.id.ReturnLocationBtn);

        fromDateRl = (RelativeLayout) view.findViewById(R.id.FromDateRl);
        fromMonthTv = (TextView) view.findViewById(R.id.FromMonthTv);
        fromYearTv = (TextView) view.findViewById(R.id.FromYearTv);
        fromWeekTv = (TextView) view.findViewById(R.id.FromWeekTv);
        fromDayTv = (TextView) view.findViewById(R.id.FromDayTv);
        returnDateRl = (RelativeLayout) view.findViewById(R.id.ReturnDateRl);
        returnWeekTv = (TextView) view.findViewById(R.id.ReturnWeekTv);
        returnYearTv = (TextView) view.findViewById(R.id.ReturnYearTv);
        returnDayTv = (TextView) view.findViewById(R.id.ReturnDayTv);
        returnMonthTv = (TextView) view.findViewById(R.id.ReturnMonthTv);

        cabinTv = (TextView) view.findViewById(R.id.CabinTv);
        searchBtn = (Button) view.findViewById(R.id.SearchBtn);

        departName = PrefUtil.getString(DEPART_NAME_KEY, context.getString(R.string.ticket_sh));
        departCode = PrefUtil.getString(DEPART_CODE_KEY, "SHA");
        // The button text is looked up from the airport code in the app language, so the stored
        // name is not what the button shows.
        fromLocationBtn.setText(AirportTables.getCityName(context, departCode, FqqApplication.getInstance().isEnglish()));

        destinationName = PrefUtil.getString(DESTINATION_NAME_KEY, context.getString(R.string.ticket_la));
        destinationCode = PrefUtil.getString(DESTINATION_CODE_KEY, "LAX");
        returnLocationBtn.setText(AirportTables.getCityName(context, destinationCode, FqqApplication.getInstance().isEnglish()));

        // 默认下一周
        departCalendar = DateUtil.calendarAfterDays(7);
        fromDateText = DateUtil.formatDate(departCalendar.getTimeInMillis());
        returnCalendar = DateUtil.calendarAfterDays(2);
        returnDateText = DateUtil.formatDate(returnCalendar.getTimeInMillis());

        if (oneWay) {
            rotateIcon.setImageResource(R.drawable.onewa);
        } else {
            rotateIcon.setImageResource(R.drawable.round);
        }
    }

    private void bindListeners() {
        fromLocationBtn.setOnClickListener(new TicketSearchFirstListener(this));
        returnLocationBtn.setOnClickListener(new TicketSearchSecondListener(this));
        fromDateRl.setOnClickListener(new TicketDatePickerListener(this));
        returnDateRl.setOnClickListener(new TicketSearchDateClickListener(this));
        searchBtn.setOnClickListener(new TicketSearchSubmitListener(this));
        rotateIcon.setOnClickListener(new TicketSearchSwapListener(this));
        cabinTv.setOnClickListener(new TicketSearchActionListener(this));
    }

    /**
     * Fills only one block of date views: the from-date views when oneWay is true, otherwise the
     * return-date views. Calendar.MONTH is zero-based, so 1 is added before naming the month.
     */
    private void updateDates(boolean oneWay) {
        if (oneWay) {
            // one way
            fromYearTv.setText(String.valueOf(returnCalendar.get(Calendar.YEAR)));
            fromMonthTv.setText(OrderFormatter.monthName(returnCalendar.get(Calendar.MONTH) + 1));
            fromDayTv.setText(String.valueOf(returnCalendar.get(Calendar.DAY_OF_MONTH)));
            fromWeekTv.setText(DateUtil.relativeDayLabel(returnCalendar));
        } else {
            // two way
            returnYearTv.setText(String.valueOf(departCalendar.get(Calendar.YEAR)));
            returnMonthTv.setText(OrderFormatter.monthName(departCalendar.get(Calendar.MONTH) + 1));
            returnDayTv.setText(String.valueOf(departCalendar.get(Calendar.DAY_OF_MONTH)));
            returnWeekTv.setText(DateUtil.relativeDayLabel(departCalendar));
        }
    }

    public void setOneWayOrRound(boolean oneWay) {
        this.oneWay = oneWay;
        //刷新日期
        updateDates(oneWay);
        // INVISIBLE hides the return-date block but keeps its space, so the layout does not shift
        // when switching modes.
        returnDateRl.setVisibility(oneWay ? INVISIBLE : VISIBLE);
        rotateIcon.setImageResource(oneWay ? R.drawable.onewa : R.drawable.round);
    }

    /**
     * Saves both values to preferences immediately, so the next construction restores them.
     */
    public void setDepart(String code, String name) {
        this.departCode = code;
        this.departName = name;
        PrefUtil.putString(DEPART_NAME_KEY, departName);
        PrefUtil.putString(DEPART_CODE_KEY, departCode);
        fromLocationBtn.setText(AirportTables.getCityName(context, departCode, FqqApplication.getInstance().isEnglish()));
    }

    public void setDestination(String destinationCode, String destinationName) {
        this.destinationCode = destinationCode;
        this.destinationName = destinationName;
        PrefUtil.putString(DESTINATION_NAME_KEY, destinationName);
        PrefUtil.putString(DESTINATION_CODE_KEY, destinationCode);
        returnLocationBtn.setText(AirportTables.getCityName(context, destinationCode, FqqApplication.getInstance().isEnglish()));
    }

    public void setCabinTv(String text) {
        cabinTv.setText(text);
    }

    /**
     * Maps a cabin label in the current app language to a one-letter code: Economy E, Business B,
     * First Class F, anything else A. A label from the other language therefore maps to A, and a
     * null label throws NullPointerException. The parameter is a label string and hides the field
     * of the same name.
     */
    String toCabinCode(String cabinTv) {
        return FqqApplication.getInstance().isEnglish() ?
                (cabinTv.equals("Economy") ? "E"
                        : (cabinTv.equals("Business") ? "B" : (cabinTv.equals("First Class") ? "F" : "A"))) :
                (cabinTv.equals("经济舱") ? "E"
                        : (cabinTv.equals("商务舱") ? "B" : (cabinTv.equals("头等舱") ? "F" : "A")));
    }

    /**
     * Callbacks the host registers with setListener.
     */
    public interface SearchLayoutListener {
        void onSearchClicked();
        void onSearchWithBundle(Bundle bundle);
        void onCityClicked();
        void onCabinClicked();
    }
}
