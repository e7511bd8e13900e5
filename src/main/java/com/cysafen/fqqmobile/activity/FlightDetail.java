/*
 * Shows one flight's status screen. onCreate binds the views, reads the flight number, carrier,
 * date and weekday from the launching intent, and requests the flight's status. The content stays
 * hidden behind a loading view until showContent or showError is called. showFlightDynamic fills
 * the departure, arrival, progress and transfer sections from a FlightDynamicFromFSDetail.
 * showWeather fills the start or end weather block from a FlightWeatherFromFSDetail whose airport
 * code matches. The fields set in readIntent are shared by the first load and the day label, and
 * the refresh and retry listeners are each handed this activity.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.module.entity.FlightDynamicFromFSDetail;
import com.cysafen.module.entity.FlightWeatherFromFSDetail;
import api.ApiRequests;
import airport.AirportTables;

/**
 * 显示航班信息的界面
 * 
 */
public class FlightDetail extends BaseTitleActivity {
	
	/**
	 * Intent extra keys read by readIntent; a launching activity must put the flight number,
	 * carrier, date and weekday under these names.
	 */
	public static String EXTRA_FLIGHT = "flight";
	public static String EXTRA_CARRIER = "carrier";
	public static String EXTRA_MDATE = "mdate";
	public static  String EXTRA_MWEEK = "mweek";
	// 北京
	private TextView airport;
	private TextView day;
	// 取消
	private TextView status;
	// 柜台:2,4-6,8-14办理乘机手续
	private TextView counter;
	// 登机口:72,彩电信息描述
	private TextView gate;
	// 托运:J
	private TextView luggage;
	// 准点率:35%
	private TextView punctual;
	// 起
	private TextView startTag;
	private TextView startAirportTag;
	// 迄
	private TextView endTag;
	private TextView endAirportTag;
	// 起飞时间
	private TextView airportTagTime;
	// 深圳机场到首都机场的进度条
	private ProgressBar progressBar;
	// 深圳机场
	private TextView startAirportName;
	// 计划：06：05
	private TextView planTime;
	// 实际：06：35
	private TextView realityTime;
	private TextView airportTerminalText;
	// 首都机场
	private TextView endAirportName;
	// 计划：12：05
	private TextView planTimeEnd;
	// 实际：12：00
	private TextView realityTimeEnd;
	private TextView airportTerminalTextEnd;
	// 提示：
	private TextView tips;
	private TextView tipsTime;
	// 飞机图标
	private ImageView flightImg;
	
	private ImageView planeImg;
	private TextView startAirportCode;
	// 摄氏度华氏度
	private TextView startFahrenheit;
	// 中雨
	private TextView startTemperature;
	// 3级风力
	private TextView startWindRank;
	// 6级能见度
	private TextView startVisibilityRank;
	// 最高气温：20，最底气温：3
	private TextView startWeather;
	// 图片
	private ImageView startSunView;
	private TextView endAirportCode;
	// 摄氏度华氏度
	private TextView endFahrenheit;
	// 中雨
	private TextView endTemperature;
	// 3级风力
	private TextView endWindRank;
	// 6级能见度
	private TextView endVisibilityRank;
	// 最高气温：20，最底气温：3
	private TextView endWeather;
	// 图片
	private ImageView endSunView;
	//已到达
	private TextView realityEnd;
	private RelativeLayout progressLayout;
	
	private LinearLayout insertLayout;
	
	/**
	 * Set in initContext from the application's isEnglish() result and passed as the third
	 * argument of AirportTables.getCityName in showWeather.
	 */
	boolean useFahrenheit = false;
	/**
	 * Empty until readIntent replaces them; onCreate passes them to the first load, and
	 * showFlightDynamic shows date followed by week.
	 */
	String flightNo = "";
	String carrier = "";
	String date = "";
	private String week = "";

    private LinearLayout rootLayout;

    private CustomLoading loading;

	@Override
	protected int getLayoutId() {
		return R.layout.checkflight;
	}
	
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.flight_detail_title);
	}
	
	/**
	 * Set to this activity in initContext and used as the context for AirportTables.getCityName.
	 */
	private Context activityContext;
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		// The steps below depend on their order: setupListeners uses the loading view found by
		// bindViews, and the load needs the flight fields filled by readIntent.
		super.onCreate(savedInstanceState);	
		
		bindViews();
		setupListeners();
		readIntent();
		initContext();
		
		loadFlightDetail(flightNo,carrier, date);
	}

	private void setupListeners() {
		// The title bar's right text acts as a refresh button; both listeners are constructed with
		// this activity rather than with the current flight values.
		setRightText(getResources().getString(R.string.flight_detail_refresh), new FlightDetailRefreshListener(this));
		loading.setOnErrorClickListener(new FlightDetailRetryListener(this));
	}

	private void bindViews() {
		airport = (TextView) findViewById(R.id.checkflight_airport);
		day = (TextView) findViewById(R.id.checkflight_day);
		status = (TextView) findViewById(R.id.checkflight_status);
		counter = (TextView) findViewById(R.id.checkflight_counter);
		gate = (TextView) findViewById(R.id.checkflight_gate);
		luggage = (TextView) findViewById(R.id.checkflight_luggage);
		punctual = (TextView) findViewById(R.id.checkflight_punctual);
		startTag = (TextView) findViewById(R.id.checkflight_start_Tag);
		startAirportTag = (TextView) findViewById(R.id.checkflight_startairpory_Tag);
		endTag = (TextView) findViewById(R.id.checkflight_end_Tag);
		endAirportTag = (TextView) findViewById(R.id.checkflight_endairport_Tag);
		airportTagTime = (TextView) findViewById(R.id.checkflight_airpory_Tag_time);
		progressBar = (ProgressBar) findViewById(R.id.checkflight_progressbar);
		startAirportName = (TextView) findViewById(R.id.checkflight_startairpory);
		planTime = (TextView) findViewById(R.id.checkflight_plan_time);
		realityTime = (TextView) findViewById(R.id.checkflight_reality_time);
		airportTerminalText = (TextView) findViewById(R.id.checkflight_airportterminal_text);
		endAirportName = (TextView) findViewById(R.id.checkflight_endairpory);
		planTimeEnd = (TextView) findViewById(R.id.checkflight_plan_time_end);
		realityTimeEnd = (TextView) findViewById(R.id.checkflight_reality_time_end);
		airportTerminalTextEnd = (TextView) findViewById(R.id.checkflight_airportterminal_text_end);
		tips = (TextView) findViewById(R.id.checkflight_Tips);
		tipsTime = (TextView) findViewById(R.id.checkflight_Tips_time);
		flightImg = (ImageView) findViewById(R.id.checkflight_img);
		startAirportCode = (TextView) findViewById(R.id.checkflight_start_airpory);
		startFahrenheit = (TextView) findViewById(R.id.checkflight_startairpory_fahrenheit);
		startTemperature = (TextView) findViewById(R.id.checkflight_start_temperature);
		startWindRank = (TextView) findViewById(R.id.checkflight_startairpory_wind_rank);
		startVisibilityRank = (TextView) findViewById(R.id.checkflight_startairpory_visibility_rank);
		startWeather = (TextView) findViewById(R.id.checkflight_startairpory_weather);
		startSunView = (ImageView)findViewById(R.id.checkflight_startsunview);
		endAirportCode = (TextView) findViewById(R.id.checkflight_end_airpory);
		endFahrenheit = (TextView) findViewById(R.id.checkflight_end_Fahrenheit);
		endTemperature = (TextView) findViewById(R.id.checkflight_end_temperature);
		endWindRank = (TextView) findViewById(R.id.checkflight_endairpory_wind_rank);
		endVisibilityRank = (TextView) findViewById(R.id.checkflight_endairpory_visibility_rank);
		endWeather = (TextView) findViewById(R.id.checkflight_endairpory_weather);
		endSunView = (ImageView) findViewById(R.id.checkflight_endsunview);
		realityEnd = (TextView) findViewById(R.id.checkflight_reality_end);
		progressLayout = (RelativeLayout)findViewById(R.id.checkflight_relatlayout);
		insertLayout = (LinearLayout)findViewById(R.id.insert_linyout);
		planeImg = (ImageView) findViewById(R.id.checkflight_plane);
		loading = (CustomLoading) findViewById(R.id.flight_loading);
		rootLayout = (LinearLayout)findViewById(R.id.flight_root);
	}

	/**
	 * Extras are read only when an intent exists; a key that is absent makes getString return
	 * null, so the field becomes null rather than empty.
	 */
	private void readIntent(){
		if (getIntent() != null)
		{
			this.flightNo = getIntent().getExtras().getString(EXTRA_FLIGHT);
			this.carrier = getIntent().getExtras().getString(EXTRA_CARRIER);
			this.date = getIntent().getExtras().getString(EXTRA_MDATE);
			this.week = getIntent().getExtras().getString(EXTRA_MWEEK);
		}
	}
	
	private void initContext(){
		this.activityContext = this;
		this.useFahrenheit = FqqApplication.getInstance().isEnglish();
	}
	
	/**
	 * 加载航班信息
	 * @param no
	 * @param carrier
	 * @param day
	 */
	final void loadFlightDetail(String no, String carrier, String day) {
        // Hides the content and shows the loading view before the request, so empty or stale
        // fields are not visible while it runs; the callback is constructed with this activity.
        showLoading();
		ApiRequests.getDepFlightStatus(no, carrier, day, new FlightDynamicCallback(this));
	}


	/**
	 * 把航班信息显示于界面
	 * @param obj
	 */
	final void showFlightDynamic(FlightDynamicFromFSDetail obj){
		
//		北京
		airport.setText(obj.getFlightAirport());
		// Date and weekday are joined with no separator.
		day.setText(date + week);
//		取消
		status.setText(obj.getFlightStatus());
//		图标
		flightImg.setImageResource(obj.getFlightImg());
//		登机口：72号，彩电信息描述
		gate.setText(obj.getFlightGate());
//		托运：J
		luggage.setText(obj.getFlightLuggage());
//		获得进度条信息
		if (obj.getIsShowFlightProgress())
		{
			// The progress block is filled only when the response asks for it; GONE otherwise
			// removes its space from the layout.
			progressLayout.setVisibility(View.VISIBLE);
		    startTag.setText(obj.getFlightStartTag());
		    startAirportTag.setText(obj.getFlightStartAirportTag());
		    endTag.setText(obj.getFlightEndTag());
		    endAirportTag.setText(obj.getFlightEndAirportTag());
		    // The departure time label is a resource prefix followed directly by the value.
		    airportTagTime.setText(getResources().getString(R.string.flight_detail_departure_time)+obj.getFlightAirportTagTime());
			updateProgress(progressBar, planeImg, obj.getFlightProgressMax(), obj.getFlightProgressPro());
		}
		else{
			progressLayout.setVisibility(View.GONE);
		}
//		到达时间
		startAirportName.setText(obj.getFlightStartAirport());
		planTime.setText(obj.getFlightPlanTime());
		realityTime.setText(obj.getFlightRealityTime());
		airportTerminalText.setText(obj.getFlightAirportTerminalText());
		endAirportName.setText(obj.getFlightArrivalAirport());
		planTimeEnd.setText(obj.getFlightPlanTimeEnd());
		// Order matters here: the estimated arrival time is written first and is replaced by the
		// actual time only when the last status is "L", which also sets the arrived label. With
		// any other status the arrived label keeps whatever text it already had, including text
		// from an earlier load.
		realityTimeEnd.setText(obj.getFlightEstinatedArrivalTime());
		// getFlightLastStatus must not return null, since equalsIgnoreCase is called on it.
		if(obj.getFlightLastStatus().equalsIgnoreCase("L"))
		{
			realityEnd.setText(getResources().getString(R.string.flight_detail_have_arrived));
			realityTimeEnd.setText(obj.getFlightRealityTimeEnd());
		}
		airportTerminalTextEnd.setText(obj.getFlightAirportTerminalTextEnd());
		
//		获得提示信息
		tips.setText(getResources().getString(R.string.flight_detail_flight)+obj.getFlightTips());
		tipsTime.setText(obj.getFlightTipsTime());
		// Transfer rows are rebuilt after all the main fields are set.
		showTransfers(obj);
		
	}
	
	/**
	 * Scales both values by 100 and moves the plane icon so its center sits at the bar's filled
	 * fraction. For max 120, pre 30, a 600 px bar and a 40 px plane: setMax 12000, setProgress
	 * 3000, left margin 600*30/120 - 20 = 130. With max 0 or below nothing changes, and the plane
	 * keeps its earlier position and visibility.
	 */
	private void updateProgress(ProgressBar progress, ImageView plane, long max, long pre)
	{
		if(max > 0)
		{
			// The cast binds to max alone before the multiplication, so the scaling is done in int
			// arithmetic.
			progress.setMax((int)max * 100);
			progress.setProgress((int)pre * 100);
			// Fresh params replace the plane's earlier ones on each call, so only this left margin
			// applies.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Uses the bar's current measured width; before the bar has been laid out getWidth
			// returns 0, and the margin becomes minus half the plane width.
			layoutParams.setMargins(
					(int) (progress.getWidth() * pre / max)
							- plane.getWidth() / 2, 0, 0, 0);
			plane.setLayoutParams(layoutParams);
			plane.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void showTransfers(FlightDynamicFromFSDetail obj)
	{
		// Clearing first keeps a refresh from stacking new rows on top of those from the previous
		// load.
		insertLayout.removeAllViews();
		// Row i reads index i from every getInsert list, so each list must hold at least
		// getFlightTransferTimes() entries; a count of zero or less adds no rows.
		for(int i= 0; i < obj.getFlightTransferTimes(); i++)
		{
			// Inflated without a parent; the row is attached to insertLayout by addView at the end
			// of the loop.
			View rowView = getLayoutInflater().inflate(R.layout.checkflightinsert, null); 
			
			TextView insertAirport = (TextView)rowView.findViewById(R.id.insert_endairpory);
			TextView insertPlanTime = (TextView)rowView.findViewById(R.id.insert_plan_time_end);
			TextView insertRealityTime = (TextView)rowView.findViewById(R.id.insert_reality_time_end);
			TextView insertRealityEnd = (TextView)rowView.findViewById(R.id.insert_reality_end);
			TextView insertAirportUnload = (TextView)rowView.findViewById(R.id.insert_airportterminal_text_end);
			TextView insertDeparture = (TextView)rowView.findViewById(R.id.insert_departure);
			TextView insertRealityDeparture = (TextView)rowView.findViewById(R.id.insert_realdparture);
			TextView insertViewTerminal = (TextView)rowView.findViewById(R.id.insertview_terminal);
			
			insertAirport.setText(obj.getInsertAirport().get(i));
			insertPlanTime.setText(obj.getInsertPlanTime().get(i));
			// As in the main arrival section, the estimated time is shown first and is overwritten
			// by the real time when this stop's status is "L"; otherwise the row's arrived label
			// keeps its inflated text.
			insertRealityTime.setText(obj.getInsertEstinatedArrivalTime().get(i));
			
			if(obj.getInsertFlightStatus().get(i).equalsIgnoreCase("L"))
			{
				insertRealityEnd.setText(getResources().getString(R.string.flight_detail_have_arrived));
				insertRealityTime.setText(obj.getInsertRealityTime().get(i));
			}
			insertAirportUnload.setText(obj.getInsertAirportArrivalTerminal().get(i));
			insertDeparture.setText(obj.getInsertDepartureTime().get(i));
			insertRealityDeparture.setText(obj.getInsertRealDepartureTime().get(i));
			insertViewTerminal.setText(obj.getInsertAirportDepartureTerminal().get(i));
			insertLayout.addView(rowView);
		}
	}
	
	//加载天气信息
	final void loadWeather(String no,final String start, final String end) {
		// Unlike loadFlightDetail, this does not show the loading view; the start and end codes go
		// into the callback together with this activity.
		ApiRequests.getFlightWeather(no, new FlightWeatherCallback(this, start, end));

    }
	
//	显示天气信息
	final void showWeather(FlightWeatherFromFSDetail obj, String startAirport, String endAirport){
		
		// Compared case-insensitively. The start and end checks are independent, so a code equal
		// to both fills both blocks, and a code equal to neither changes nothing.
		if(obj.getWeatherAirportFSCode().equalsIgnoreCase(startAirport))
		{
			//北京
			startAirportCode.setText(AirportTables.getCityName(activityContext, obj.getWeatherAirport(), useFahrenheit));
			//摄氏度
			startFahrenheit.setText(obj.getWeatherAirportFahrenheit()+getResources().getString(R.string.flight_detail_weather_fahrenheit));
			//中雨
			startTemperature.setText(obj.getWeatherTemperature());
			// Wind and visibility values get their unit strings appended directly, as the
			// temperature does above.
			startWindRank.setText(obj.getWeatherAirportWindRank()+getResources().getString(R.string.flight_detail_weather_metersecond));
			startVisibilityRank.setText(obj.getWeatherAirportVisibilityRank()+getResources().getString(R.string.flight_detail_weather_mile));
			//最高气温：20，最底气温：3
			startWeather.setText(obj.getWeatherAirportWeather());
			//采光情况
			startSunView.setImageResource(obj.getWeatherSunView());
		}
		
		if(obj.getWeatherAirportFSCode().equalsIgnoreCase(endAirport))
		{
			endAirportCode.setText(AirportTables.getCityName(activityContext, obj.getWeatherAirport(), useFahrenheit));
			endFahrenheit.setText(obj.getWeatherAirportFahrenheit()+getResources().getString(R.string.flight_detail_weather_fahrenheit));
			endTemperature.setText(obj.getWeatherTemperature());
			endWindRank.setText(obj.getWeatherAirportWindRank()+getResources().getString(R.string.flight_detail_weather_metersecond));
			endVisibilityRank.setText(obj.getWeatherAirportVisibilityRank()+getResources().getString(R.string.flight_detail_weather_mile));
			endWeather.setText(obj.getWeatherAirportWeather());
			//采光情况
			endSunView.setImageResource(obj.getWeatherSunView());
		}
			
	}


   private void showLoading() {
       // INVISIBLE keeps the root's space in the layout while the loading view covers it.
       rootLayout.setVisibility(View.INVISIBLE);
       loading.showLoading();
   }
   /**
    * Package-visible, like showError and loadFlightDetail, so classes in this package can call it.
    */
   final void showContent() {
       loading.hideLoading();
       rootLayout.setVisibility(View.VISIBLE);
   }
   final void showError() {
       // The root stays invisible, so only the loading view's error state shows; its click
       // listener was set in setupListeners.
       loading.showError();
   }
}
