/*
 * Flight-status search screen: a one-way/round-trip tab bar, departure and arrival airport
 * pickers, a date header and a search button. initViews finds the views, measures half the screen
 * width for the tab indicator and shows the one-way layout. initData fills in today's date and
 * restores the last-used airports from PrefUtil. initListeners attaches the click handlers last.
 * Each airport view holds the airport code in its tag and the display name as its text.
 * onActivityResult updates both and saves the code so that the next launch restores it.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import annotation.PageTitle;
import app.api.WeekdayNames;
import app.util.PrefUtil;
import airport.AirportTables;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import flight.Order2;

import java.util.Calendar;
import java.util.List;

/**
 * 动态查询主界面
 */
@PageTitle(value = "航班动态")
public class Flight extends BaseTitleActivity {

    /**
     * Set in initViews; used as the indicator's left margin when the round-trip tab is active.
     */
    private int halfScreenWidth;
    /**
     * Request codes that let onActivityResult tell the departure picker's result from the arrival
     * picker's.
     */
    private static final int REQUEST_DEPARTURE = 1000; // 出发请求
    private static final int REQUEST_ARRIVAL = 2000; // 到达请求

    /*
     * Layout的 oneway和roundtrip切换部分相关。 依次为title，两边的layout、自动调节长度的linkbar
     */
    private TextView onewayTab;
    private TextView roundtripTab;
    private ImageView tabIndicator;
    private RelativeLayout onewayLayout;
    RelativeLayout roundtripLayout;

    EditText flightNumberInput;// 航班号输入框

    TextView departureCityView;// 出发城市选择

    ImageView interchangeButton;// 交换机场按钮

    TextView arrivalCityView;// 到达城市

    private RelativeLayout headerLayout;// header部分，显示日期啊等东西
    private TextView headerTitle;// header 标题
    private TextView headerSubtitle;// header副标题
    private TextView tipText;// 提示消息
    private TextView hintText;// 提示
    private TextView noteText;// 注意

    /*
     * header的日期选择部分
     */
    private LinearLayout oneRoundChooseLayout;
    private TextView departTimeView;// 日期
    private Button searchButton;// 搜索按钮

    TextView departYearView;// 年
    TextView departDateView;// 月日
    TextView departDayView;// 星期

    /**
     * Only the code keys are read back in initData. The name is looked up again from the code
     * there, so it follows the current language setting rather than the one that was stored.
     */
    private static final String RECENT_DEP_CODE_KEY = "recentDepAirportCode";// 最近使用的出发机场代码
    private static final String RECENT_DEP_NAME_KEY = "recentDepAirportName";// 最近使用的出发机场名称

    private static final String RECENT_ARR_CODE_KEY = "recentArrAirportCode";// 最近使用的到达机场代码
    private static final String RECENT_ARR_NAME_KEY = "recentArrAirportName";// 最近使用的到达机场名称

    Context context; // 上下文

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000, which fits in an int.
     */
    private final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;// 一天的毫秒数
    Calendar calendar; // 日期

    Calendar selectedDate; // 日期选择

    private List<Order2> airports;

    /**
     * Passed to switchTripType in initViews, so the screen opens on the one-way tab.
     */
    boolean roundTrip = false;// 默认单程

    private boolean useEnglishNames = false;// 是否使用英文机场名称

    @Override
    // 当打开activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first, because initData writes into the views it finds and
        // initListeners attaches handlers to them.
        initViews();
        initData(); // 初始化数据
        initListeners();//初始监听器
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.flight_title);
    }

    // 初始化view的方法
    private void initViews() {
        DisplayMetrics dm = new DisplayMetrics();// 获取屏幕宽度
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // On a screen 1080 pixels wide this gives 540.
        halfScreenWidth = dm.widthPixels / 2;

        /*
         * 上半部分 Layout的 oneway和roundtrip切换部分相关。 依次为title，linkbar横进度
         */
        onewayTab = (TextView) findViewById(R.id.flight_dynamic_viewPagerTitle_oneway);
        roundtripTab = (TextView) findViewById(R.id.flight_dynamic_viewPagerTitle_roundtrip);
        tabIndicator = (ImageView) findViewById(R.id.flight_dynamic_viewPager_changeLine);
        // Half the screen width, so the indicator spans exactly one of the two tabs.
        tabIndicator.getLayoutParams().width = dm.widthPixels / 2;

        /*
         * 中间部分：单程和往返的主体layout，切换时互换显示
         */
        onewayLayout = (RelativeLayout) findViewById(R.id.flight_dynamic_onetrip_layout);
        roundtripLayout = (RelativeLayout) findViewById(R.id.flight_dynamic_roundtrip_layout);

        /*
         * 单程layout
         */
        flightNumberInput = (EditText) findViewById(R.id.flight_air_num);

        // 机场相关
        departureCityView = (TextView) findViewById(R.id.flight_dynamic_departure_city);
        interchangeButton = (ImageView) findViewById(R.id.flight_oneway_interchange);
        arrivalCityView = (TextView) findViewById(R.id.flight_dynamic_arrival_city);

        // 日期选择部分
        departTimeView = (TextView) findViewById(R.id.flight_time);
        departYearView = (TextView) findViewById(R.id.flight_dynaminc_fragemnt_departyear);
        departDateView = (TextView) findViewById(R.id.flight_dynaminc_btn_departDate);
        departDayView = (TextView) findViewById(R.id.flight_dynaminc_fragemnt_departDay);
        //底下的搜索按钮
        searchButton = (Button) findViewById(R.id.flight_search_button);
        // Called after the tabs, layouts and indicator are found, since it touches all of them.
        switchTripType(roundTrip);// 切换为单程

        /**
         * 单程/往返选择部分
         */
        oneRoundChooseLayout = (LinearLayout) findViewById(R.id.flight_dynamic_one_round_choose_layout);
        // Hidden at start-up; nothing in this class shows it again.
        oneRoundChooseLayout.setVisibility(View.GONE); // 设置可视性
    }

    /**
     * 切换单程/往返的选择栏
     * 
     */
    final void switchTripType(final boolean roundtrip) {
        // The cast requires the indicator's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator
                .getLayoutParams();
        int leftMargin = 0;
        if (roundtrip == false) {
            onewayLayout.setVisibility(View.VISIBLE);
            roundtripLayout.setVisibility(View.GONE);
            leftMargin = 0;
            onewayTab.setTextAppearance(getApplicationContext(),
                    R.style.flightviewpagerTitleSelectedStyle);
            roundtripTab.setTextAppearance(getApplicationContext(),
                    R.style.flightviewpagerTitleStyle);
        } else {
            onewayLayout.setVisibility(View.GONE);
            roundtripLayout.setVisibility(View.VISIBLE);
            // On a 1080-pixel screen the indicator moves to x = 540, under the round-trip tab.
            leftMargin = halfScreenWidth;
            onewayTab.setTextAppearance(getApplicationContext(),
                    R.style.flightviewpagerTitleStyle);
            roundtripTab.setTextAppearance(getApplicationContext(),
                    R.style.flightviewpagerTitleSelectedStyle);
        }
        params.leftMargin = leftMargin;
        // Setting the params again triggers a new layout, so the changed margin takes effect.
        tabIndicator.setLayoutParams(params);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        this.context = this;

        // 设置使用英文/中文
        useEnglishNames = FqqApplication.getInstance().isEnglish();

        calendar = Calendar.getInstance();// 日历

        // 日期:默认显示当前日期
        selectedDate = Calendar.getInstance();
        // 设置年、日期、星期等布局的值
        departYearView.setText(String.valueOf(selectedDate.get(Calendar.YEAR)));
        String date;
        if (FqqApplication.getInstance().isEnglish()) {
            // Calendar.MONTH counts from 0, hence the +1. In English, 7 March shows as "3 - 7".
            date = String.valueOf((selectedDate.get(Calendar.MONTH) + 1))
                    + " - "
                    + String.valueOf(selectedDate.get(Calendar.DAY_OF_MONTH));
        } else {
            // In Chinese, the month and day numbers are followed by the suffixes from the string
            // resources.
            date = String.valueOf((selectedDate.get(Calendar.MONTH) + 1))
                    + getResources().getString(R.string.flight_month)
                    + String.valueOf((selectedDate.get(Calendar.DAY_OF_MONTH)) + getResources()
                            .getString(R.string.flight_day));
        }
        departDateView.setText(date);
        // English uses the short weekday name and Chinese the full one.
        String d = FqqApplication.getInstance().isEnglish() ? WeekdayNames.getShortWeekdayName(selectedDate)
                : WeekdayNames.getWeekdayName(selectedDate);
        departDayView.setText(d);

        /**
         * 设置机场为最近使用的
         */
        departureCityView
                .setText(AirportTables.getAirportName(context,
                        PrefUtil.getString(RECENT_DEP_CODE_KEY, "PVG"), useEnglishNames));
        // The tag keeps the airport code alongside the displayed name.
        departureCityView.setTag(PrefUtil.getString(RECENT_DEP_CODE_KEY, "PVG"));
        arrivalCityView.setText(AirportTables.getAirportName(context,
                PrefUtil.getString(RECENT_ARR_CODE_KEY, "LAX"), useEnglishNames));
        // Same pattern as departure, with its own stored key and its own default code.
        arrivalCityView.setTag(PrefUtil.getString(RECENT_ARR_CODE_KEY, "LAX"));
    }

    /**
     * 初始化组件监听
     */
    private void initListeners() {
        // 设置事件监听
        // OneTime与roundtrip切换事件
        onewayTab.setOnClickListener(new FlightModeOffListener(this));
        roundtripTab.setOnClickListener(new FlightModeOnListener(this));
        // 出发到达机场相关
        departureCityView.setOnClickListener(new DepartureAirportListener(this));
        arrivalCityView.setOnClickListener(new ArrivalAirportListener(this));
        interchangeButton.setOnClickListener(new SwapCitiesListener(this));

        // 日期、航班号相关
        departTimeView.setOnClickListener(new FlightDatePickerListener(this));
        searchButton.setOnClickListener(new FlightSearchListener(this));
    }

    /**
     * 创建平移动画
     */
    final Animation createSlideAnimation(float fromXValue, float toXValue,
            float fromYValue, float toYValue, int durationMillis) {
        // 设置平移动画
        AnimationSet set = new AnimationSet(true);
        // RELATIVE_TO_SELF makes the values fractions of the view's own size: 0 to 1 moves it by
        // one full width.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromXValue,
                TranslateAnimation.RELATIVE_TO_SELF, toXValue,
                TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
                TranslateAnimation.RELATIVE_TO_SELF, toYValue);
        // The duration is in milliseconds.
        animation.setDuration(durationMillis);
        set.addAnimation(animation);
        return set;
    }

    // 处理机场选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果为设置出发机场的请求
        if (requestCode == REQUEST_DEPARTURE
                && resultCode == RESULT_OK) {
            // The picker returns the chosen airport's code under the "iata" extra.
            String code = (String) data.getExtras().get("iata");
            // Saved before the views are updated, so the next launch's initData restores this
            // airport.
            PrefUtil.putString(RECENT_DEP_CODE_KEY, code);
            departureCityView.setTag(code);
            // The name is looked up from the code in the current language, then stored and shown.
            String name = AirportTables.getAirportName(context, code,
                    useEnglishNames);
            PrefUtil.putString(RECENT_DEP_NAME_KEY, name);
            departureCityView.setText(name);
        }
        // 如果为设置到达机场的请求
        if (requestCode == REQUEST_ARRIVAL
                && resultCode == RESULT_OK) {
            String code = (String) data.getExtras().get("iata");
            // Same steps as departure, using the arrival keys and view.
            PrefUtil.putString(RECENT_ARR_CODE_KEY, code);
            arrivalCityView.setTag(code);
            String name = AirportTables.getAirportName(context, code,
                    useEnglishNames);
            PrefUtil.putString(RECENT_ARR_NAME_KEY, name);
            arrivalCityView.setText(name);
        }
        // The superclass sees the result only after both branches have run.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
