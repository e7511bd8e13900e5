/*
 * Lists the people stored in RecordDao2 in a swipe-menu list and tracks which are chosen in the
 * boolean array selected, where index i matches persons index i. The onCreate order matters:
 * bindViews sets context, addHeader adds the header before any adapter exists, and readExtras
 * creates the DAO and builds the list. Choosing, swiping and confirming are handled by listener
 * classes that receive this activity. They can reach its package-visible fields (persons,
 * selected, chosenCount, total, maxCount, checkPersonCount). returnResult hands the chosen people
 * back under "personInfo" with RESULT_OK and closes the screen.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.android.animation.SwipeMenuListView;
import com.cysafen.db.RecordDao2;
import com.cysafen.fqqmobile.R;

import app.util.DensityUtil;
import app.util.OrderFormatter;
import model.PassengerInfo;

import java.io.InputStream;
import java.util.ArrayList;

public class MallChooseInfo extends BaseTitleActivity {
    private static final int REQUEST_CODE = 100;
    PersonAdapter adapter;
    private SwipeMenuListView listView;
    RecordDao2 personDao;
    private RelativeLayout addPersonButton;
    private ImageView tutorialImage;
    TextView headerText;
    Context context;
    ArrayList<PassengerInfo> persons;
    /**
     * One flag per entry in persons, read by PersonAdapter for every row.
     */
    boolean[] selected;
    private TextView emptyText;
    /**
     * The extras "total", "max" and "checkPersonCount" default to 1, Integer.MAX_VALUE and true
     * when they are absent.
     */
    int total;
    int chosenCount = 0;
    int maxCount;
    boolean checkPersonCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupMenu();
        addHeader();
        readExtras();
        bindClicks();
    }

    /**
     * Reloads the people on every resume so edits made on other screens show up. When the number
     * of people changed, the selection starts over, so selected always matches the new list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        persons = (ArrayList) this.personDao.findAll();
        // adapter is only created when refreshList finds people, and selected is created at the
        // same time. So this check also guarantees that selected is non-null below.
        if (persons != null && adapter != null) {
            adapter.setPersons(persons);
            // Example: three people with two chosen, then one is added on another screen. The
            // sizes now differ (3 and 4), so the array is rebuilt and the count goes back to 0. If
            // the size stays the same, the existing flags are kept by position.
            if (this.selected.length != persons.size()) {
                this.selected = new boolean[persons.size()];
                this.chosenCount = 0;
                this.headerText.setText(OrderFormatter.buildHighlightedText(getString(R.string.mall_passenger_choose_chosen), String.valueOf(this.chosenCount), getString(R.string.mall_passenger_choose_unit), Color.parseColor("#ECA339")));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void bindClicks() {
        this.addPersonButton.setOnClickListener(new MallChooseInfoAddClickListener(this));
        this.listView.setOnMenuItemClickListener(new MallPassengerSwipeListener(this));
        this.listView.setOnItemClickListener(new MallPassengerItemClickListener(this));
    }

    private void bindViews() {
        this.tutorialImage = (ImageView) findViewById(R.id.tutorial);
        this.listView = (SwipeMenuListView) findViewById(R.id.listView);
        this.addPersonButton = (RelativeLayout) findViewById(R.id.add_person);
        this.emptyText = (TextView) findViewById(R.id.choosePeopleAddData);
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        // inJustDecodeBounds is false, so the pixels are fully decoded.
        InputStream stream = getResources().openRawResource(R.drawable.cash_coupon);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        Bitmap bt = BitmapFactory.decodeStream(stream, null, options);
        this.tutorialImage.setImageBitmap(bt);
        this.context = this;
    }

    /**
     * This runs in onCreate before refreshList calls setAdapter, because ListView on older Android
     * accepts addHeaderView only before an adapter is set.
     */
    private void addHeader() {
        this.headerText = new TextView(this.context);
        this.headerText.setText(OrderFormatter.buildHighlightedText(getString(R.string.mall_passenger_choose_chosen), "0", getString(R.string.mall_passenger_choose_unit), Color.parseColor("#ECA339")));
        this.headerText.setTextSize(18.0F);
        RelativeLayout ll = new RelativeLayout(this.context);
        ll.addView(this.headerText);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.headerText.setLayoutParams(lp);
        this.listView.addHeaderView(ll);
    }

    private void setupMenu() {
        // The swipe menu width is 90dp, converted to pixels for the current screen density.
        int width = DensityUtil.dpToPx(this, 90.0f);
        MallPassengerSwipeMenuCreator creator = new MallPassengerSwipeMenuCreator(this, width);
        this.listView.setMenuCreator(creator);
    }

    private void readExtras() {
        this.personDao = new RecordDao2(this.context);
        this.total = getIntent().getIntExtra("total", 1);
        this.checkPersonCount = getIntent().getBooleanExtra("checkPersonCount", true);
        this.maxCount = getIntent().getIntExtra("max", Integer.MAX_VALUE);
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After any change the selection starts over, so the count goes back to 0
        // and the list is rebuilt.
        if (resultCode == RESULT_OK) {
            this.chosenCount = 0;
            this.headerText.setText(OrderFormatter.buildHighlightedText(getString(R.string.mall_passenger_choose_chosen), String.valueOf(this.chosenCount), getString(R.string.mall_passenger_choose_unit), Color.parseColor("#ECA339")));
            refreshList();
        }
    }

    /**
     * With no people, the tutorial image and empty text are shown and the method returns early. In
     * that case no adapter, selection array or "complete" action is set up. Otherwise a fresh
     * selection array and adapter replace the old ones, which drops every earlier choice.
     */
    private void refreshList() {
        this.persons = (ArrayList) this.personDao.findAll();
        if (this.persons == null || this.persons.size() == 0) {
            this.tutorialImage.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        if (this.persons.size() > 0) {
            this.tutorialImage.setVisibility(View.INVISIBLE);
            this.emptyText.setVisibility(View.INVISIBLE);
            setRightText(getString(R.string.mall_passenger_complete), new MallPassengerConfirmClickListener(this));
        }
        this.selected = new boolean[this.persons.size()];
        this.adapter = new PersonAdapter(this.context, this.persons);
        this.listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_choose_info;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mall_passenger_choose_title);
    }

    /**
     * The list is put into the Intent as a Serializable extra under "personInfo".
     */
    void returnResult(ArrayList<PassengerInfo> personInfo) {
        Intent intent = new Intent();
        intent.putExtra("personInfo", personInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An inner class, so it reads the enclosing activity's selected array directly. setPersons
     * changes the data without resetting the selection, so callers must keep selected the same
     * length.
     */
    public class PersonAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<PassengerInfo> persons;

        private class ViewHolder {
            private TextView nameView;
            private TextView cardView;
            private ImageView icon;
            private RelativeLayout background;
        }

        public PersonAdapter(Context context, ArrayList<PassengerInfo> persons) {
            this.persons = persons;
            this.context = context;
        }

        public void setPersons(ArrayList<PassengerInfo> persons) {
            this.persons = persons;
        }

        @Override
        public int getCount() {
            return this.persons.size();
        }

        @Override
        public Object getItem(int position) {
            return this.persons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell people apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when no old view is offered, and its
            // child views are cached in a ViewHolder kept as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_person, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.cardView = (TextView) convertView.findViewById(R.id.card);
                holder.icon = (ImageView) convertView.findViewById(R.id.default_icon);
                holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_background);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (MallChooseInfo.this.selected[position]) {
                holder.icon.setImageResource(R.drawable.cash_coupon_selected);
                holder.background.setBackgroundColor(this.context.getResources().getColor(R.color.coloured));
            } else {
                holder.icon.setImageResource(R.drawable.cash_coupon_unselected);
                holder.background.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
            }
            PassengerInfo info = this.persons.get(position);
            // Rows read "name/gender" and "idType: idNumber". String.valueOf turns a null name or
            // id type into the text "null".
            holder.nameView.setText(new StringBuilder(String.valueOf(info.getName())).append("/").append(info.getGender()).toString());
            holder.cardView.setText(new StringBuilder(String.valueOf(info.getIdType())).append(": ").append(info.getIdNumber()).toString());
            return convertView;
        }
    }
}
