/*
 * Walks the mall flows end to end under Robolectric: listing, sorting, search, banners, product
 * detail, booking dates and quantity, orders with travellers, contacts and coupons, payment and
 * the wallet. Each screen is built from the intent the previous one recorded, through start and
 * next. Waits poll public activity fields such as adapter, product or orderDetail. setUp empties
 * the traveller and contact tables before every test. The static helpers build on each other:
 * orderScreen needs signIn first, and paying needs pickTravellers and pickContact, or the form
 * refuses as orderRefusesIncompleteForms shows.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.PrefUtil;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import com.cysafen.module.entity.ShoppingItem;

import com.cysafen.db.ContactDao;
import model.ContactInfo;
import model.PassengerInfo;
import com.cysafen.db.RecordDao2;
import com.cysafen.module.entity.MallMyCoupon;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MallJobsTest {

	@Before
	public void setUp() {
		StandIn.reset();
		// the app's database helpers are singletons that outlive a test: start without travellers and contacts
		RecordDao2 travellers = new RecordDao2(RuntimeEnvironment.getApplication());
		// Every saved traveller and favourite contact is deleted one by one, so counts such as two
		// travellers in a list start from zero.
		for (PassengerInfo p : travellers.findAll()) {
			travellers.delete(p);
		}
		ContactDao contacts = new ContactDao(RuntimeEnvironment.getApplication());
		for (ContactInfo c : contacts.getAllFavorites()) {
			contacts.deleteFavorite(c);
		}
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		// Idling after setup runs the work the lifecycle callbacks posted before the activity is
		// handed back.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The message names the activity that should have started something, which points at a
		// click that did nothing.
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	private static Mall openMall() {
		// HomeActivity is started with the package's launch intent, as the launcher would start
		// it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		HomeActivity home = start(HomeActivity.class, launch);
		((Gallery) home.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
		return next(home, Mall.class);
	}

	/** Home -> Mall: the recommended list, the sort tabs, a row -> MallDetail, a category -> MallSort and its tabs. */
	@Test
	public void mallListsSortsAndOpensDetailAndCategory() {
		final Mall mall = openMall();
		// The recommended list loads asynchronously, and a non-empty adapter marks it ready.
		StandIn.waitFor(() -> mall.adapter != null && mall.adapter.getCount() > 0);
		ArrayList<String> titles = titles(mall.adapter);
		assertTrue(titles.toString(), titles.contains("上海-东京 往返机票 特价"));
		assertFalse(titles.toString(), titles.contains("日本 单次旅游签证 代办")); // not recommended
		// the 人气 tab: most sold first
		mall.findViewById(R.id.tv_label_three).performClick();
		// The popularity tab reloads the list. The wait ends at five items, with the best seller
		// first.
		StandIn.waitFor(() -> mall.adapter.getCount() == 5);
		assertEquals("迪士尼乐园 一日门票", ((ShoppingItem) mall.adapter.getItem(0)).getTitle());
		// 最新: the newest online first
		mall.findViewById(R.id.tv_label_two).performClick();
		StandIn.waitFor(() -> "机场贵宾厅 代金券".equals(((ShoppingItem) mall.adapter.getItem(0)).getTitle()));
		// a list row opens its detail by sale id
		mall.listView.performItemClick(null, mall.listView.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(mall).getNextStartedActivity();
		assertEquals(MallDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(1104, detail.getIntExtra("id", 0));
		// the 签证 category
		mall.findViewById(R.id.rl_label_3).performClick();
		final MallSort sort = next(mall, MallSort.class);
		// The visa category lists one sale. The "其他" tab, found by its text among the tab views,
		// replaces it with the WiFi sale.
		StandIn.waitFor(() -> sort.adapter != null && sort.adapter.getCount() == 1);
		assertEquals("日本 单次旅游签证 代办", ((ShoppingItem) sort.adapter.getItem(0)).getTitle());
		findText(sort.findViewById(R.id.sort_tab), "其他").performClick();
		StandIn.waitFor(() -> "境外随身 WiFi 七天".equals(((ShoppingItem) sort.adapter.getItem(0)).getTitle()));
		assertEquals(1, sort.adapter.getCount());
	}

	/** Mall's search icon -> MallSearchList: 3 recommended, a keyword search saved to "mallHistory", a history pick, no result. */
	@Test
	public void searchShowsGuessesFindsByKeywordAndKeepsHistory() {
		Mall mall = openMall();
		mall.findViewById(R.id.rightIv).performClick();
		final MallSearchList search = next(mall, MallSearchList.class);
		// The guess layout is filled from the recommended sales, and its first card is the ticket
		// with sale id 1101.
		StandIn.waitFor(() -> search.guessLayout.getVisibility() == View.VISIBLE);
		assertEquals("迪士尼乐园 一日门票", ((TextView) search.guessLayout.findViewById(R.id.tv_title2)).getText().toString());
		search.guessLayout.findViewById(R.id.rl_item).performClick();
		assertEquals(1101, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));
		search.searchEditText.setText("门票");
		search.searchButton.performClick();
		// isRequesting turns false when a search ends. Waiting for a non-null adapter as well
		// keeps the check from reading before the first results.
		StandIn.waitFor(() -> search.resultAdapter != null && !search.isRequesting);
		assertEquals(Arrays.asList("迪士尼乐园 一日门票"), titles(search.resultAdapter));
		assertEquals("门票", PrefUtil.getString("mallHistory", null));
		search.searchEditText.setText("火星");
		search.searchButton.performClick();
		StandIn.waitFor(() -> !search.isRequesting);
		assertEquals("很抱歉,没有找到\"火星\"相关的结果~", ShadowToast.getTextOfLatestToast());
		// A search with no results is not saved, so the history still holds only "门票".
		assertEquals("门票", PrefUtil.getString("mallHistory", null));
		// a new screen lists the saved keyword; picking it searches again
		final MallSearchList again = start(MallSearchList.class, new Intent());
		assertEquals(Arrays.asList("门票"), again.historyList);
		findText(again.historyLayout, "门票").performClick();
		StandIn.waitFor(() -> again.resultAdapter != null && !again.isRequesting);
		assertEquals(1, again.resultAdapter.getCount());
		// A keyword of spaces alone is treated as empty and refused with the input prompt.
		again.searchEditText.setText("  ");
		again.searchButton.performClick();
		assertEquals(again.getString(R.string.input_keyword_search), ShadowToast.getTextOfLatestToast());
	}

	/** The mall's banners: FEATURE -> MallFeature with the topic's sales; PRODUCT -> MallDetail by productId. */
	@Test
	public void bannersOpenTopicAndProduct() {
		final Mall mall = openMall();
		MallFeature feature = next(mall, MallFeature.class, banner(mall, "FEATURE"));
		// The feature list sits inside a HeaderViewListAdapter because of its header, so it is
		// unwrapped to read the titles.
		assertEquals(Arrays.asList("迪士尼乐园 一日门票", "境外随身 WiFi 七天"), titles((android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) feature.listView.getAdapter()).getWrappedAdapter()));
		feature.listView.performItemClick(null, feature.listView.getHeaderViewsCount(), 0);
		assertEquals(1102, shadowOf(feature).getNextStartedActivity().getIntExtra("id", 0));
		final MallDetail detail = next(mall, MallDetail.class, banner(mall, "PRODUCT"));
		// A PRODUCT banner passes productId as a string, and the detail page resolves it to sale
		// 1101.
		assertEquals("101", detail.getIntent().getStringExtra("productId"));
		StandIn.waitFor(() -> detail.product != null);
		assertEquals("上海-东京 往返机票 特价", text(detail, R.id.detail_title));
		assertEquals(1101, detail.detailId); // the sale id the booking goes on with
	}

	/** Air tickets take a range: the days of invalidTime cannot be picked, the range goes to MallOrder. */
	@Test
	public void airTicketRangeLeavesOutInvalidDays() {
		signIn();
		final MallDetail detail = start(MallDetail.class, new Intent().putExtra("id", 1101));
		StandIn.waitFor(() -> detail.product != null);
		detail.findViewById(R.id.btn_grab).performClick();
		MallChooseDateAndQuantity choose = next(detail, MallChooseDateAndQuantity.class);
		LocalDate today = LocalDate.now();
		// tapDay finds and clicks the cell even for a day in invalidTime, so it returns true
		// although no range end is set.
		assertTrue(tapDay(choose, today.plusDays(10))); // in invalidTime: not taken
		assertTrue(tapDay(choose, today.plusDays(12)));
		assertFalse(choose.ready);                        // one end only
		assertTrue(tapDay(choose, today.plusDays(14)));
		// With both ends set, ready turns true. extraNote holds the start and extraInfo the end,
		// both in appDate form.
		assertTrue(choose.ready);
		assertEquals(appDate(today.plusDays(12)), choose.extraNote);
		assertEquals(appDate(today.plusDays(14)), choose.extraInfo);
		choose.findViewById(R.id.btn_choose_date_next).performClick();
		Intent order = shadowOf(choose).getNextStartedActivity();
		// The end of the range reaches MallOrder as chooseDepEnd.
		assertEquals(appDate(today.plusDays(14)), order.getStringExtra("chooseDepEnd"));
	}

	/** Waits for the banner of this type to come round and taps it; returns the intent it started. */
	private static Intent banner(Mall mall, String type) {
		StandIn.waitFor(() -> mall.topViewPager.getCurrentItem() != null);
		// Steps the looper 6 seconds at a time, at most six times, until the pager has rotated to
		// a banner of the wanted type. If that has not happened within 36 seconds of looper time,
		// the assert below fails.
		for (int i = 0; i < 6 && !type.equals(mall.topViewPager.getCurrentItem().getType()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		}
		assertEquals(type, mall.topViewPager.getCurrentItem().getType());
		// Clicking the pager opens the banner that is showing.
		mall.topViewPager.performClick();
		return shadowOf(mall).getNextStartedActivity();
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls, Intent intent) {
		// Same as next, for an intent the caller has already taken.
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	/** MallDetail from the list: introduction -> Web; Book -> login -> MallChooseDateAndQuantity -> MallOrder. */
	@Test
	public void detailBooksAfterLoginWithDateAndQuantity() {
		final Mall mall = openMall();
		StandIn.waitFor(() -> mall.adapter != null && mall.adapter.getCount() > 0);
		// Header count plus one is the second row, the theme-park ticket with sale 1102.
		mall.listView.performItemClick(null, mall.listView.getHeaderViewsCount() + 1, 0);
		final MallDetail detail = next(mall, MallDetail.class);
		StandIn.waitFor(() -> detail.product != null);
		assertEquals("迪士尼乐园 一日门票", text(detail, R.id.detail_title));
		assertEquals("剩余50张", text(detail, R.id.tv_surplus));
		detail.findViewById(R.id.product_detail).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(Web.class.getName(), web.getComponent().getClassName());
		// The introduction opens a Web page whose url ends in product id 102, not in the sale id.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("mallProduct.html?id=102"));
		// not logged in: the login screen first, then the booking screen with the same extras
		detail.findViewById(R.id.btn_grab).performClick();
		SettingLogin login = next(detail, SettingLogin.class);
		// Without a login, Book opens SettingLogin. After sign-in the login screen starts the
		// booking screen, which is returned here.
		final MallChooseDateAndQuantity choose = signIn(login, MallChooseDateAndQuantity.class);
		// quantity 1..min(stock 50, 9)
		for (int i = 0; i < 12; i++) {
			choose.findViewById(R.id.choose_append).performClick();
		}
		assertEquals("9", text(choose, R.id.count_input));
		for (int i = 0; i < 12; i++) {
			choose.findViewById(R.id.choose_subtract).performClick();
		}
		assertEquals("1", text(choose, R.id.count_input));
		// One more tap sets quantity 2, which the order intent later carries as "total".
		choose.findViewById(R.id.choose_append).performClick();
		choose.findViewById(R.id.btn_choose_date_next).performClick();
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
		// Today comes before the product's first allowed date, so the tap selects nothing and
		// pickDay returns false.
		assertFalse(pickDay(choose, LocalDate.now()));   // before depStart
		assertTrue(pickDay(choose, LocalDate.now().plusDays(5)));
		choose.findViewById(R.id.btn_choose_date_next).performClick();
		Intent order = shadowOf(choose).getNextStartedActivity();
		assertEquals(MallOrder.class.getName(), order.getComponent().getClassName());
		assertEquals("1102", order.getStringExtra("saleId"));
		assertEquals(2, order.getIntExtra("total", 0));
		assertEquals(appDate(LocalDate.now().plusDays(5)), order.getStringExtra("chooseDepStart"));
	}

	/** Detail (logged in) -> Book -> date and quantity -> MallOrder. */
	static MallOrder orderScreen(int saleId, int quantity, LocalDate day) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MallDetail.class);
		i.putExtra("id", saleId);
		final MallDetail detail = start(MallDetail.class, i);
		StandIn.waitFor(() -> detail.product != null);
		detail.findViewById(R.id.btn_grab).performClick();
		MallChooseDateAndQuantity choose = next(detail, MallChooseDateAndQuantity.class);
		// Quantity starts at 1, so append is tapped quantity - 1 times; quantity 2 gives one tap.
		// The user must already be logged in, or Book opens the login screen instead.
		for (int n = 1; n < quantity; n++) {
			choose.findViewById(R.id.choose_append).performClick();
		}
		assertTrue(pickDay(choose, day));
		choose.findViewById(R.id.btn_choose_date_next).performClick();
		return next(choose, MallOrder.class);
	}

	/** Adds a traveller on MallChooseInfo through MallOrderInputInfo (saved and returned RESULT_OK). */
	static void addTraveller(MallChooseInfo choose, String last, String first, int birthYear) {
		choose.findViewById(R.id.add_person).performClick();
		MallOrderInputInfo input = next(choose, MallOrderInputInfo.class);
		((EditText) input.findViewById(R.id.exchange_lastname)).setText(last);
		((EditText) input.findViewById(R.id.exchange_firstname)).setText(first);
		((EditText) input.findViewById(R.id.exchange_cer_no)).setText("E1234567" + birthYear % 10);
		// the framework's calendar reads Robolectric's frozen clock, the app the real one: put the frozen one a little ahead
		android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli() + 5000);
		// The certificate number ends with the last digit of the birth year, e.g. E12345670 for
		// 1990. Each date field opens a DatePickerDialog that setDate fills, and validity is set
		// to 1 January five years ahead.
		input.findViewById(R.id.exchange_cer_valid).performClick();
		setDate(LocalDate.now().getYear() + 5, 0, 1);
		input.findViewById(R.id.exchange_birth).performClick();
		// Months are zero-based, so 4 is May: the birthday is 5 May of birthYear, read back as
		// 1990-05-05.
		setDate(birthYear, 4, 5);
		input.findViewById(R.id.exchange_cer_country).performClick();
		Intent country = shadowOf(input).getNextStartedActivity();
		assertEquals(FlightChooseCity.class.getName(), country.getComponent().getClassName());
		// The country picker is answered directly with CN and 中国 instead of running it.
		shadowOf(input).receiveResult(country, Activity.RESULT_OK, new Intent().putExtra("name", "中国").putExtra("iata", "CN"));
		input.findViewById(R.id.exchange_sure).performClick();
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), input.isFinishing());
		// Robolectric does not pass results between separately built activities, so MallChooseInfo
		// is handed RESULT_OK with no data.
		shadowOf(choose).receiveResult(new Intent(choose, MallOrderInputInfo.class), Activity.RESULT_OK, null);
	}

	/** Opens MallChooseInfo from the order, adds the travellers (last, first, birth year), picks them all and hands them back. */
	static void pickTravellers(MallOrder order, Object... travellers) {
		order.findViewById(R.id.choose_people).performClick();
		Intent pick = shadowOf(order).getNextStartedActivity();
		MallChooseInfo choose = start(MallChooseInfo.class, pick);
		// travellers is a flat list of triples (last name, first name, birth year): ("LIN",
		// "XIAO", 1990, "LIN", "XIAOMING", 2018) adds two travellers.
		for (int i = 0; i < travellers.length; i += 3) {
			addTraveller(choose, (String) travellers[i], (String) travellers[i + 1], (Integer) travellers[i + 2]);
		}
		ListView list = (ListView) choose.findViewById(R.id.listView);
		// Positions count the header, as in menuItem, so the travellers sit at positions 1 to n.
		for (int i = 1; i <= travellers.length / 3; i++) {
			list.performItemClick(null, i, 0);
		}
		// The right title button confirms the picks. If it refuses instead of finishing, the toast
		// text appears in the failure message.
		choose.findViewById(R.id.rightTv).performClick();
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), choose.isFinishing());
		// The chooser's result code and intent are forwarded to the order as the reply to pick.
		shadowOf(order).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
	}

	/** Picks the saved contact on TicketSelectContact. */
	static void pickContact(MallOrder order) {
		// addIfAbsent saves the contact once, even when several tests call this.
		new ContactDao(RuntimeEnvironment.getApplication()).addIfAbsent(new ContactInfo("LIN", "XIAO", "13800000001", "lin@example.com"));
		order.findViewById(R.id.choose_contact).performClick();
		Intent pick = shadowOf(order).getNextStartedActivity();
		TicketSelectContact contacts = start(TicketSelectContact.class, pick);
		// The first real row below the headers is the contact just saved.
		contacts.passengerList.performItemClick(null, contacts.passengerList.getHeaderViewsCount(), 0);
		shadowOf(order).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
	}

	static void setDate(int year, int month, int day) {
		// The latest dialog is the one the last tap opened.
		android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** MallOrder: travellers, a saved contact, a coupon; createOrder2 -> MallMyOrderDetail, unpaid; pay stays unpaid. */
	@Test
	public void orderWithTravellersContactAndCouponShowsUnpaidDetail() {
		signIn();
		final MallOrder order = orderScreen(1102, 2, LocalDate.now().plusDays(5));
		// Two units at 475 each make 950 before any coupon.
		assertEquals("￥950", text(order, R.id.tv_money));
		pickTravellers(order, "LIN", "XIAO", 1990, "LIN", "XIAOMING", 2018);
		pickContact(order);
		assertEquals("13800000001", text(order, R.id.contact_phone_edit));
		order.findViewById(R.id.couponLayout).performClick();
		Intent pick = shadowOf(order).getNextStartedActivity();
		assertEquals("102", pick.getStringExtra("productId"));
		final MallMyWallet wallet = start(MallMyWallet.class, pick);
		StandIn.waitFor(() -> wallet.adapter != null);
		assertEquals(2, wallet.adapter.getCount()); // the 50 and the 100 coupons; the expired one is not offered
		// The two coupons can come in either order, so the index of the 100 one is found first.
		int hundred = "100".equals(((MallMyCoupon) wallet.adapter.getItem(0)).getMyCouponValue()) ? 0 : 1;
		wallet.couponList.performItemClick(null, hundred, 0);
		shadowOf(order).receiveResult(pick, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
		// 950 minus the 100 coupon gives 850.
		assertEquals("￥850", text(order, R.id.tv_money));
		((EditText) order.findViewById(R.id.shopping_remark)).setText("靠窗");
		order.findViewById(R.id.btn_pay).performClick();
		// Paying creates the order over the network, and the wait ends when the order screen has
		// started the detail.
		StandIn.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		final MallMyOrderDetail detail = next(order, MallMyOrderDetail.class);
		StandIn.waitFor(() -> detail.orderDetail != null);
		assertEquals("未付款", text(detail, R.id.state));
		assertEquals("￥475 × 2份", text(detail, R.id.buy));
		assertEquals("￥850 (已使用100现金券 )", text(detail, R.id.actualTotalTv));
		assertEquals("￥950", text(detail, R.id.orderMoney));
		assertEquals("靠窗", text(detail, R.id.mall_buyer_remark));
		assertTrue(findText(detail.findViewById(R.id.mall_buyer_info), "LIN  /  XIAO") != null);
		// The traveller born in 2018 is listed as a child.
		assertTrue(findText(detail.findViewById(R.id.mall_buyer_info), "儿童") != null);
		assertTrue(findText(detail.findViewById(R.id.mall_buyer_info), "1990-05-05") != null); // sent as yyyy-MM-dd, read back as dd/MM/yyyy
		// pay by Alipay, then by WeChat: the SDK stand-ins get the server's sign data and leave the order unpaid
		final String po = detail.orderDetail.orderId;
		detail.findViewById(R.id.alpay_rl).performClick();
		detail.findViewById(R.id.btn_pay).performClick();
		// The closing quote and & in the pattern match the whole order id, so an id that merely
		// begins with po does not end the wait.
		StandIn.waitFor(() -> String.valueOf(PayTask.getLastOrderInfo()).contains("out_trade_no=\"" + po + "\"&"));
		// The amount sent is the discounted 850, written with two decimals.
		assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"850.00\""));
		// The previous request is kept so the wait can tell the new WeChat request from an older
		// one.
		final Object before = WXAPIFactory.getLastReq();
		detail.findViewById(R.id.wxpay_rl).performClick();
		detail.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> WXAPIFactory.getLastReq() != before && WXAPIFactory.getLastReq() instanceof PayReq);
		assertTrue(((PayReq) WXAPIFactory.getLastReq()).prepayId.length() > 0);
		// Neither payment completes, so the detail screen stays open.
		assertFalse(detail.isFinishing());
		Intent again = new Intent(detail, MallMyOrderDetail.class).putExtra("id", detail.getIntent().getStringExtra("id"));
		final MallMyOrderDetail reloaded = start(MallMyOrderDetail.class, again);
		StandIn.waitFor(() -> reloaded.orderDetail != null);
		// Reloaded by its id, the order's status is still NEW.
		assertEquals("NEW", reloaded.orderDetail.status);
		// the stock fell by 2 and the coupon is used
		final MallDetail product = start(MallDetail.class, new Intent().putExtra("id", 1102));
		StandIn.waitFor(() -> product.product != null);
		// The stock of 50 less the 2 units bought leaves 48.
		assertEquals("剩余48张", text(product, R.id.tv_surplus));
	}

	private static Setting openSetting() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		HomeActivity home = start(HomeActivity.class, launch);
		home.findViewById(R.id.tv_setting).performClick();
		return next(home, Setting.class);
	}

	/** Setting -> wallet: login first; usable coupons, the expired ones apart, redeem a code once, the rules page. */
	@Test
	public void walletListsCouponsAndRedeemsACodeOnce() {
		Setting setting = openSetting();
		setting.findViewById(R.id.setting_myWallet).performClick();
		// The wallet asks for a login first. With then == null the login screen starts nothing, so
		// the wallet entry is tapped again.
		signIn(next(setting, SettingLogin.class), null);
		setting.findViewById(R.id.setting_myWallet).performClick();
		final MallMyWallet wallet = next(setting, MallMyWallet.class);
		StandIn.waitFor(() -> wallet.adapter != null);
		assertEquals(2, wallet.adapter.getCount());
		wallet.couponList.performItemClick(null, 0, 0); // browsing: a tap picks nothing
		assertFalse(wallet.isFinishing());
		wallet.findViewById(R.id.tv_overdue_coupon).performClick();
		final MallMyWalletOverdue overdue = next(wallet, MallMyWalletOverdue.class);
		StandIn.waitFor(() -> overdue.adapter != null);
		// The expired coupon, worth 20, is listed on its own screen.
		assertEquals(1, overdue.adapter.getCount());
		assertEquals("20", ((MallMyCoupon) overdue.adapter.getItem(0)).getMyCouponValue());
		wallet.findViewById(R.id.myWallet_redeemed).performClick();
		Intent open = shadowOf(wallet).getNextStartedActivity();
		final MallMyWalletRedeemed redeem = start(MallMyWalletRedeemed.class, open);
		// The redeem screen's buttons are debounced, so each click goes through
		// clickAfterDebounce.
		clickAfterDebounce(redeem.findViewById(R.id.btn_wallet_redeemed_rule));
		assertEquals(Web.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
		redeem.mRedeemedEt.setText("TRAVEL");
		clickAfterDebounce(redeem.findViewById(R.id.btn_redeemed));
		// "TRAVEL" has six characters, so the ten-character check refuses it.
		assertEquals("请输入10位兑换码", ShadowToast.getTextOfLatestToast());
		redeem.mRedeemedEt.setText("NOSUCHCODE");
		clickAfterDebounce(redeem.findViewById(R.id.btn_redeemed));
		StandIn.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
		redeem.mRedeemedEt.setText("TRAVEL2026");
		clickAfterDebounce(redeem.findViewById(R.id.btn_redeemed));
		// A valid code finishes the screen with a toast naming the 30 yuan coupon. Once the wallet
		// gets the result it lists three coupons.
		StandIn.waitFor(redeem::isFinishing);
		assertEquals("兑换成功, 获得 30 元机券", ShadowToast.getTextOfLatestToast());
		shadowOf(wallet).receiveResult(open, shadowOf(redeem).getResultCode(), null);
		StandIn.waitFor(() -> wallet.adapter.getCount() == 3);
		// the same code a second time is refused
		final MallMyWalletRedeemed again = start(MallMyWalletRedeemed.class, open);
		// The same code in lower case is refused as already redeemed, so codes match regardless of
		// case.
		again.mRedeemedEt.setText("travel2026");
		clickAfterDebounce(again.findViewById(R.id.btn_redeemed));
		StandIn.waitFor(() -> "该兑换码已兑换过".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	/** ButterKnife's debounce drops a second click posted in the same frame. */
	static void clickAfterDebounce(View v) {
		// Idling first runs the posted work, so the debounce treats this click as a new one.
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
	}

	/** SettingOrder's mall tab lists the user's mall order and opens its detail. */
	@Test
	public void settingOrderMallTabOpensTheOrder() {
		signIn();
		// Sale 1105 is the WiFi sale, and paying on the order screen creates its order.
		final MallOrder order = orderScreen(1105, 1, LocalDate.now().plusDays(20));
		pickTravellers(order, "LIN", "XIAO", 1990);
		pickContact(order);
		order.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Setting setting = openSetting();
		setting.findViewById(R.id.setting_order).performClick();
		final SettingOrder orders = next(setting, SettingOrder.class);
		orders.titleText.performClick();
		// The title opens a popup menu of order kinds, and row 1 is the mall tab.
		android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView tabs = (ListView) menu.getContentView().findViewById(R.id.listView);
		tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.textView).performClick(); // 特供行者
		StandIn.waitFor(() -> orders.fullOrderAdapter != null);
		// The mall tab lists the order created above.
		assertEquals(1, orders.fullOrderAdapter.getCount());
		orders.listView.performItemClick(null, orders.listView.getHeaderViewsCount(), 0);
		final MallMyOrderDetail detail = next(orders, MallMyOrderDetail.class);
		StandIn.waitFor(() -> detail.orderDetail != null);
		assertEquals("境外随身 WiFi 七天", text(detail, R.id.detailTitle));
		assertEquals("未付款", text(detail, R.id.state));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.state).getVisibility());
	}

	/** The order form refuses: no traveller, no contact name, bad phone, bad email, no adult; a product without coupons. */
	@Test
	public void orderRefusesIncompleteForms() {
		signIn();
		final MallOrder order = orderScreen(1105, 1, LocalDate.now().plusDays(3));
		// Sale 1105 takes no coupons, so tapping the coupon row starts nothing.
		assertEquals("该商品不可使用机券", text(order, R.id.couponTv));
		order.findViewById(R.id.couponLayout).performClick();
		assertEquals(null, shadowOf(order).getNextStartedActivity());
		order.findViewById(R.id.btn_pay).performClick();
		assertEquals("请选择出行人", ShadowToast.getTextOfLatestToast());
		// A child alone passes the traveller check, so the next refusals come from the contact
		// fields. The adult rule is checked last.
		pickTravellers(order, "LIN", "XIAOMING", 2018);
		order.findViewById(R.id.btn_pay).performClick();
		assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
		((EditText) order.findViewById(R.id.contact_last_name_edit)).setText("LIN");
		((EditText) order.findViewById(R.id.contact_first_name_edit)).setText("XIAO");
		((EditText) order.findViewById(R.id.contact_phone_edit)).setText("12345678901");
		order.findViewById(R.id.btn_pay).performClick();
		// The eleven-digit 12345678901 is refused as a phone number.
		assertEquals(order.getString(R.string.input_sure_phone_number), ShadowToast.getTextOfLatestToast());
		((EditText) order.findViewById(R.id.contact_phone_edit)).setText("13800000001");
		((EditText) order.findViewById(R.id.contact_email_edit2)).setText("lin@");
		order.findViewById(R.id.btn_pay).performClick();
		assertEquals(order.getString(R.string.input_sure_email), ShadowToast.getTextOfLatestToast());
		((EditText) order.findViewById(R.id.contact_email_edit2)).setText("");
		// An empty email is accepted, so the next refusal is the missing adult.
		order.findViewById(R.id.btn_pay).performClick();
		assertEquals("出行人中至少要有一位成人", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(order).getNextStartedActivity());
	}

	/** Quantity stops at the stock (3); a sale sold out meanwhile is refused by the server and no order opens. */
	@Test
	public void soldOutSaleIsRefused() {
		signIn();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MallDetail.class).putExtra("id", 1104);
		final MallDetail detail = start(MallDetail.class, i);
		StandIn.waitFor(() -> detail.product != null);
		detail.findViewById(R.id.btn_grab).performClick();
		MallChooseDateAndQuantity choose = next(detail, MallChooseDateAndQuantity.class);
		for (int n = 0; n < 5; n++) {
			choose.findViewById(R.id.choose_append).performClick();
		}
		// Five taps from 1 stop at the stock of 3, and two taps back leave 1.
		assertEquals("3", text(choose, R.id.count_input));
		choose.findViewById(R.id.choose_subtract).performClick();
		choose.findViewById(R.id.choose_subtract).performClick();
		assertTrue(pickDay(choose, LocalDate.now().plusDays(2)));
		choose.findViewById(R.id.btn_choose_date_next).performClick();
		final MallOrder order = next(choose, MallOrder.class);
		pickTravellers(order, "LIN", "XIAO", 1990);
		pickContact(order);
		// The hook named "stock" gets productId=104&stock=0 just before paying, so the sale is
		// sold out when the order reaches the server.
		StandIn.hook("stock", "productId=104&stock=0");
		order.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> "已售罄".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(order).getNextStartedActivity());
	}

	/** MallChooseInfo: a traveller form with gaps is refused; a saved one is edited and deleted from its swipe menu. */
	@Test
	public void travellersAreCheckedEditedAndDeleted() {
		signIn();
		final MallOrder order = orderScreen(1105, 1, LocalDate.now().plusDays(3));
		order.findViewById(R.id.choose_people).performClick();
		// The controller is kept so the test can pause and resume the chooser later.
		org.robolectric.android.controller.ActivityController<MallChooseInfo> screen =
				Robolectric.buildActivity(MallChooseInfo.class, shadowOf(order).getNextStartedActivity()).setup();
		final MallChooseInfo choose = screen.get();
		choose.findViewById(R.id.add_person).performClick();
		MallOrderInputInfo input = next(choose, MallOrderInputInfo.class);
		input.findViewById(R.id.exchange_sure).performClick();
		// An empty form is refused first on the last name.
		assertEquals("请输入姓(拼音)", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.exchange_lastname)).setText("LIN");
		((EditText) input.findViewById(R.id.exchange_firstname)).setText("XIAO");
		((EditText) input.findViewById(R.id.exchange_cer_no)).setText("E12345678");
		input.findViewById(R.id.exchange_sure).performClick();
		// With names and a certificate number filled in, the missing birth date is refused and the
		// form stays open.
		assertEquals("请输入出生日期", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());
		addTraveller(choose, "LIN", "XIAO", 1990);
		addTraveller(choose, "LIN", "MEI", 1992);
		ListView list = (ListView) choose.findViewById(R.id.listView);
		assertEquals(2, choose.adapter.getCount());
		// two picked for one unit
		list.performItemClick(null, 1, 0);
		list.performItemClick(null, 2, 0);
		choose.findViewById(R.id.rightTv).performClick();
		// Two travellers are picked for one unit, and the refusal states the count needed.
		assertEquals("请选择1位出行人", ShadowToast.getTextOfLatestToast());
		// edit the first one: the form comes filled in
		menuItem(list, 1, 0).performClick();
		MallOrderInputInfo edit = next(choose, MallOrderInputInfo.class);
		assertEquals("XIAO", ((EditText) edit.findViewById(R.id.exchange_firstname)).getText().toString());
		((EditText) edit.findViewById(R.id.exchange_firstname)).setText("XIAOLONG");
		edit.findViewById(R.id.exchange_sure).performClick();
		assertTrue(edit.isFinishing());
		// Pausing and resuming the chooser makes it show the edited traveller before the adapter
		// is read.
		screen.pause().resume();
		assertEquals("XIAOLONG", ((PassengerInfo) choose.adapter.getItem(0)).getFirstName());
		// delete the second one
		menuItem(list, 2, 1).performClick();
		assertEquals(1, choose.adapter.getCount());
		assertEquals(1, new RecordDao2(choose).findAll().size());
		// its pick went with it: the one left, still picked, is handed back
		choose.findViewById(R.id.rightTv).performClick();
		assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), choose.isFinishing());
		// The personInfo extra is a serializable list of PassengerInfo.
		java.util.List<?> picked = (java.util.List<?>) shadowOf(choose).getResultIntent().getSerializableExtra("personInfo");
		assertEquals("XIAOLONG", ((PassengerInfo) picked.get(0)).getFirstName());
	}

	/** The swipe menu item of a list row (position counts the header). */
	static View menuItem(ListView list, int position, int index) {
		View row = list.getAdapter().getView(position, null, list);
		// Each row is a SwipeMenuLayout whose menu children are indexed from 0, with edit at 0 and
		// delete at 1 as the tests use them.
		android.view.ViewGroup menu = ((com.cysafen.android.animation.SwipeMenuLayout) row).getMenuView();
		return menu.getChildAt(index);
	}

	/** The calendar's date form, e.g. 2027-1-3. */
	static String appDate(LocalDate day) {
		// No zero padding is added, so 5 March 2027 gives 2027-3-5.
		return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs in on the login screen with the test user and returns the screen it goes on to. */
	static <T extends Activity> T signIn(SettingLogin login, Class<T> then) {
		((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
		login.findViewById(R.id.btn_signin).performClick();
		// Both conditions are awaited: the login state, and the screen finishing, after which its
		// started activity can be read.
		StandIn.waitFor(() -> FqqApplication.getInstance().isLoggedIn() && login.isFinishing());
		return then == null ? null : next(login, then);
	}

	static void signIn() {
		// Logs in from a bare login screen that starts nothing afterwards.
		signIn(start(SettingLogin.class, new Intent()), null);
	}

	/** Taps the day in the booking calendar (single-date products); false when that day is not picked. */
	static boolean pickDay(MallChooseDateAndQuantity choose, LocalDate day) {
		// tapDay only finds and clicks the cell. The day counts as picked when extraNote then
		// equals its appDate form, so a day that cannot be chosen gives false.
		return tapDay(choose, day) && appDate(day).equals(choose.extraNote);
	}

	/** Taps the day in the booking calendar; false when the calendar does not show it. */
	static boolean tapDay(MallChooseDateAndQuantity choose, LocalDate day) {
		// The scroll view's single child holds month titles, each followed by that month's day
		// grid.
		android.view.ViewGroup calendar = (android.view.ViewGroup) ((android.view.ViewGroup) choose.findViewById(R.id.mall_calendar_scroll)).getChildAt(0);
		String month = day.getYear() + "年" + day.getMonthValue() + "月";
		// The bound i + 1 < count ensures a grid follows every title that is checked.
		for (int i = 0; i + 1 < calendar.getChildCount(); i++) {
			View v = calendar.getChildAt(i);
			if (v instanceof TextView && month.equals(((TextView) v).getText().toString())) {
				android.widget.GridView grid = (android.widget.GridView) calendar.getChildAt(i + 1);
				for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
					View cell = grid.getAdapter().getView(pos, null, grid);
					TextView dayView = (TextView) cell.findViewById(R.id.tv);
					// Cells are matched by their day-number text, and the first match in the
					// month's grid is clicked.
					if (String.valueOf(day.getDayOfMonth()).equals(dayView.getText().toString())) {
						dayView.performClick();
						return true;
					}
				}
			}
		}
		return false;
	}

	static View findText(View v, String text) {
		// Depth-first search in child order. It returns the first TextView whose text equals the
		// string exactly, or null if there is none.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Every item is cast to ShoppingItem, so the adapter must hold only sales.
	 */
	private static ArrayList<String> titles(android.widget.BaseAdapter adapter) {
		ArrayList<String> t = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			t.add(((ShoppingItem) adapter.getItem(i)).getTitle());
		}
		return t;
	}
}
