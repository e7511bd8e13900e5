package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.PrefUtil;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import com.cysafen.module.entity.ShoppingItem;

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
public class MallJobsWip {

	@Before
	public void setUp() {
		StandIn.reset();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	private static Mall openMall() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		HomeActivity home = start(HomeActivity.class, launch);
		((Gallery) home.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
		return next(home, Mall.class);
	}

	/** Home -> Mall: the recommended list with its headers, the sort tabs, a category and the search icon. */
	@Test
	public void mallListsSortsAndOpensCategoryAndSearch() {
		final Mall mall = openMall();
		StandIn.waitFor(() -> mall.adapter != null && mall.adapter.getCount() > 0);
		ArrayList<String> titles = titles(mall.adapter);
		assertTrue(titles.toString(), titles.contains("上海-东京 往返机票 特价"));
		assertFalse(titles.toString(), titles.contains("日本 单次旅游签证 代办")); // not recommended
		// the 人气 tab: most sold first
		mall.findViewById(R.id.tv_label_three).performClick();
		StandIn.waitFor(() -> mall.adapter.getCount() == 5);
		assertEquals("迪士尼乐园 一日门票", mall.adapter.getItem(0) instanceof ShoppingItem ? ((ShoppingItem) mall.adapter.getItem(0)).getTitle() : null);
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
		StandIn.waitFor(() -> sort.adapter != null && sort.adapter.getCount() == 1);
		assertEquals("日本 单次旅游签证 代办", ((ShoppingItem) sort.adapter.getItem(0)).getTitle());
		mall.findViewById(R.id.rightIv).performClick();
		next(mall, MallSearchList.class);
	}

	/** MallSearchList: 3 recommended, a keyword search saved to "mallHistory", a history pick, no result. */
	@Test
	public void searchShowsGuessesFindsByKeywordAndKeepsHistory() {
		final MallSearchList search = start(MallSearchList.class, new Intent());
		StandIn.waitFor(() -> search.guessLayout.getVisibility() == View.VISIBLE);
		assertEquals("迪士尼乐园 一日门票", ((TextView) search.guessLayout.findViewById(R.id.tv_title2)).getText().toString());
		search.guessLayout.findViewById(R.id.rl_item).performClick();
		assertTrue(shadowOf(search).getNextStartedActivity().getIntExtra("id", 0) > 1000);
		search.searchEditText.setText("门票");
		search.searchButton.performClick();
		StandIn.waitFor(() -> search.resultAdapter != null && !search.isRequesting);
		assertEquals(Arrays.asList("迪士尼乐园 一日门票"), titles(search.resultAdapter));
		assertEquals("门票", PrefUtil.getString("mallHistory", null));
		search.searchEditText.setText("火星");
		search.searchButton.performClick();
		StandIn.waitFor(() -> !search.isRequesting);
		assertEquals("很抱歉,没有找到\"火星\"相关的结果~", ShadowToast.getTextOfLatestToast());
		assertEquals("门票", PrefUtil.getString("mallHistory", null));
		// a new screen lists the saved keyword; picking it searches again
		final MallSearchList again = start(MallSearchList.class, new Intent());
		assertEquals(Arrays.asList("门票"), again.historyList);
		findText(again.historyLayout, "门票").performClick();
		StandIn.waitFor(() -> again.resultAdapter != null && !again.isRequesting);
		assertEquals(1, again.resultAdapter.getCount());
		again.searchEditText.setText("  ");
		again.searchButton.performClick();
		assertEquals(again.getString(R.string.input_keyword_search), ShadowToast.getTextOfLatestToast());
	}

	/** A FEATURE banner of the mall opens MallFeature with the topic's sales. */
	@Test
	public void featureBannerListsItsSales() {
		final Mall mall = openMall();
		StandIn.waitFor(() -> mall.topViewPager.getCurrentItem() != null);
		for (int i = 0; i < 5 && !"FEATURE".equals(mall.topViewPager.getCurrentItem().getType()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		}
		mall.topViewPager.performClick();
		MallFeature feature = next(mall, MallFeature.class);
		assertEquals(Arrays.asList("迪士尼乐园 一日门票", "境外随身 WiFi 七天"), titles((android.widget.BaseAdapter) ((android.widget.HeaderViewListAdapter) feature.listView.getAdapter()).getWrappedAdapter()));
		feature.listView.performItemClick(null, feature.listView.getHeaderViewsCount(), 0);
		assertEquals(1102, shadowOf(feature).getNextStartedActivity().getIntExtra("id", 0));
	}

	static View findText(View v, String text) {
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

	private static ArrayList<String> titles(android.widget.BaseAdapter adapter) {
		ArrayList<String> t = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			t.add(((ShoppingItem) adapter.getItem(i)).getTitle());
		}
		return t;
	}
}
