/*
 * Drives the sale screens end to end under Robolectric: each test starts from a real activity,
 * clicks views, and builds whatever activity the last one launched through start or startCtl, so
 * flows chain from home to detail to login to order. Background loads are awaited with
 * StandIn.waitFor conditions rather than fixed sleeps, and server-side state is changed mid-test
 * with StandIn.hook calls, which setUp clears through StandIn.reset. Helpers walk view trees by
 * text, read typed rows out of list adapters and find row positions by title, with header views
 * counted. Assertions read toasts, started intents and adapter contents.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cysafen.bean.focus.SaleStateResponse;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;
import com.cysafen.fqqmobile.view.BlowGuessLayout;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.module.entity.GoingBlow;
import com.cysafen.module.entity.PublishBlow;
import com.cysafen.module.entity.UserWinningRecord;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.util.PrefUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every asserted label and toast is Chinese text, so the zh-rCN qualifier is what makes the
 * resource strings match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BlowJobsTest {

	@Before
	public void setUp() {
		// Tests change state through StandIn.hook, so reset runs before anything else in each
		// test.
		StandIn.reset();
		// the date pickers bound their dates by the wall clock: Robolectric's clock starts a minute ahead of it
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60000);
	}

	// ---- helpers ----

	/** HomeActivity -> its second gallery tile -> Blow. */
	static Blow openBlow() {
		// setup() runs create, start and resume; the main looper is then idled so posted work,
		// such as filling the gallery, is done before the tile is clicked.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((Gallery) home.findViewById(R.id.gallery)).performItemClick(null, 1, 1);
		// Position 1 is the second tile, whose click is expected to launch Blow.
		return start(home, Blow.class);
	}

	/** Builds the activity that {@code from} started last, which must be of the given class. */
	static <T extends Activity> T start(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns from the shadow's queue, so each
		// launch can be built only once and a second call sees the next launch or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Building with the launching intent passes its extras, such as saleId, to the new
		// activity.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Same checks as start, but hands back the controller so the test can drive the lifecycle
	 * later, as the records test does with pause and resume.
	 */
	static <T extends Activity> ActivityController<T> startCtl(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Clicks the first view under root whose text starts with the given text. */
	static void clickText(View root, String text) {
		// Matching uses startsWith, so a label such as "往期揭晓" also finds a view whose text
		// continues after it.
		View v = findText(root, text);
		assertNotNull("no " + text, v);
		v.performClick();
	}

	/**
	 * Depth-first, a parent before its children, children in index order; the first match wins and
	 * null means no view under v matched.
	 */
	static View findText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static ListView list(View root, int id) {
		// The pull-to-refresh widget wraps a plain ListView; its adapter includes the header
		// views, so positions from it count headers.
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The rows of a list's adapter that are of the given type (headers left out). */
	static <T> List<T> rows(ListView list, Class<T> type) {
		// A null adapter yields an empty list instead of throwing, so waitFor conditions on the
		// size keep polling until the list is bound.
		List<T> out = new ArrayList<>();
		Adapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Header items and rows of other types fail isInstance and are skipped; a null item
			// also fails, so null headers are never counted.
			if (type.isInstance(a.getItem(i))) {
				out.add(type.cast(a.getItem(i)));
			}
		}
		return out;
	}

	/** Position in the list (headers counted) of the first row whose title contains the text. */
	static int positionOf(ListView list, String title) {
		// The index returned is an adapter position with headers counted, the form
		// performItemClick and getView take here.
		Adapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// Only GoingBlow and PublishBlow rows carry a title for this search; any other item is
			// passed over.
			String t = o instanceof GoingBlow ? ((GoingBlow) o).getTitle() : o instanceof PublishBlow ? ((PublishBlow) o).getTitle() : null;
			if (t != null && t.contains(title)) {
				return i;
			}
		}
		// Fails the test when no row matches, unlike positionOfFirst, which returns -1.
		throw new AssertionError("no row " + title);
	}

	/** All texts under a view, joined. */
	static String texts(View v) {
		// Each TextView's text is followed by '|', in tree order: views reading "A" then "B" give
		// "A|B|", so checks with contains rarely match across two views.
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	static void collect(View v, StringBuilder b) {
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), b);
			}
		}
	}

	/**
	 * Sets the text directly, with no key events, so the screen sees only the final value.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String toast() {
		// Robolectric gives null when no toast has been shown, which is why some waits check for
		// null before reading it.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Signs in on the login screen; the screen finishes and starts what it was asked to return to. */
	static SettingLogin signIn(SettingLogin login) {
		// The account and password must match an account the server side accepts; later tests
		// refer to the same number 13800000001.
		type(login, R.id.et_account, "13800000001");
		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_signin).performClick();
		// Finishing marks a successful sign-in; the screen it then starts is left queued for the
		// caller to build with start.
		StandIn.waitFor(login::isFinishing);
		return login;
	}

	/** Blow's home list with its sales loaded. */
	static ListView homeList(Blow blow) {
		// The list sits in a fragment inside fragment_layout, so it is looked up there rather than
		// on the activity.
		ListView list = list(blow.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		// At least one GoingBlow row shows the first page has loaded; headers alone don't count.
		StandIn.waitFor(() -> rows(list, GoingBlow.class).size() > 0);
		return list;
	}

	/** From Blow's home list: the sale's detail, loaded. */
	static BlowDetail openDetail(Blow blow, String title) {
		ListView list = homeList(blow);
		int pos = positionOf(list, title);
		// pos comes from positionOf, so it already counts the headers.
		list.performItemClick(null, pos, pos);
		BlowDetail detail = start(blow, BlowDetail.class);
		// Both fields are filled by a background load, so neither may be used until both are
		// non-null.
		StandIn.waitFor(() -> detail.detailModule != null && detail.headerLayout != null);
		return detail;
	}

	/** On the order screen, once loaded: buy count numbers with the balance. */
	static void payWithBalance(BlowOrder order, int count) {
		// The main layout turns visible only once the order has loaded, so the count is set after
		// the screen is ready for it.
		StandIn.waitFor(() -> order.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
		order.countInput.setText(String.valueOf(count));
		order.findViewById(R.id.btn_pay).performClick();
		// The screen finishes only when the payment goes through, so a refused payment shows up as
		// a timed-out wait.
		StandIn.waitFor(order::isFinishing);
	}

	// ---- sales: list, search, detail, buying ----

	@Test
	public void buyTwoNumbersWithBalanceAfterLogin() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "降噪耳机");
		// Signed out, the header asks for a sign-in instead of listing the user's numbers.
		assertTrue(texts(detail.headerLayout), texts(detail.headerLayout).contains("登录后可以查看"));
		detail.findViewById(R.id.blow_blowbtn).performClick();
		SettingLogin login = signIn(start(detail, SettingLogin.class));
		BlowOrder order = start(login, BlowOrder.class);
		// The balance starts at 100 for this account; the later check of 98 is 100 minus the two
		// numbers bought.
		StandIn.waitFor(() -> order.balance == 100);
		// a count longer than an int holds is cut to the numbers left
		StandIn.waitFor(() -> order.stock > 0);
		order.countInput.setText("99999999999");
		// The input is rewritten to the stock left, so the oversized count never reaches the
		// order.
		assertEquals(String.valueOf(order.stock), order.countInput.getText().toString());
		payWithBalance(order, 2);
		assertEquals(order.getString(R.string.buy_success), toast());
		// the Mode event reloads the detail: my two numbers show
		StandIn.waitFor(() -> texts(detail.headerLayout).contains("您参与了2人次"));
		// the balance fell by two
		detail.findViewById(R.id.blow_blowbtn).performClick();
		// Signed in now, the buy button opens the order directly with no login screen between.
		BlowOrder again = start(detail, BlowOrder.class);
		StandIn.waitFor(() -> again.balance == 98);
	}

	@Test
	public void homeListsSalesBannerSortsAndAnnounced() {
		Blow blow = openBlow();
		ListView list = homeList(blow);
		// The home page lists five sales.
		assertEquals(5, rows(list, GoingBlow.class).size());
		// headers: pull frame, banner, ticker row, sort bar
		View nav = list.getAdapter().getView(3, null, list);
		// The views are fetched from the sort-bar header built by the adapter, so the clicks reach
		// the listeners the adapter set.
		nav.findViewById(R.id.tv_label_three).performClick();
		StandIn.waitFor(() -> rows(list, GoingBlow.class).get(0).getTitle().contains("笔记本"));
		nav.findViewById(R.id.tv_label_four).performClick();
		StandIn.waitFor(() -> rows(list, GoingBlow.class).get(0).getTitle().contains("旅行箱"));

		// banner: PRODUCT -> detail by product, FEATURE -> feature list, WEBSITE -> web page
		BlowTopViewPager banner = (BlowTopViewPager) list.getAdapter().getView(1, null, list);
		// A current item appears only once the banner's data has loaded.
		StandIn.waitFor(() -> banner.getCurrentItem() != null);
		banner.performClick();
		Intent product = shadowOf(blow).getNextStartedActivity();
		assertEquals(BlowDetail.class.getName(), product.getComponent().getClassName());
		// The first banner page is a product banner: it passes productId 1, and the detail
		// resolves it to sale 1.
		assertEquals("1", product.getStringExtra("productId"));
		BlowDetail byProduct = Robolectric.buildActivity(BlowDetail.class, product).setup().get();
		StandIn.waitFor(() -> byProduct.detailModule != null);
		assertEquals("1", byProduct.saleId);
		ViewPager pages = (ViewPager) banner.getChildAt(0);
		// smoothScroll false moves the page at once, so the very next click acts on the new page.
		pages.setCurrentItem(pages.getCurrentItem() + 1, false);
		banner.performClick();
		BlowFeature feature = start(blow, BlowFeature.class);
		ListView featureList = list(feature.getWindow().getDecorView(), R.id.blow_selectionLv);
		// The feature list shows two sales; picking the Tokyo one launches the detail for sale 4.
		assertEquals(2, rows(featureList, GoingBlow.class).size());
		int fp = positionOf(featureList, "东京");
		featureList.performItemClick(null, fp, fp);
		assertEquals("4", start(feature, BlowDetail.class).getIntent().getStringExtra("saleId"));
		pages.setCurrentItem(pages.getCurrentItem() + 1, false);
		banner.performClick();
		Intent web = shadowOf(blow).getNextStartedActivity();
		assertEquals(Web.class.getName(), web.getComponent().getClassName());
		assertEquals("http://fs.example/mobile/static/rule.html", web.getStringExtra("url"));

		// pull down: the first page and the headers load again
		PullToRefreshListView pull = (PullToRefreshListView) blow.findViewById(R.id.fragment_layout).findViewById(R.id.blow_selectionLv);
		pull.setRefreshing();
		// RESET means the refresh has finished, and the five rows show the first page was loaded
		// again rather than added to.
		StandIn.waitFor(() -> pull.getState() == PullToRefreshBase.State.RESET && rows(list, GoingBlow.class).size() == 5);

		// a row's buy button asks a signed-out user to sign in first, then goes to the order
		int row = positionOf(list, "笔记本");
		// getView builds a fresh row bound to that sale, so the button click goes through the
		// adapter's own listener.
		list.getAdapter().getView(row, null, list).findViewById(R.id.blowitem_participation).performClick();
		Intent signIn = shadowOf(blow).getNextStartedActivity();
		assertEquals(SettingLogin.class.getName(), signIn.getComponent().getClassName());
		// The login intent names the screen to go on to and carries the sale, which is how signIn
		// ends by starting BlowOrder in the other tests.
		assertEquals(BlowOrder.class.getName(), signIn.getStringExtra("class"));
		assertEquals("1", signIn.getStringExtra("saleId"));

		// label bar: my records need a sign-in; the announced sales
		blow.findViewById(R.id.rl_label_two).performClick();
		assertEquals(SettingLogin.class.getName(), shadowOf(blow).getNextStartedActivity().getComponent().getClassName());
		blow.findViewById(R.id.rl_label_one).performClick();
		// Idling commits the fragment switch, so the list looked up next is the announced
		// fragment's, not the old one.
		shadowOf(Looper.getMainLooper()).idle();
		ListView announced = list(blow.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		StandIn.waitFor(() -> rows(announced, PublishBlow.class).size() == 2);
		// State 1 marks a drawn sale; the full-sale test reads 2 for one still counting down.
		assertEquals(1, rows(announced, PublishBlow.class).get(0).getState());
	}

	@Test
	public void firstVisitShowsGuideAndGrantsPresent() {
		// Signing in through Setting first means the next Blow opens signed in.
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_blow).performClick();
		signIn(start(setting, SettingLogin.class));
		Blow blow = openBlow();
		homeList(blow);
		// The present flag is set on the application object, so it is read there rather than from
		// the activity.
		StandIn.waitFor(() -> FqqApplication.getInstance().presentReceived);
		assertEquals(View.VISIBLE, blow.findViewById(R.id.tv_round).getVisibility());
		StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		// "true" is the default, so the check fails both when the flag is still unset and when it
		// was never written.
		assertEquals("false", PrefUtil.getString("is_first", "true"));
	}

	@Test
	public void searchFindsByKeywordAndKeepsHistory() {
		Blow blow = openBlow();
		blow.findViewById(R.id.blowSearch).performClick();
		BlowSearchList search = start(blow, BlowSearchList.class);
		// empty keyword: asks for one
		search.findViewById(R.id.btn_search).performClick();
		// The toast is posted, so the looper is idled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入搜索关键字", toast());
		type(search, R.id.blow_search_cet, "机票");
		search.findViewById(R.id.btn_search).performClick();
		StandIn.waitFor(() -> rows(search.listView, GoingBlow.class).size() == 1);
		assertTrue(rows(search.listView, GoingBlow.class).get(0).getTitle().contains("洛杉矶"));
		// The keyword is saved under blowHistory once a search returns results.
		assertEquals("机票", PrefUtil.getString("blowHistory", null));
		// nothing found
		type(search, R.id.blow_search_cet, "潜水艇");
		search.findViewById(R.id.btn_search).performClick();
		// The toast is read only after the request is no longer running, so it belongs to this
		// search and not the last one.
		StandIn.waitFor(() -> !search.requesting);
		assertEquals("很抱歉,没有找到\"潜水\"相关的结果~", toast());
		// opened again: hot picks, and the history, whose keyword searches again
		blow.findViewById(R.id.blowSearch).performClick();
		BlowSearchList again = start(blow, BlowSearchList.class);
		StandIn.waitFor(() -> texts(again.guessLayout).contains("旅行箱"));
		// The history saved by the first search is listed again, its keyword first.
		assertEquals("机票", again.historyLayout.getItems().get(0));
		clickText(again.historyLayout, "机票");
		StandIn.waitFor(() -> rows(again.listView, GoingBlow.class).size() == 1);
	}

	@Test
	public void sortListsSalesByCategory() {
		Blow blow = openBlow();
		blow.findViewById(R.id.sort).performClick();
		BlowSort sort = start(blow, BlowSort.class);
		// The first tab is shown with its two sales once three tabs have been built.
		StandIn.waitFor(() -> sort.sortTab.getTabCount() == 3 && rows(sort.listView, GoingBlow.class).size() == 2);
		// 数码: laptop and headphones
		ViewGroup tabs = (ViewGroup) sort.sortTab.getChildAt(0);
		tabs.getChildAt(2).performClick();
		StandIn.waitFor(() -> rows(sort.listView, GoingBlow.class).size() == 1);
		assertTrue(rows(sort.listView, GoingBlow.class).get(0).getTitle().contains("旅行箱"));
	}

	@Test
	public void detailShowsSaleBuyersAndHeaderLinks() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "笔记本");
		String header = texts(detail.headerLayout);
		// Sale 1 needs 60 numbers and has sold 25, which leaves the 35 shown.
		assertTrue(header, header.contains("总需60人次") && header.contains("剩余35人次"));
		// buyers of the seed: two orders
		StandIn.waitFor(() -> detail.adapter.getCount() == 2);
		clickText(detail.headerLayout, "往期揭晓");
		BlowPrevious previous = start(detail, BlowPrevious.class);
		assertEquals("1", previous.getIntent().getStringExtra("productId"));
		clickText(detail.headerLayout, "图文详情");
		// The picture-and-text link opens a web page built from the product id 1.
		assertEquals("http://fs.example/mobile/static/product.html?id=1", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
		clickText(detail.headerLayout, "计算规则");
		start(detail, BlowWinningRule.class);
		// The header's first child is the image area; clicking it opens the image viewer, here
		// with one image.
		detail.headerLayout.getChildAt(0).performClick();
		BlowImageShow images = start(detail, BlowImageShow.class);
		assertEquals(1, ((ViewPager) images.findViewById(R.id.imagePager)).getAdapter().getCount());
		// share
		detail.findViewById(R.id.rightTv).performClick();
		// The share runs on a post, so the looper is idled before OnekeyShare.lastShared is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://fs.example/mobile/static/saleInfo.html?id=1", OnekeyShare.lastShared.getUrl());
	}

	@Test
	public void alipayAndWechatLeaveTheOrderUnpaid() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "笔记本");
		detail.findViewById(R.id.blow_blowbtn).performClick();
		SettingLogin login = signIn(start(detail, SettingLogin.class));
		// The balance is set to zero before the order screen loads, so the screen offers a payment
		// channel instead of paying from the balance.
		StandIn.hook("balance", "account=13800000001&balance=0");
		BlowOrder order = start(login, BlowOrder.class);
		StandIn.waitFor(() -> order.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
		// no balance: the order goes to a payment channel, WeChat first
		assertEquals(order.getString(R.string.to_recharge), ((TextView) order.findViewById(R.id.btn_pay)).getText().toString());
		// The last request is remembered so the wait below can tell a new request from an old one
		// by identity.
		Object before = WXAPIFactory.getLastReq();
		order.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> WXAPIFactory.getLastReq() != before && WXAPIFactory.getLastReq() instanceof PayReq);
		// Switching to Alipay before the second click sends the same order through the other
		// channel.
		order.findViewById(R.id.alpay_rl).performClick();
		order.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> PayTask.getLastOrderInfo() != null && PayTask.getLastOrderInfo().contains(order.productId));
		shadowOf(Looper.getMainLooper()).idle();
		// Neither channel completes a payment here, so the order screen stays open.
		assertFalse(order.isFinishing());
		// neither order was paid: the sale still has the seed's 25 numbers sold
		String state = StandIn.hook("state", null);
		// saleCount still at 25 out of 60 shows that no numbers were added by either attempt.
		assertTrue(state, state.contains("\"id\":1,\"issue\":1,\"total\":60,\"saleCount\":25,"));
	}

	@Test
	public void balanceSpentMeanwhileOrSaleOverIsRefused() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "笔记本");
		detail.findViewById(R.id.blow_blowbtn).performClick();
		SettingLogin login = signIn(start(detail, SettingLogin.class));
		BlowOrder order = start(login, BlowOrder.class);
		StandIn.waitFor(() -> order.balance == 100);
		// 30 numbers fit the balance of 100 the screen loaded.
		order.countInput.setText("30");
		// The balance drops to 3 only after the screen has read 100, so the refusal must come back
		// from the server when paying.
		StandIn.hook("balance", "account=13800000001&balance=3");
		order.findViewById(R.id.btn_pay).performClick();
		StandIn.waitFor(() -> toast() != null && toast().startsWith("余额不足"));
		assertFalse(order.isFinishing());
		// a drawn sale opens no order form
		Intent over = new Intent(detail, BlowOrder.class).putExtra("saleId", "3");
		BlowOrder late = Robolectric.buildActivity(BlowOrder.class, over).setup().get();
		StandIn.waitFor(() -> late.findViewById(R.id.error_main).getVisibility() == View.VISIBLE);
		// INVISIBLE, not GONE: the form keeps its space while the error shows.
		assertEquals(View.INVISIBLE, late.findViewById(R.id.main_layout).getVisibility());
	}

	@Test
	public void fullSaleCountsDownThenShowsItsWinner() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "旅行箱");
		// from now on a full sale is drawn ten minutes after its last number is sold
		StandIn.hook("settings", "drawDelaySeconds=600");
		detail.findViewById(R.id.blow_blowbtn).performClick();
		SettingLogin login = signIn(start(detail, SettingLogin.class));
		BlowOrder order = start(login, BlowOrder.class);
		StandIn.waitFor(() -> order.balance == 100);
		// more than are left: the count stops at the 8 left
		payWithBalance(order, 9);
		StandIn.waitFor(() -> texts(detail.headerLayout).contains("已满员, 等待揭晓"));
		// A full sale takes no more orders, so the buy bar is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.blow_buttom).getVisibility());
		// announced tab: the full sale counts down to its draw
		blow.findViewById(R.id.rl_label_one).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView announced = list(blow.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		// The announced tab held two sales before; the full sale makes three, listed first.
		StandIn.waitFor(() -> rows(announced, PublishBlow.class).size() == 3);
		assertEquals(2, rows(announced, PublishBlow.class).get(0).getState());
		// drawn; when the row's count-down runs out the list loads again and shows it drawn
		StandIn.hook("draw", "saleId=" + detail.saleId);
		// 620 one-second steps pass the 600-second delay with margin, and stepping by one second
		// lets the row's countdown tick on each step instead of skipping.
		for (int i = 0; i < 620; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		StandIn.waitFor(() -> rows(announced, PublishBlow.class).size() == 3
				&& rows(announced, PublishBlow.class).get(0).getTitle().contains("旅行箱")
				&& rows(announced, PublishBlow.class).get(0).getState() == 1);
		int pos = positionOf(announced, "旅行箱");
		announced.performItemClick(null, pos, pos);
		BlowDetail drawn = start(blow, BlowDetail.class);
		// The winner's details load with the header, so the lucky number and the count are awaited
		// together; 8 is what the order of 9 was cut to.
		StandIn.waitFor(() -> drawn.headerLayout != null && texts(drawn.headerLayout).contains("幸运号码: 100000")
				&& texts(drawn.headerLayout).contains("您参与了8人次"));
		assertTrue(texts(drawn.headerLayout).contains("获奖者: "));
	}

	// ---- my records and wins ----

	@Test
	public void recordsFollowABuyToTheWinnersForm() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "降噪耳机");
		detail.findViewById(R.id.blow_blowbtn).performClick();
		SettingLogin login = signIn(start(detail, SettingLogin.class));
		// 19 numbers of the headphones sale; one more below fills it, so the sale has 20 left, the
		// count the other win tests buy in one go.
		payWithBalance(start(login, BlowOrder.class), 19);

		// Setting -> my records: participating
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_blow).performClick();
		// The controller is kept so the screen can be paused and resumed later to reload the wins
		// tab.
		ActivityController<BlowMyRecord> ctl = startCtl(setting, BlowMyRecord.class);
		BlowMyRecord records = ctl.get();
		ListView going = list(records.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		StandIn.waitFor(() -> rows(going, GoingBlow.class).size() == 1);
		assertTrue(rows(going, GoingBlow.class).get(0).getTitle().contains("降噪耳机"));
		int mine = positionOf(going, "降噪耳机");
		going.performItemClick(null, mine, mine);
		assertEquals(detail.saleId, start(records, BlowDetail.class).getIntent().getStringExtra("saleId"));

		// the last number fills the sale, which is drawn: announced, won by me
		detail.findViewById(R.id.blow_blowbtn).performClick();
		// The test account is now signed in, so the detail opens the order directly.
		payWithBalance(start(detail, BlowOrder.class), 1);
		records.findViewById(R.id.tv_label_two).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView announced = list(records.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		StandIn.waitFor(() -> rows(announced, PublishBlow.class).size() == 1);
		assertEquals(1, rows(announced, PublishBlow.class).get(0).getState());
		// "******" is what a masked winner looks like; the drawn sale shows a real one.
		assertFalse(rows(announced, PublishBlow.class).get(0).getWinner().equals("******"));

		// my wins: exchange opens the form, which submits; the record then shows accepted
		records.findViewById(R.id.tv_label_three).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView wins = list(records.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		StandIn.waitFor(() -> rows(wins, UserWinningRecord.class).size() == 1);
		// A fresh win has not yet been accepted.
		assertFalse(rows(wins, UserWinningRecord.class).get(0).isAccpet());
		int win = positionOfFirst(wins, UserWinningRecord.class);
		wins.performItemClick(null, win, win);
		assertEquals(detail.saleId, start(records, BlowDetail.class).getIntent().getStringExtra("saleId"));
		// A row built fresh through getView gives the buttons with the adapter's listeners.
		View row = wins.getAdapter().getView(win, null, wins);
		// a fresh win may be redeemed
		assertTrue(row.findViewById(R.id.winning_exchange).isEnabled());
		row.findViewById(R.id.winning_exchange).performClick();
		BlowSubmitInfo form = start(records, BlowSubmitInfo.class);
		fillForm(form);
		assertEquals("男", ((TextView) form.findViewById(R.id.genderTv)).getText().toString());
		assertEquals("护照", ((TextView) form.findViewById(R.id.cerTypeTv)).getText().toString());
		form.findViewById(R.id.exchange_sure).performClick();
		StandIn.waitFor(form::isFinishing);
		assertEquals("提交成功，我们的客服会联系您", toast());
		// Pausing and resuming the records screen is what reloads the wins, so the submitted form
		// shows up as accepted.
		ctl.pause().resume();
		ListView after = list(records.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		StandIn.waitFor(() -> rows(after, UserWinningRecord.class).size() == 1 && rows(after, UserWinningRecord.class).get(0).isAccpet());
		View accepted = after.getAdapter().getView(positionOfFirst(after, UserWinningRecord.class), null, after);
		assertEquals(View.VISIBLE, accepted.findViewById(R.id.winning_isaccept).getVisibility());
		assertEquals(View.GONE, accepted.findViewById(R.id.winning_exchange).getVisibility());
		// share the win: a snapshot goes to the share stand-in; dial the service line
		accepted.findViewById(R.id.winning_share).performClick();
		ShareWinning share = start(records, ShareWinning.class);
		// ShareWinning finishes by itself once the share is handed over.
		assertTrue(share.isFinishing());
		assertNotNull(OnekeyShare.lastShared.getViewToShare());
		accepted.findViewById(R.id.winning_service).performClick();
		// The service button starts a dial intent, not an activity of the app.
		assertEquals(Intent.ACTION_DIAL, shadowOf(records).getNextStartedActivity().getAction());
	}

	@Test
	public void winOlderThanTheRedeemWindowHasExpired() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "降噪耳机");
		detail.findViewById(R.id.blow_blowbtn).performClick();
		SettingLogin login = signIn(start(detail, SettingLogin.class));
		// Buying the 20 numbers left fills the sale, which is drawn and won by this account.
		payWithBalance(start(login, BlowOrder.class), 20);
		// The win is moved 31 days into the past, beyond the redeem window.
		StandIn.hook("ageWin", "saleId=" + detail.saleId + "&days=31");
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		ListView wins = winsOf(setting);
		View row = wins.getAdapter().getView(positionOfFirst(wins, UserWinningRecord.class), null, wins);
		View exchange = row.findViewById(R.id.winning_exchange);
		// The button reads as expired and is disabled.
		assertEquals("已过期兑现", ((TextView) exchange).getText().toString());
		assertFalse(exchange.isEnabled());
		// back in its window, the win may be redeemed in the row that showed it expired
		StandIn.hook("ageWin", "saleId=" + detail.saleId + "&days=-31");
		ListView again = winsOf(setting);
		// The old row is passed as convertView, so the adapter must reset the label and enabled
		// state of a reused row.
		exchange = again.getAdapter().getView(positionOfFirst(again, UserWinningRecord.class), row, again)
				.findViewById(R.id.winning_exchange);
		assertTrue(exchange.isEnabled());
		assertFalse("已过期兑现".equals(((TextView) exchange).getText().toString()));
	}

	/** Setting -> my records -> the wins tab, once its one win has loaded. */
	static ListView winsOf(Setting setting) {
		// Each call launches a new records screen from the same Setting.
		setting.findViewById(R.id.setting_blow).performClick();
		BlowMyRecord records = start(setting, BlowMyRecord.class);
		// The third label is the wins tab.
		records.findViewById(R.id.tv_label_three).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView wins = list(records.findViewById(R.id.fragment_layout), R.id.blow_selectionLv);
		StandIn.waitFor(() -> rows(wins, UserWinningRecord.class).size() == 1);
		return wins;
	}

	/** Picks a date in the dialog that a click on the view opens. */
	static void pickDate(Activity a, int id) {
		// The dialog opens at its default date, and the positive button accepts it as is; setUp's
		// clock shift keeps that date inside the picker's bounds.
		a.findViewById(id).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void fillForm(BlowSubmitInfo form) {
		// The fields are filled in the order the form checks them.
		pickDate(form, R.id.depart);
		type(form, R.id.exchange_lastname, "LIN");
		type(form, R.id.exchange_firstname, "XIAO");
		type(form, R.id.exchange_cer_no, "E12345678");
		pickDate(form, R.id.exchange_birth);
		pickDate(form, R.id.exchange_cer_valid);
		type(form, R.id.exchange_phone, "13800000001");
		// the gender and card type pickers
		form.findViewById(R.id.genderTv).performClick();
		// The picker's view is built on a post, so the looper is idled before its rows are
		// searched; the row clicked is the text's parent, which holds the click listener.
		shadowOf(Looper.getMainLooper()).idle();
		((View) findText(form.genderPicker.getView(), "男").getParent()).performClick();
		form.findViewById(R.id.cerTypeTv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((View) findText(form.cardTypePicker.getView(), "护照").getParent()).performClick();
		// Idling lets the second picker's choice reach its TextView before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void winnersFormNeedsItsFieldsAndOnlyTheWinnerMaySubmit() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_blow).performClick();
		signIn(start(setting, SettingLogin.class));
		// sale 3 was won by someone else
		BlowSubmitInfo form = Robolectric.buildActivity(BlowSubmitInfo.class,
				new Intent().putExtra(BlowSubmitInfo.EXTRA_SALE_ID, "3")).setup().get();
		// With nothing filled, the first check is the departure date.
		form.findViewById(R.id.exchange_sure).performClick();
		assertEquals("请选择出发日期", toast());
		pickDate(form, R.id.depart);
		form.findViewById(R.id.exchange_sure).performClick();
		// Once a date is picked, the next missing field is the last name, showing the checks run
		// in order.
		assertEquals("请填写中奖人姓", toast());
		fillForm(form);
		((TextView) form.findViewById(R.id.exchange_phone)).setText("12");
		form.findViewById(R.id.exchange_sure).performClick();
		// "12" is too short for a phone number.
		assertEquals("请填写正确的电话号码", toast());
		type(form, R.id.exchange_phone, "13800000001");
		form.findViewById(R.id.exchange_sure).performClick();
		// The form passes every check, but the server rejects it because this account did not win
		// sale 3.
		StandIn.waitFor(() -> "您不是这一期的中奖者".equals(toast()));
		// A rejected submit leaves the form open.
		assertFalse(form.isFinishing());
	}

	/**
	 * Returns -1 when no item is of the type; callers wait for a row first, so -1 does not reach
	 * getView.
	 */
	static int positionOfFirst(ListView list, Class<?> type) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (type.isInstance(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void blowRecordTabGuessesWhenEmpty() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.setting_blow).performClick();
		signIn(start(setting, SettingLogin.class));
		Blow blow = openBlow();
		homeList(blow);
		blow.findViewById(R.id.rl_label_two).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View records = blow.findViewById(R.id.fragment_layout);
		// The fragment's layout may not be inflated yet, so the view is checked for null before
		// its visibility.
		StandIn.waitFor(() -> records.findViewById(R.id.no_record_layout) != null
				&& records.findViewById(R.id.no_record_layout).getVisibility() == View.VISIBLE);
		BlowGuessLayout guess = (BlowGuessLayout) records.findViewById(R.id.guess);
		StandIn.waitFor(() -> texts(guess).contains("旅行箱"));
		// The first guessed item opens a detail with a saleId.
		guess.findViewById(R.id.rl_item).performClick();
		Intent detail = shadowOf(blow).getNextStartedActivity();
		assertEquals(BlowDetail.class.getName(), detail.getComponent().getClassName());
		assertNotNull(detail.getStringExtra("saleId"));
	}

	@Test
	public void previousWinnersOfAProduct() {
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "降噪耳机");
		clickText(detail.headerLayout, "往期揭晓");
		BlowPrevious previous = start(detail, BlowPrevious.class);
		ListView list = list(previous.getWindow().getDecorView(), R.id.blow_selectionLv);
		// Object.class counts every non-null item; a null header item fails isInstance and is left
		// out.
		StandIn.waitFor(() -> rows(list, Object.class).size() == 1);
		clickText(detail.headerLayout, "计算规则");
		BlowWinningRule rule = start(detail, BlowWinningRule.class);
		// The lottery query button opens a web page.
		rule.findViewById(R.id.winning_rule_lottery_query).performClick();
		assertEquals(Web.class.getName(), shadowOf(rule).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void olderScreensByIntent() throws Exception {
		BlowPlayRule playRule = Robolectric.buildActivity(BlowPlayRule.class).setup().get();
		assertEquals("夺宝规则", ((TextView) playRule.findViewById(R.id.title_text)).getText().toString());
		assertTrue(((TextView) playRule.findViewById(R.id.rule)).getText().toString().startsWith("把每件商品"));

		String url = "http://fs.example/mobile/static/rule.html";
		BlowWebView web = Robolectric.buildActivity(BlowWebView.class, new Intent().putExtra("url", url)).setup().get();
		// The shadow records the URL loaded into the WebView.
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		// ShareBlow takes the sale's reply as it comes from the server
		SaleStateResponse sale = new Gson().fromJson(post("http://api.travelmall.example/mobile/sale/getById", "id=1"), SaleStateResponse.class);
		ShareBlow share = Robolectric.buildActivity(ShareBlow.class, new Intent().putExtra("blowshare", sale)).setup().get();
		assertEquals("(第1期)轻薄笔记本电脑 13 英寸", ((TextView) share.findViewById(R.id.blow_share_title)).getText().toString());
		// 35 numbers remain: 60 needed minus the 25 sold.
		assertEquals("还需： 35", ((TextView) share.findViewById(R.id.blow_share_still)).getText().toString());
		assertTrue(share.isFinishing());
		assertNotNull(OnekeyShare.lastShared.getViewToShare());
	}

	@Test
	public void olderWinnerFormPostsForTheWinner() {
		// the older screen posts with the async client's cookies, which the login page's sign-in fills
		signIn(Robolectric.buildActivity(SettingLogin.class).setup().get());
		Blow blow = openBlow();
		BlowDetail detail = openDetail(blow, "降噪耳机");
		detail.findViewById(R.id.blow_blowbtn).performClick();
		// Signed in already, the detail opens the order directly.
		payWithBalance(start(detail, BlowOrder.class), 20);
		BlowInputInfo form = Robolectric.buildActivity(BlowInputInfo.class,
				new Intent().putExtra(BlowInputInfo.SALE_ID_EXTRA, detail.saleId)).setup().get();
		form.findViewById(R.id.exchange_sure).performClick();
		assertEquals("请填写中奖人姓", toast());
		type(form, R.id.exchange_lastname, "LIN");
		type(form, R.id.exchange_firstname, "XIAO");
		type(form, R.id.exchange_cer_no, "E12345678");
		pickDate(form, R.id.exchange_cer_valid);
		// a fixed line with its area code, which holds a 0 after the first
		type(form, R.id.exchange_phone, "010-62345678");
		// "lin@" has no domain, so the email check fails.
		type(form, R.id.exchange_email, "lin@");
		form.findViewById(R.id.exchange_sure).performClick();
		assertEquals("请填写正确的邮箱", toast());
		type(form, R.id.exchange_email, "lin@example.com");
		form.findViewById(R.id.exchange_sure).performClick();
		StandIn.waitFor(form::isFinishing);
		// This form's success toast differs from the newer form's.
		assertEquals("提交成功", toast());
	}

	/** A form POST to the stand-in server, as the app's requests make it. */
	private static String post(String url, String form) throws Exception {
		// setDoOutput makes HttpURLConnection send a POST with a request body.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The form body is sent as UTF-8, and the reply is decoded with the same charset.
			out.write(form.getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream; with a 4096-byte buffer it never returns
			// 0, so the loop ends only there.
			for (int n; (n = in.read(buf)) > 0; ) {
				b.write(buf, 0, n);
			}
			return b.toString("UTF-8");
		}
	}
}
