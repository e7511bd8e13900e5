/*
 * Runs the booking form for a flight route. The route arrives as a serializable Routing2 in the
 * "rout" intent extra, and its journeys are drawn into flightInfoLayout. Passengers, one contact
 * and optional ticket delivery are added through child activities started for result, and
 * onActivityResult routes each result by its REQUEST_ code. The passenger rows in passengerLayout,
 * each tagged with its Passenger, are the one source for the price, the counts, validation and the
 * order parameters. The buy button validates, posts the order and may save passengers and the
 * contact locally.
 */
package com.cysafen.fqqmobile.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.db.ContactDao;
import com.cysafen.db.PassengerDao;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.api.ApiUrls;
import app.model.Token;
import model.ContactInfo;
import model.Passenger;
import app.util.AppUtils;
import flight.Routing2;
import flight.Routing2.Journey;
import flight.Routing2.RoutingSegment;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 填写预订信息
 */
public class TicketBooking extends BaseTitleActivity implements
		View.OnClickListener {
	/** 编辑乘机人时传递乘机人的extra key */
	public static final String EXTRA_PASSENGER = "edt_passenger";
	/** 添加乘机人 */
	public static final int REQUEST_ADD_PASSENGER = 1;
	/** 选择乘机人 */
	public static final int REQUEST_SELECT_PASSENGER = 2;
	/** 添加联系人 */
	public static final int REQUEST_SELECT_CONTACT = 4;
	/** 修改联系人 */
	public static final int REQUEST_EDIT_CONTACT = 5;
	/** 快递信息 */
	public static final int REQUEST_EXPRESSAGE = 6;

	/**
	 * Per-person fares, rounded from base plus tax in showFlightInfo; recalculatePrice multiplies
	 * them out per passenger row.
	 */
	private int adultPrice, childPrice;// 成人和儿童的价格
	/** 总价 */
	private int totalPrice;
	/**
	 * Both counts are rebuilt on every recalculatePrice, so validation and the pay page see the
	 * state after the last add, edit or removal.
	 */
	private int adultCount = 0;// 成人数量
	private int childCount = 0;// 儿童数量
	/** 是否记住乘机人和联系人 */
	private boolean savePassengerChecked;
	/** 航班的信息 */
	Routing2 route;
	// 提交按钮
	private Button buyButton;
	/** 添加乘机人 */
	private TextView addPassengerView;
	/** 添加联系人 */
	private TextView addContactView;
	/** 乘机人 */
	private LinearLayout passengerLayout;
	/** 联系人 */
	private LinearLayout contactsLayout;
	/** 记住乘机人 */
	private CheckBox savePassengerBox;
	/** 价格 */
	private TextView orderPriceView;
	/** 人数 */
	private TextView peopleCountView;
	/** 价格标题 */
	private TextView priceLabel;
	/** 快递信息布局 */
	private LinearLayout expressageEntryLayout;
	/** 已选快递信息 */
	LinearLayout expressageInfoLayout;
	private TextView txtTitle;
	private TextView txtTitle2;
	private TextView txt_expandsionView;
	private TextView txt_ticketrestrictions;
	private TextView txt_expressFee;
	private TextView txt_refunds_signed_rules;
	private TextView txt_Luggage;
	private TextView txt_cabin_separation;
	private TextView txt_remarks;
	private ImageView imageView;
	// 等待提示
	LoadingDialog2 loadingDialog4;
	/** 选中快递信息 */
	Token expressage;
	/** checkBox 点击事件 */
	private RelativeLayout checkLayout;
	/** 航班详细信息布局 */
	LinearLayout flightInfoLayout;
	/** 航班详细布局 */
	LinearLayout detailsInsertLayout;
	/** 页面滑动 */
	private ScrollView scrollView;
	private LinearLayout testLayout;
	private RelativeLayout testRelativeLayout1;
	private View view6;

	static float x = 0;
	static float y = 0;

	/** 航班数量图标 */
	private int[] allPics = { R.drawable.nostop, R.drawable.ordel_trip_one,
			R.drawable.ordel_trip_two, R.drawable.ordel_trip_three,
			R.drawable.ordel_trip_four, R.drawable.ordel_trip_five, };
	
	/**
	 * Segment departure and arrival strings must match this pattern. A parse failure throws out of
	 * showFlightInfo and is caught in onCreate.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	

	/** 联系人 */
	private View.OnClickListener contactEditListener = new ContactPickClickListener(this);
	
	/**
	 * 只用于1人，多人联系可以重新使用 获取联系人信息
	 * 
	 * @return
	 */
	private ContactInfo getContact() {
		// initViews does not set this field, so each method that needs it looks it up on first
		// use.
		if (contactsLayout == null)
			contactsLayout = (LinearLayout) this
					.findViewById(R.id.contacts_info_layout);

		// Only child 0 is read. addContactView puts the contact row first and its divider second,
		// and the add-contact button refuses a second contact, so child 0 is the single contact
		// row.
		LinearLayout contactInfo = (LinearLayout) contactsLayout.getChildAt(0);

		// An empty layout yields null, which getValidationMessage reports as a missing contact.
		if (contactInfo != null)
			return (ContactInfo) contactInfo.getTag();
		else
			return null;
	}

	
	int pendingCount = 0;

	Runnable bookingRunnable = new BookingRunnable(this);

	/**
	 * The suppression covers the lint warning that a non-static Handler can keep the activity
	 * referenced while its messages are queued.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new BookingHandler(this);
	
	/**
	 * The route is read before initViews, and both must be ready before showFlightInfo, which
	 * reads route and writes into the views found there.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化Intent
		this.route = (Routing2) this.getIntent().getSerializableExtra("rout");
		initViews();
		try {
			showFlightInfo();
			// 根据航程的行号显示不同的航程数量列表
		} catch (Exception e) {
			// The exception is only printed, so the screen keeps whatever journey views were added
			// before the failure.
			e.printStackTrace();
		}
		// 初始化头部
		this.setRightIcon(getResources().getDrawable(R.drawable.ic_phone_dw),
				new CustomerServiceCallListener(this));
	}

	private static final String LOG_TAG = "BookingInfoActy";
	/**
	 * submitOrder multiplies this by 6, giving a 60000 ms request timeout.
	 */
	private static final int TIMEOUT_MS = 10000; // 10秒
	private static final int MAX_PASSENGER_COUNT = 10;

	/**
	 * Deltas are fractions of the view's own size because of RELATIVE_TO_SELF. For example, fromY
	 * -1 to toY 0 slides the view in from one full height above, over 300 ms.
	 */
	final AnimationSet createSlideAnimation(float fromXDelta, float toXDelta,
			float fromYDelta, float toYDelta) {
		AnimationSet set = new AnimationSet(true);
		Animation trans = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,
				fromXDelta,
				Animation.RELATIVE_TO_SELF,
				toXDelta,
				Animation.RELATIVE_TO_SELF,
				fromYDelta,
				Animation.RELATIVE_TO_SELF,
				toYDelta);
		trans.setDuration(300);
		set.addAnimation(trans);
		return set;
	}

	private void setupTouchListener() {
		// Touch events on the scroll view are handed to SwipeTouchListener, which receives this
		// activity.
		scrollView.setOnTouchListener(new SwipeTouchListener(this));
	}

	/**
	 * 动态显示每个航段的列表
	 * 
	 * @throws ParseException
	 */
	@SuppressLint("InflateParams")
	private void showFlightInfo() throws Exception {

		// 查询布局的id获取相应的内容
		String seats = getString(R.string.fly_info_surplus) + route.maxSeats + getString(R.string.tickets);
		// Colour ranges are fixed character offsets, not computed from the pieces: 5 to 7 gray, 7
		// to 8 orange, 8 to the end gray. They depend on the length of the fly_info_surplus text
		// and of maxSeats, and setSpan throws if the text is shorter than 8 characters.
		SpannableStringBuilder builder = new SpannableStringBuilder(seats);
		// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.GRAY);
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(0xffff7722);
		builder.setSpan(foregroundColorSpan1, 5, 7,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(foregroundColorSpan2, 7, 8,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.GRAY), 8, seats.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		addPassengerView.setText(builder);
		priceLabel.setText(getString(R.string.price));
		// Before any passenger is picked, one adult fare is shown. The cast truncates, so a base
		// of 1000.5 plus a tax of 200.0 shows 1200, while Math.round below makes adultPrice 1201.
		orderPriceView.setText(getString(R.string.RMB) + (int) (route.adultBasePrice + route.adultTax));
		peopleCountView.setText(getString(R.string.no_person));
		adultPrice = Math.round(route.adultBasePrice + route.adultTax);
		childPrice = Math.round(route.childBasePrice + route.childTax);

		// Each journey gets its own inflated flightdetails view. Each journey's segments2 must be
		// non-empty, since get(0) and get(size - 1) are read directly.
		for (final Routing2.Journey journey : route.journeys) {
			// 显示第一段flight的详情
			View flightDetials = LayoutInflater.from(this).inflate(R.layout.flightdetails, null);
			TextView routing = (TextView) flightDetials.findViewById(R.id.routing);// 航程的出发时间
			TextView departureCity = (TextView) flightDetials.findViewById(R.id.departureCity);// 获取航程总览起飞城市
			TextView departureTime = (TextView) flightDetials.findViewById(R.id.detial_departureTime);// 获取航程总览起飞机场起飞时间
			TextView arrivalCity = (TextView) flightDetials.findViewById(R.id.arrivalCity);// 获取航程的详细到达城市
			TextView arrivaltime = (TextView) flightDetials.findViewById(R.id.detial_arrivalTime);// 获取航程的详细到达的时间
			TextView detialstop = (TextView) flightDetials.findViewById(R.id.detialstop);// 获取航程的中转城市
			ImageView detial_no = (ImageView) flightDetials.findViewById(R.id.detial_no);// 航段数量图标
			TextView departureAirportName = (TextView) flightDetials.findViewById(R.id.departureAirportName);// 获取起飞机场名称
			TextView layovertime = (TextView) flightDetials.findViewById(R.id.layovertime);// 总的时间
			TextView arrivalAirportName = (TextView) flightDetials.findViewById(R.id.arrivalAirportName);// 到达的机场名称
			// 设置数据
			int segmentsSize = journey.segments2.size();
			// The journey runs from the first segment's departure to the last segment's arrival.
			Date date = dateFormat.parse(journey.segments2.get(0).departureTime);
			Date date2 = dateFormat.parse(journey.segments2.get(segmentsSize - 1).arrivalTime);
			Integer minute = date.getMinutes();
			Integer minute2 = date2.getMinutes();
			routing.setText(journey.segments2.get(0).departureTime);
			departureCity.setText(journey.segments2.get(0).departureCity);
			// Minutes are padded to two digits and hours are not, so 8 h 5 min shows "8:05".
			departureTime.setText(date.getHours() + ":" + (minute.toString().length() == 1 ? "0" + minute : minute));
			arrivalCity.setText(journey.segments2.get(segmentsSize - 1).arrivalCity);
			arrivaltime.setText(date2.getHours() + ":" + (minute2.toString().length() == 1 ? "0" + minute2 : minute2));
			// Stop cities are the arrival cities of every segment but the last, each followed by
			// "、". substring then drops the trailing separator. For segments A→B, B→C and C→D this
			// gives "B、C".
			StringBuffer dptCity = new StringBuffer();
			if (segmentsSize >= 2) {
				for (int i = 0; i < segmentsSize - 1; i++) {
					dptCity.append(journey.segments2.get(i).arrivalCity + "、");
				}
				detialstop.setText(getString(R.string.stops) + dptCity.substring(0, dptCity.length() - 1));
			}

			detial_no.setImageResource(getStopIconRes(journey));
			departureAirportName.setText(journey.segments2.get(0).departureAirportName);
			if (segmentsSize > 1) {
				// Layover time is derived as tripTime minus duration and is only shown for
				// journeys with more than one segment.
				layovertime.setText(getString(R.string.stops) + AppUtils.formatHoursMinutes(journey.tripTime - journey.duration));
			} else {
				layovertime.setText(getString(R.string.no_stop));
			}
			arrivalAirportName.setText(journey.segments2.get(segmentsSize - 1).arrivalAirportName);
			flightInfoLayout.addView(flightDetials);
			// 判断如果是最后一条时
			if (journey.equals(route.journeys.get(route.journeys.size() - 1))) {
				detailsInsertLayout = (LinearLayout) flightDetials.findViewById(R.id.layout_insertview);
				TextView txflightdetails = (TextView) flightDetials.findViewById(R.id.txflightdetails);
				txflightdetails.setVisibility(View.VISIBLE);
				txflightdetails.setText(getString(R.string.flight_details));
				txflightdetails.setOnClickListener(new TripDetailToggleListener(this));
				// 退改签等规定的布局
				View updateticket = LayoutInflater.from(this).inflate(R.layout.updateticket, null);
				TextView detial_cancellation = (TextView) updateticket.findViewById(R.id.detial_cancellation);
				TextView detial_change = (TextView) updateticket.findViewById(R.id.detial_change);
				TextView detial_package = (TextView) updateticket.findViewById(R.id.detial_package);
				TextView detial_other = (TextView) updateticket.findViewById(R.id.detial_other);
				// Fare rules load asynchronously. The response handler receives the four rule text
				// views and the inflated rule layout. URLEncoder.encode(String) uses the platform
				// default charset.
				AsyncHttpClient httpClient = new AsyncHttpClient();
				String url = ApiUrls.flightDetailUrl(URLEncoder.encode(route.routeCode));
				httpClient.get(url, new FareRuleResponseHandler(this, detial_cancellation, detial_change, detial_package, detial_other, updateticket));
			}
		}
	}

	/**
	 * 获取Stop Icon资源ID
	 * 
	 * @param journey
	 * @return 航段数对应的icon, 没找到返回0
	 */
	private int getStopIconRes(Journey journey) {
		// Maps the segment count to an icon: 1 segment gives allPics[0] and 6 gives allPics[5]. A
		// count of 0 or above 6 returns 0, and setImageResource(0) leaves the view without an
		// image.
		int res = 0;
		int size = journey.segments2.size();

		if (size > 0 && size <= allPics.length)
			res = allPics[size - 1];

		return res;
	}

	/** 航班详情收起状态 */
	boolean detailsCollapsed = true;

	/**
	 * Collapsing slides the panel up, clears its child views and sets the flag. The expanding
	 * branch only starts the slide-down animation. The flag and the shown child views are not set
	 * in this method, so whatever fills detailsInsertLayout must also set detailsCollapsed to
	 * false for the next call to collapse.
	 */
	final void toggleDetailsPanel() {

		if (!detailsCollapsed) {

			detailsInsertLayout.startAnimation(createSlideAnimation(
					0, 0,
					0, -1));

			// 清除子航班次界面
			detailsInsertLayout.removeAllViews();

			detailsCollapsed = true;

		} else {

			detailsInsertLayout.startAnimation(createSlideAnimation(
					0, 0,
					-1, 0));

		}
	}

	/**
	 * 获取预订提交的验证错误信息
	 * 
	 * @return 验证错误信息. null 表示没有错误信息
	 */
	private String getValidationMessage() {

		// Checks run in a fixed order and the first failure wins. With no passengers, "select
		// passengers" is returned first. With 0 adults and 2 children, the adult-accompany message
		// is returned. Only then is the contact checked. The counts come from the last
		// recalculatePrice.
		if (adultCount + childCount == 0) {
			return String.valueOf(getString(R.string.selected_fly_people));
		} else if (childCount > 0 && adultCount == 0) {
			return String.valueOf(getString(R.string.adult_accompany));
		} else if (getContact() == null) {
			return String.valueOf(getString(R.string.input_contacts_info));
			
		} else {
			return null;
		}
	}

	/**
	 * Looks up the form views and sends every clickable one to onClick, which dispatches on the
	 * view id. This must run after the content layout is set, or findViewById returns null.
	 */
	public void initViews() {
		flightInfoLayout = (LinearLayout) this.findViewById(R.id.book_insertlayout);
		scrollView = (ScrollView) this.findViewById(R.id.book_scroll);
		passengerLayout = (LinearLayout) this.findViewById(R.id.passenger_info_layout);
		buyButton = (Button) this.findViewById(R.id.btn_buy);
		orderPriceView = (TextView) this.findViewById(R.id.txt_orderPrice);
		peopleCountView = (TextView) this.findViewById(R.id.txt_people_count);
		expressageEntryLayout = (LinearLayout) this.findViewById(R.id.book_viewlayout);
		savePassengerBox = (CheckBox) this.findViewById(R.id.cb_save_passenger);
		addPassengerView = (TextView) this.findViewById(R.id.insentinformation);
		addContactView = (TextView) this.findViewById(R.id.insertcontacts);
		priceLabel = (TextView) findViewById(R.id.book_tx);
		checkLayout = (RelativeLayout) this.findViewById(R.id.book_viewlayout2);
		buyButton.setOnClickListener(this);
		addPassengerView.setOnClickListener(this);
		addContactView.setOnClickListener(this);
		expressageEntryLayout.setOnClickListener(this);
		checkLayout.setOnClickListener(this);
	}

	/**
	 * 获取乘机人列表
	 * 
	 * @return 所选乘机人信息list
	 */
	private List<Passenger> getPassengers() {
		// Only children tagged with a Passenger count. addPassengerView tags the wrapper that
		// holds both the row and its divider, so each passenger is collected once, in display
		// order.
		List<Passenger> pList = new ArrayList<Passenger>();
		for (int i = 0; i < passengerLayout.getChildCount(); i++) {
			if (passengerLayout.getChildAt(i).getTag() instanceof Passenger) {
				pList.add((Passenger) passengerLayout.getChildAt(i).getTag());
			}
		}
		return pList;
	}

	private View editingPassengerView = null;

	/**
	 * 重新计算票价的总金额，以及总的乘机人人数
	 */
	private void recalculatePrice() {
		// Any passengerType other than "adult" is priced and counted as a child. For example, 2
		// adults at 1200 and 1 child at 900 give 3300 and "3 人".
		List<Passenger> pList = getPassengers();
		totalPrice = 0;
		adultCount = 0;
		childCount = 0;
		for (Passenger p : pList) {
			if (p.passengerType.equals("adult")) {
				totalPrice += adultPrice;
				adultCount += 1;
			} else {
				totalPrice += childPrice;
				childCount += 1;
			}
		}
		peopleCountView.setText((adultCount + childCount) + " 人");
		orderPriceView.setText(getString(R.string.RMB) + totalPrice);
	}

	/**
	 * 根据联系人信息填充至清单
	 * 
	 * @param contactInfo
	 */
	@SuppressLint("InflateParams")
	private void addContactView(ContactInfo contactInfo) {

		// Adds the contact row followed by a 2 px divider as two separate children, which keeps
		// the contact at index 0 for getContact and updateContactView.
		if (contactsLayout == null)
			contactsLayout = (LinearLayout)findViewById(R.id.contacts_info_layout);

		View view = new View(this);
		ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
		view.setLayoutParams(vParams);
		view.setBackgroundColor(getResources().getColor(R.color.cutofflineColor));
		View viewContact = this.getLayoutInflater().inflate(R.layout.contacts_item_layout, null);
		TextView txtNameView = (TextView) viewContact.findViewById(R.id.txt_contactitem_name);
		TextView txtPhoneView = (TextView) viewContact.findViewById(R.id.txt_contactitem_phone);
		TextView txtEmailView = (TextView) viewContact.findViewById(R.id.txt_contactitem_email);
		ImageButton imgbtnEdit = (ImageButton) viewContact.findViewById(R.id.contacts_edit);

		txtNameView.setText(contactInfo.getLastName() + "/" + contactInfo.getFirstName());
		txtPhoneView.setText(contactInfo.getPhoneNumber());
		txtEmailView.setText(contactInfo.getEmail());
		// Both the edit button and the row carry the contact. getContact reads the row's tag, and
		// the edit button's tag is what its listener receives with the click.
		imgbtnEdit.setTag(contactInfo);
		viewContact.setTag(contactInfo);
		imgbtnEdit.setOnClickListener(contactEditListener);

		contactsLayout.addView(viewContact);
		contactsLayout.addView(view);
	}

	/**
	 * 修改联系人
	 * 
	 * @param contactInfo
	 */
	private void updateContactView(ContactInfo contactInfo) {

		if (contactsLayout == null)
			contactsLayout = (LinearLayout) this
					.findViewById(R.id.contacts_info_layout);

		// Child 0 must already be a contact row from addContactView. An empty layout makes
		// viewContact null here.
		View viewContact = contactsLayout.getChildAt(0);
		TextView txtNameView = (TextView) viewContact
				.findViewById(R.id.txt_contactitem_name);
		TextView txtPhoneView = (TextView) viewContact
				.findViewById(R.id.txt_contactitem_phone);
		TextView txtEmailView = (TextView) viewContact
				.findViewById(R.id.txt_contactitem_email);

		txtNameView.setText(contactInfo.getLastName() + "/"
				+ contactInfo.getFirstName());
		txtPhoneView.setText(contactInfo.getPhoneNumber());
		txtEmailView.setText(contactInfo.getEmail());
		// Re-tagging the row is what makes getContact and buildOrderParams pick up the edited
		// contact.
		viewContact.setTag(contactInfo);

	}

	/**
	 * 把乘机人详细数据绑定到乘客view里
	 * 
	 * @param paxView
	 * @param pax
	 */
	private void bindPassengerView(View paxView, Passenger pax) {
		TextView txtDate = (TextView) paxView
				.findViewById(R.id.txt_passenger_birthday);
		txtDate.setText(pax.birthday);

		TextView txtGender = (TextView) paxView
				.findViewById(R.id.txt_passenger_gender);
		// gender and idType must be non-empty, because only their first character is passed to
		// AppUtils and charAt(0) throws on an empty string.
		txtGender.setText(AppUtils.genderName(pax.gender.charAt(0)));

		TextView txtType = (TextView) paxView
				.findViewById(R.id.txt_passenger_idtype);
		txtType.setText(AppUtils.documentTypeName(pax.idType.charAt(0)));

		TextView txtNumber = (TextView) paxView
				.findViewById(R.id.txt_passenger_idnumber);
		txtNumber.setText(pax.idNumber);

		TextView txtName = (TextView) paxView
				.findViewById(R.id.txt_passenger_name);
		// Shows "last/first" followed by the adult or child ticket label in parentheses.
		txtName.setText(pax.lastName + "/" + pax.firstName + "("
				+ (pax.passengerType.equals("adult") ? getString(R.string.adult_ticket)
						: getString(R.string.child_ticket)) + ")");

		TextView txtNationality = (TextView) paxView
				.findViewById(R.id.txt_passenger_nationality);
		txtNationality.setText(AppUtils.countryNameByCode(this, pax.nationality));
	}

	/**
	 * 刷新乘机人信息
	 * 
	 * @param paxView
	 * @param pax
	 */
	private void refreshPassengerView(View paxView, Passenger pax) {
		// Only rebinds the text. The caller must re-tag the row and call recalculatePrice.
		bindPassengerView(paxView, pax);
	}

	/**
	 * 添加人乘客对象到passengerLayout清单中去
	 * 
	 * @param pax
	 */
	@SuppressLint("InflateParams")
	private void addPassengerView(final Passenger pax) {

		// The row and its divider are wrapped in one vertical layout that carries the Passenger
		// tag. Removing the wrapper therefore removes both, and getPassengers sees one entry per
		// passenger.
		View view = new View(this);
		ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 2);
		view.setLayoutParams(vParams);
		view.setBackgroundColor(getResources().getColor(R.color.cutofflineColor));
		View viewContact = this.getLayoutInflater().inflate(R.layout.passenger_info_item_layout, null);
		ImageButton btnImageButton = (ImageButton) viewContact.findViewById(R.id.book_delete);
		ImageButton imgbtnEdit = (ImageButton) viewContact.findViewById(R.id.book_edit);

		bindPassengerView(viewContact, pax);

		LinearLayout li = new LinearLayout(this);
		li.setOrientation(LinearLayout.VERTICAL);
		li.addView(viewContact);
		li.addView(view);
		li.setTag(pax);
		passengerLayout.addView(li, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// A new dialog builder per row is handed to the delete listener along with the row
		// wrapper, and the edit listener also gets the wrapper.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		btnImageButton.setOnClickListener(new DeleteConfirmClickListener(this, builder, li));
		imgbtnEdit.setOnClickListener(new ItemAddClickListener(this, li));
		recalculatePrice();
	}

	/**
	 * The chosen Token is kept in expressage, which buildOrderParams reads. Its value is shown as
	 * the title and its label as the address.
	 */
	private void addExpressageView(Token addresses) {
		expressageInfoLayout = (LinearLayout) this
				.findViewById(R.id.expressage_info_layout);
		// 创建一个新的view,显示添加的快递信息
		View viewExpressage = this.getLayoutInflater().inflate(
				R.layout.passenger_expressage, null);
		TextView txtTitle = (TextView) viewExpressage
				.findViewById(R.id.txt_passenger_rise);
		TextView txt_passenger_address = (TextView) viewExpressage
				.findViewById(R.id.txt_passenger_address);
		ImageButton btnDeleteExpressage = (ImageButton) viewExpressage
				.findViewById(R.id.book_delete);
		ImageButton imgbtnEdit = (ImageButton) viewExpressage
				.findViewById(R.id.book_edit);
		expressage = addresses;
		txtTitle.setText(addresses.getValue());
		txt_passenger_address.setText(addresses.getLabel());
		// 点击删除添加的快递信息
		btnDeleteExpressage.setOnClickListener(new ClearResultsListener(this));
		imgbtnEdit.setOnClickListener(new ExpressOpenListener(this));
		// Both branches end with exactly one child, the new view, so a second pick replaces the
		// first.
		if (expressageInfoLayout.getChildCount() == 0) {// 如果容器为空
			expressageInfoLayout.addView(viewExpressage);
		} else {
			expressageInfoLayout.removeAllViews();
			expressageInfoLayout.addView(viewExpressage);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every branch requires RESULT_OK, so a cancelled child activity changes nothing. Each
		// request reads its own extra key.
		if (requestCode == REQUEST_ADD_PASSENGER && resultCode == RESULT_OK) {// 处理乘机人
			// editingPassengerView is set by PassengerEditor. If it is null, the returned
			// passenger is ignored.
			if (editingPassengerView != null) {
				Passenger p = (Passenger) data.getExtras().get("passenger");
				refreshPassengerView(editingPassengerView, p);
				editingPassengerView.setTag(p);
				editingPassengerView = null;
				recalculatePrice();
			}

		} else if (requestCode == REQUEST_SELECT_PASSENGER
				&& resultCode == RESULT_OK) {
			// The label switches to the total once passengers are picked.
			priceLabel.setText("总价");
			Object p = data.getExtras().get("data");
			List<Passenger> pList = (List<Passenger>) p;
			// Picked passengers are added only while the row count is below maxSeats. With
			// maxSeats 4, 3 rows present and 3 picked, only the first is added. A null list adds
			// nothing, and each add recalculates the price.
			for (int i = 0; pList != null && i < pList.size()
					&& passengerLayout.getChildCount() < route.maxSeats; i++) {
				addPassengerView(pList.get(i));

			}

		} else if (requestCode == REQUEST_SELECT_CONTACT
				&& resultCode == RESULT_OK) { // 处理联系人
			Object p = data.getExtras().get("contact");
			// A new contact row is added. The add-contact button refuses to open the picker while
			// a contact exists, which keeps this to one.
			addContactView((ContactInfo) p);
		} else if (requestCode == REQUEST_EDIT_CONTACT
				&& resultCode == RESULT_OK) { // 修改联系人后保存到清单里
			Object p = data.getExtras().get("data");
			updateContactView((ContactInfo) p);
		} else if (requestCode == REQUEST_EXPRESSAGE // 处理获取快递信息
				&& resultCode == RESULT_OK) {
			Token addresses = (Token) data.getExtras().get("EXPRESSAGEDATA");
			addExpressageView(addresses);
		}
	}
	/**
	 * 保存乘机人，联系人等信息
	 */
	private void savePassengersAndContact() {

		// Runs only after validation passed, so the contact is non-null. Each passenger goes to
		// PassengerDao.addTagIfAbsent, and the contact to createOrUpdateFavorite.
		List<Passenger> pList = getPassengers();
		ContactInfo contactInfo = getContact();

		PassengerDao pdao = new PassengerDao(this);

		for (int i = 0; i < pList.size(); i++)
			pdao.addTagIfAbsent(pList.get(i));

		ContactDao cdao = new ContactDao(this);
		cdao.createOrUpdateFavorite(contactInfo);

	}

	/** 订单是否已经提交 */
	boolean orderSubmitting = false;

	/**
	 * 提交订单
	 * 
	 * @param bookingCode需要预订的航班号
	 */
	private void submitOrder(final String bookingCode) {
		// The flag is set before the request is sent, so a second tap while waiting only shows the
		// repeat-order toast. onClick still saves passengers in that case if the box is checked.
		if (orderSubmitting) {
			Toast.makeText(this, getString(R.string.repeat_orders), Toast.LENGTH_SHORT).show();
			return;
		}

		loadingDialog4 = LoadingDialog2.createLoadingDialog(this);
		loadingDialog4.setLoadingMessage(buildWaitMessage(getString(R.string.wait)));
		loadingDialog4.showLoading();

		orderSubmitting = true;

		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(TIMEOUT_MS * 6);
		// Uses the application's cookie store, so this request carries the same cookies as other
		// clients that share it.
		asyncHttpClient.setCookieStore(((FqqApplication) getApplication()).getCookieStore());
		asyncHttpClient.post(
				"https://www.flights.example/books?action=book&code="
						+ bookingCode, buildOrderParams(),
				new BookingSubmitHandler(this));
	}
	/**
	 * 用于上传和等待时间显示
	 * 
	 * @param message
	 * @return
	 */
	private String buildWaitMessage(String message) {
		return message;
	}
	/**
	 * 构建订单请求参数
	 * @return
	 */
	private RequestParams buildOrderParams() {
		// Builds parallel arrays indexed by passenger position, so entry i of every array
		// describes the same passenger. The contact is read without a null check and relies on
		// validation having passed.
		List<Passenger> pList = getPassengers();
		ContactInfo contactInfo = getContact();
		
		int size = pList.size();
		
		String[] firsameNames = new String[size];
		String[] firmiddleNames = new String[size];
		String[] lastNames = new String[size];
		String[] passengerTypes = new String[size];
		String[] birthdays = new String[size];
		String[] genders = new String[size];
		String[] idNumbers = new String[size];
		String[] idTypes = new String[size];
		String[] idIssueCountries = new String[size];
		String[] nationalities = new String[size];
		String[] idExpirationDates = new String[size];
		
		Passenger p;
		for (int i=0; i<pList.size(); i++) {
			p = pList.get(i);
			
			firsameNames[i] = p.firstName;
			// The middle name is always sent as an empty string, one per passenger.
			firmiddleNames[i] = "";// 不需要添加空
			lastNames[i]= p.lastName;
			passengerTypes[i] = p.passengerType;
			birthdays[i] = p.birthday;
			genders[i] = p.gender;
			idNumbers[i] = p.idNumber;
			idTypes[i] = p.idType;
			idIssueCountries[i] = p.issueCountry;
			nationalities[i] = p.nationality;
			idExpirationDates[i] = p.expiration;
		}
	
	
		RequestParams params = new RequestParams();
		params.put("firstName", firsameNames);// 用户的名
		params.put("middleName", firmiddleNames);// 用户姓的中字
		params.put("lastName", lastNames);// 用户的姓
		params.put("type", passengerTypes);// 用户的类型
		params.put("birthday", birthdays);// 用户的生日
		params.put("gender", genders); // 性别
		params.put("idNumber", idNumbers);// 证件号码
		params.put("idType", idTypes);// 证件类型
		params.put("idIssueCountry", idIssueCountries);// 证件发放国家
		params.put("nationality", nationalities);// 国籍
		params.put("idExpirationDate", idExpirationDates);// 证件过期日期
		params.put("contact_firstName", contactInfo.getFirstName());// 联系人的名
		params.put("contact_lastName", contactInfo.getLastName());// 联系人的姓
		params.put("phoneNumber", contactInfo.getPhoneNumber());// 联系人的手机号码
		params.put("emailAddress", contactInfo.getEmail());// 联系人的邮箱地址

		// 判断是否选择了车票快递
		if (expressageInfoLayout != null
				&& expressageInfoLayout.getChildCount() != 0) {
			params.put("ticketReimbursement", 1);// 申请发票
			params.put("address1", expressage.getLabel());// 收中人地址
			params.put("tax_title", expressage.getValue());// 收票人公司抬头
		}
		return params;
	}

	/**
	 * 打开网银页面
	 */
	final void openPayPage() {
		// orderCode starts as "" and must be set before this is called. The amount is totalPrice
		// from the last recalculation.
		Intent i = new Intent(this, TicketPay.class);
		i.putExtra("order", orderCode);
		i.putExtra("amount", Integer.valueOf(totalPrice));
		Journey j0 = route.journeys.get(0);
		RoutingSegment s0 = j0.segments2.get(0);
		// Trip text runs from the first journey's first departure city to its last arrival city,
		// with a round-trip label when there is more than one journey and a one-way label
		// otherwise.
		String detial =  s0.departureCity+ " - ";//出发城市
		detial+=j0.segments2.get(j0.segments2.size()-1).arrivalCity;
		detial+=route.journeys.size() > 1 ? getString(R.string.viewpager_title_roundtrip) : getString(R.string.viewpager_title_oneway);
		
		
		// The departure_people format receives the trip text, the first departure time string and
		// the total passenger count, in that order.
		i.putExtra("detial", String.format(String.valueOf(getString(R.string.departure_people)),
				detial,//航程
				s0.departureTime,//时间
				(adultCount + childCount)
		));
		this.startActivity(i);
	}

	/** 订单编号 */
	String orderCode = "";

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_buy:
				String msg = getValidationMessage();
				if (msg != null) {
					new AlertDialog.Builder(this)
							.setTitle(getString(R.string.prompt))
							.setMessage(msg)
							.setNegativeButton(
									R.string.ok, null)
							.show();
				} else {
					// Saving passengers and the contact happens right after the asynchronous post
					// starts. It does not wait for the response.
					submitOrder(route.bookingCode); // 提交订单
					if (savePassengerBox.isChecked())
						savePassengersAndContact();
				}
				break;
			case R.id.insentinformation:
				if (passengerLayout != null) {
					// The seat limit is compared with the number of rows already added; rows
					// from one pick also stop at it when they are added.
					if (passengerLayout.getChildCount() >= route.maxSeats) {
						Toast.makeText(getApplicationContext(), getString(R.string.at_most) + route.maxSeats + getString(R.string.months), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				Intent iAdd = new Intent(getApplicationContext(), TicketSelectPassenger.class);
				// CLEAR_TOP reuses an existing selector instance in the back stack instead of
				// stacking a new one.
				iAdd.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(iAdd, REQUEST_SELECT_PASSENGER);
				break;
			case R.id.insertcontacts:
				if (contactsLayout != null && contactsLayout.getChildCount() > 0) {
					Toast.makeText(getApplicationContext(), getString(R.string.order_contacts), Toast.LENGTH_SHORT).show();
					return;
				}
				Intent contactIntent = new Intent(getApplicationContext(), TicketSelectContact.class);
				contactIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(contactIntent, REQUEST_SELECT_CONTACT);
				break;
			case R.id.book_viewlayout:// 选择快递
				// Delivery can only be chosen when none is shown. After that, changes go through
				// the row's edit and delete buttons.
				if ((expressageInfoLayout == null || expressageInfoLayout.getChildCount() == 0)) {
					Intent exporessageIntent = new Intent(this, TicketExpress.class);
					exporessageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(exporessageIntent,
							REQUEST_EXPRESSAGE);
				}
				break;
			case R.id.book_viewlayout2:// 保存连接人
				// The row toggles its own flag and copies it to the box. Submission reads the box
				// itself through isChecked.
				savePassengerChecked = !savePassengerChecked;
				savePassengerBox.setChecked(savePassengerChecked);
				break;
		}
	}
	/**
	 * 乘机人组件
	 * @param arg0 某一个乘机人组件的View
	 * 
	 * 编辑乘机人
	 * 
	 *
	 */
	class PassengerEditor {
		/**
		 * Does all its work in the constructor. It opens TicketAddPassenger with the row's
		 * passenger and the first departure time, then records the row so onActivityResult can
		 * rebind and re-tag it.
		 */
		private View view = null;

		public PassengerEditor(View arg0) {
			view = arg0;
			Passenger passenger = (Passenger) view.getTag();

			Intent intent = new Intent(getApplicationContext(),
					TicketAddPassenger.class);
			intent.putExtra(EXTRA_PASSENGER, passenger);
			intent.putExtra("departureDate", route.journeys.get(
					0).segments2.get(0).departureTime);

			startActivityForResult(intent, REQUEST_ADD_PASSENGER);

			editingPassengerView = view;
		}
	}
	
	/**
	 * Does its work in the constructor: it removes the given row wrapper and recalculates the
	 * price and counts.
	 */
	class PassengerRemover {
		
		private View view;
		
		public PassengerRemover(View arg0) {
			view = arg0;
			passengerLayout.removeView(view);
			recalculatePrice();
		}
		
	}

	@Override
	protected int getLayoutId() {
		// Supplies the content layout whose ids initViews and the other methods look up.
		return R.layout.fill_booking_main_layout;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.fill_booking_title);
	}
}
