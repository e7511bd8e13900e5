/*
 * Drives the launcher screen under Robolectric in a Chinese locale, and in English for one test.
 * Each test resets StandIn, resolves the package's launch intent, builds HomeActivity through its
 * whole lifecycle and drains the main looper before checking views. Clicks are checked by reading
 * the next started intent from the activity's shadow. The popup that opens by itself is detected
 * by advancing the looper clock and sleeping real time in turns.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeActivityTest {

	@Before
	public void setUp() {
		// Runs before every test, so each launch begins only after StandIn.reset().
		StandIn.reset();
	}

	private HomeActivity launch() {
		// Resolving the manifest's launcher intent, instead of building one, also checks that
		// HomeActivity is the declared entry point, as asserted next.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		// setup() runs create, start and resume. Idling then runs what those steps posted to the
		// main looper, so views filled through posted work are in place before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void launcherOpensHomeWithGalleryAndBottomBar() {
		HomeActivity home = launch();
		assertSame(RuntimeEnvironment.getApplication(), FqqApplication.getInstance());
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery);
		// Chinese: mall, lucky draw, tickets, weather
		assertEquals(4, gallery.getAdapter().getCount());
		assertEquals("航班动态", ((TextView) home.findViewById(R.id.tv_flight)).getText().toString());
		assertEquals("设置", ((TextView) home.findViewById(R.id.tv_setting)).getText().toString());
		// the start copies the airport database out of the assets
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("fqq2.db").exists());
	}

	@Test
	public void entriesStartTheirScreens() {
		HomeActivity home = launch();
		home.findViewById(R.id.tv_flight).performClick();
		// getNextStartedActivity removes the intent it returns, so each check reads only the
		// intent its own click produced.
		assertEquals(Flight.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.tv_setting).performClick();
		assertEquals(Setting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery);
		Class<?>[] targets = {Mall.class, Blow.class, TicketSearch.class, Weather.class};
		for (int i = 0; i < targets.length; i++) {
			// Gallery positions 0 to 3 map in order onto the four targets, and the position is
			// also passed as the id.
			gallery.performItemClick(null, i, i);
			assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Idles the main looper, 200 ms of its clock at a time, for up to 8 s of it (the popup's thread sleeps in real time). */
	private static boolean popupOpensWithinEightSeconds() throws InterruptedException {
		// 40 rounds × 200 ms gives 8 s of looper clock. The rounds also add up to 40 × 50 ms = 2 s
		// of real sleep, which gives the popup's thread time of its own.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// getLatestPopupWindow is null until some popup was shown. isShowing rules out one
			// that was already dismissed.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (popup != null && popup.isShowing()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void popupOpensByItselfOnceTheHomeImageHasFaded() throws InterruptedException {
		HomeActivity home = launch();
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_img).getVisibility());
		assertTrue(popupOpensWithinEightSeconds());
		assertEquals(View.GONE, home.findViewById(R.id.home_img).getVisibility());
	}

	@Test
	@Config(qualifiers = "en")
	public void englishHomeShowsOnlyTicketsAndWeather() throws InterruptedException {
		HomeActivity home = launch();
		// The method-level qualifier replaces the class's zh-rCN for this test only.
		assertTrue(FqqApplication.getInstance().isEnglish());
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals(View.GONE, home.findViewById(R.id.tv_service).getVisibility());
		// With two items, position 0 starts TicketSearch.
		gallery.performItemClick(null, 0, 0);
		assertEquals(TicketSearch.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// no home image: no popup opens by itself
		assertFalse(popupOpensWithinEightSeconds());
	}
}
