/*
 * Robolectric tests drive the photo diary end to end, through FindActivity, FindTrackActivity,
 * FindShareActivity and FindShareModelActivity. Before each test, setUp grants location
 * permissions, plants a last known GPS location and registers MediaStandIn under the media store
 * authority. The shadows listed in @Config replace geocoding and WebView framing in every test.
 * The helpers build on each other: openFind opens the diary, shoot answers the camera intent,
 * findWithTwoPhotos takes two shots, openTrack replays a tap on the first day, and cell reads a
 * grid cell. Tests then check rows fetched by id through RecordDao, files in the dated camera
 * folder, and what the views, dialogs and toasts show.
 */
package com.cysafen.fqqmobile.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.db.RecordDao;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;
import com.cysafen.fqqmobile.view.ShareLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.util.DateUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;
import model.FindPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Photo tracks ("Find"): FindActivity is started by intent (nothing in the app routes to it), the
 * camera is answered through the activity result, the device stands at Shanghai Pudong (last known
 * GPS fix, and a geocoder that names the place).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = {FindJobsTest.PudongGeocoder.class, FindJobsTest.LaidOutWebView.class})
public class FindJobsTest {

	/** The device's geocoder: every point is in Shanghai Pudong. */
	@Implements(Geocoder.class)
	public static class PudongGeocoder {
		/**
		 * Ignores maxResults and always returns exactly one address, so every lookup yields the
		 * same locality, sub-locality, admin area and country.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address a = new Address(Locale.CHINA);
			// Locality and admin area hold the same text. The stored tags still list only three
			// places (locality, sub-locality, country), and the group header dialog offers three
			// items.
			a.setLocality("上海市");
			a.setSubLocality("浦东新区");
			a.setAdminArea("上海市");
			a.setCountryName("中国");
			// Echoing the queried point back keeps the address's coordinates equal to the location
			// that was looked up.
			a.setLatitude(latitude);
			a.setLongitude(longitude);
			return Collections.singletonList(a);
		}
	}

	/**
	 * A WebView takes the frame its layout gives it (Robolectric's page engine would leave it 0 x 0,
	 * and the map screenshots need a size).
	 */
	@Implements(WebView.class)
	public static class LaidOutWebView extends ShadowWebView {
		@RealObject
		private WebView self;

		@Implementation
		protected boolean setFrame(int left, int top, int right, int bottom) {
			// The @Direct method on ViewFrame invokes View's real setFrame on self. Calling
			// self.setFrame instead would land back in this shadow method.
			return reflector(ViewFrame.class, self).setFrame(left, top, right, bottom);
		}
	}

	// Reflector interface bound to View. Its one method copies View.setFrame's name and parameter
	// types so the reflector can locate it.
	@ForType(View.class)
	interface ViewFrame {
		@Direct
		boolean setFrame(int left, int top, int right, int bottom);
	}

	/**
	 * The device's media store: the camera intent's file address (the app targets SDK 19) is
	 * scanned before the camera starts; the scanned file keeps its file address here.
	 */
	public static class MediaStandIn extends ContentProvider {
		/**
		 * Answers every provider call the same way: arg is read as a file path and wrapped as a
		 * file Uri under EXTRA_STREAM, while method and extras are ignored.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * Returning true reports the provider as loaded when Robolectric sets it up.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining provider operations give nothing back: null cursors, types and inserted
		 * Uris, and zero affected rows.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	// The test application. Its external cache dir holds the FQQcamera folders that the assertions
	// inspect.
	private Application app;
	// Today's date as DateUtil formats it. The same text names the day's camera folder and appears
	// in stored rows, headers and the share template text.
	private String today;

	@Before
	public void setUp() throws Exception {
		StandIn.reset();
		app = RuntimeEnvironment.getApplication();
		today = DateUtil.formatDate(System.currentTimeMillis());
		// Both permissions are granted up front, so location reads in the app are allowed without
		// any prompt.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// 31.2222 and 121.5444 return in rows as the text "31.2222" and inside the drawline call
		// the map receives.
		fix.setLatitude(31.2222);
		fix.setLongitude(121.5444);
		fix.setTime(System.currentTimeMillis());
		// The provider is both enabled and given a last known location, which the activities can
		// then read for new photos.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Binds MediaStandIn to MediaStore.AUTHORITY, so media store calls made during the camera
		// step resolve to its call method.
		Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
	}

	// ---- helpers

	private FindActivity openFind() {
		// setup() runs create, start, resume and visible, so the screen is laid out before the
		// wait below.
		final FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
		// the place is looked up on a thread while the screen opens
		StandIn.waitFor(() -> find.hasRegions);
		return find;
	}

	private File cameraDay(String date) {
		// Per-day folder FQQcamera/<date> in the external cache. Files inside are named by row id,
		// so row 1 is cameraDay(today)/1.
		return new File(app.getExternalCacheDir(), "FQQcamera/" + date);
	}

	/** Taps the camera button and answers the camera: it writes the picture and returns resultCode. */
	private static void shoot(Activity screen, int resultCode) throws Exception {
		screen.findViewById(R.id.find_camera).performClick();
		// Consumes the intent the click started, so each call sees its own camera intent and not
		// an earlier one.
		ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// EXTRA_OUTPUT holds a file address, so getPath() gives the filesystem path where the
		// picture must be written.
		Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Only a successful shot writes a picture. After a cancel, the activity finds nothing at
		// the path.
		if (resultCode == Activity.RESULT_OK) {
			// A 64x48 solid blue bitmap compressed to JPEG at quality 90 gives a non-empty file,
			// which later checks test with length() > 0.
			Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.BLUE);
			try (FileOutputStream f = new FileOutputStream(out.getPath())) {
				picture.compress(Bitmap.CompressFormat.JPEG, 90, f);
			}
		}
		// receiveResult hands the result back with the request code the activity used for
		// shot.intent. The empty Intent carries no data.
		shadowOf(screen).receiveResult(shot.intent, resultCode, new Intent());
		// Idling the main looper runs whatever the result posted, such as list refreshes, before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** FindActivity with two photos taken today; returns it after the second shot. */
	private FindActivity findWithTwoPhotos() throws Exception {
		FindActivity find = openFind();
		// In a test that adds no rows first, these two shots become rows 1 and 2.
		shoot(find, Activity.RESULT_OK);
		shoot(find, Activity.RESULT_OK);
		return find;
	}

	/** Opens today's track from the diary list, as a tap on the day does. */
	private FindTrackActivity openTrack(FindActivity find) {
		ListView days = (ListView) find.findViewById(R.id.find_listview);
		// A null view with position 0 and id 0 fires the list's item click listener for the first
		// day.
		days.performItemClick(null, 0, 0);
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(FindTrackActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric does not launch the started intent, so it is replayed into a freshly built
		// FindTrackActivity.
		FindTrackActivity track = Robolectric.buildActivity(FindTrackActivity.class, next).setup().get();
		// Idling lets the track screen fill its lists before tests read its children.
		shadowOf(Looper.getMainLooper()).idle();
		return track;
	}

	/** The grid cell (find_gridview) of the i-th photo of the first group. */
	private static View cell(FindTrackActivity track, int i) {
		// Idle first: getChildAt only returns attached children, and before a layout pass it
		// returns null.
		shadowOf(Looper.getMainLooper()).idle();
		ListView groups = (ListView) track.findViewById(R.id.find_listview_gridview);
		ViewGroup row = (ViewGroup) groups.getChildAt(0);
		// The outer list and the grid inside each row share the id find_listview_gridview.
		// Searching from the row, not from the activity, reaches the inner grid.
		ViewGroup grid = (ViewGroup) row.findViewById(R.id.find_listview_gridview);
		// Callers use getParent().getChildCount() on the returned cell to count the photos in the
		// first group.
		return grid.getChildAt(i);
	}

	/** Lets the screen lay out the map it has just shown. */
	private static void showMap(WebView map) {
		// Idling lets the pending layout give the map its frame through LaidOutWebView, so the
		// screenshot that follows has a real size.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static FindPhoto row(Context c, int id) {
		// A new RecordDao on the given context reads the row whose id matches the photo's file
		// name.
		return new RecordDao(c).getDailyById(id);
	}

	// ---- jobs

	@Test
	public void findStoresTwoPhotosForTodayListsTheDayAndOpensItsTrack() throws Exception {
		FindActivity find = findWithTwoPhotos();

		// files named by the ids of their rows, in today's folder
		assertTrue(new File(cameraDay(today), "1").isFile());
		assertTrue(new File(cameraDay(today), "2").isFile());
		FindPhoto first = row(find, 1);
		FindPhoto second = row(find, 2);
		assertEquals(today, first.getDate());
		// "0" marks the cover. The first photo starts as the cover, and the cover test later shows
		// a photo made cover getting "0".
		assertEquals("0", first.getCoverFlag());
		assertEquals("1", second.getCoverFlag());
		assertEquals("上海市", first.getLocation());
		// Locality, sub-locality and country are joined with commas. The admin area repeats the
		// locality, so it appears only once.
		assertEquals("上海市,浦东新区,中国", first.getTags());
		// The latitude is stored as text, exactly as the location given in setUp.
		assertEquals("31.2222", first.getLatitude());

		// one day in the list, shown by its cover
		ListView days = (ListView) find.findViewById(R.id.find_listview);
		assertEquals(1, days.getAdapter().getCount());
		// Idle so the list lays out its first row before getChildAt(0) reads it.
		shadowOf(Looper.getMainLooper()).idle();
		View day = days.getChildAt(0);
		assertEquals("上海市", ((TextView) day.findViewById(R.id.find_possiton)).getText().toString());
		assertEquals(today, ((TextView) day.findViewById(R.id.find_texttime)).getText().toString());

		FindTrackActivity track = openTrack(find);
		assertEquals(today, track.date);
		// The parent of cell 0 is the first group's grid, which holds both of today's photos.
		assertEquals(2, ((ViewGroup) cell(track, 0).getParent()).getChildCount());
	}

	@Test
	public void findTrackModeShowsEachDayWithItsPhotos() throws Exception {
		// Now minus 86,400,000 ms, formatted the same way as today.
		String yesterday = DateUtil.formatDate(System.currentTimeMillis() - 24 * 3600 * 1000L);
		// This row goes in before the two shots, through RecordDao directly, with no camera
		// involved.
		new RecordDao(app).addDaily(new FindPhoto("0", "0", yesterday, "上海市", "31.2222", "121.5444", "上海市", "1"));
		// mkdirs returns false if the folder already exists, so the test requires a fresh folder
		// for yesterday.
		assertTrue(cameraDay(yesterday).mkdirs());
		FindActivity find = findWithTwoPhotos();
		find.findViewById(R.id.track).performClick();
		ListView days = (ListView) find.findViewById(R.id.find_listview_gridview);
		// Track mode groups photos by day: one group for yesterday and one for today.
		assertEquals(2, days.getAdapter().getCount());
		java.util.Map<String, android.widget.AdapterView<?>> grids = new java.util.HashMap<>();
		for (int i = 0; i < 2; i++) {
			// Rows are built straight from the adapter without layout. Each group's grid is keyed
			// by its header text, which is the group's date.
			View day = days.getAdapter().getView(i, null, days);
			grids.put(((TextView) day.findViewById(R.id.find_listview_place)).getText().toString(),
					(android.widget.AdapterView<?>) day.findViewById(R.id.find_listview_gridview));
		}
		assertEquals(2, grids.get(today).getAdapter().getCount());
		// Yesterday's single row is counted, even though its folder holds no file.
		assertEquals(1, grids.get(yesterday).getAdapter().getCount());
		// a photo opens the day's photos to share, as on the track page
		android.widget.AdapterView<?> grid = grids.get(today);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.find_gridview_imageview).performClick();
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(FindShareActivity.class.getName(), next.getComponent().getClassName());
		// The date extra tells the share screen which day's photos to page through.
		assertEquals(today, next.getStringExtra("date"));
	}

	@Test
	public void findCameraCancelledStoresNothing() throws Exception {
		FindActivity find = openFind();
		shoot(find, Activity.RESULT_CANCELED);
		// No row is written for a cancelled shot.
		assertEquals(0, new RecordDao(find).countDaily());
		// no empty picture is left where the photo was to go
		assertEquals(0, cameraDay(today).list().length);
		assertEquals(0, ((ListView) find.findViewById(R.id.find_listview)).getAdapter().getCount());
	}

	@Test
	public void findModesMapAndScreenshotAndBackKey() throws Exception {
		FindActivity find = findWithTwoPhotos();
		View list = find.findViewById(R.id.find_listview);
		View tracks = find.findViewById(R.id.find_listview_gridview);
		WebView map = (WebView) find.findViewById(R.id.find_webview);

		find.findViewById(R.id.track).performClick();
		assertEquals(View.VISIBLE, tracks.getVisibility());
		// The day list is hidden as INVISIBLE, not GONE, while track mode is shown.
		assertEquals(View.INVISIBLE, list.getVisibility());

		find.findViewById(R.id.label).performClick();
		assertEquals(View.VISIBLE, map.getVisibility());
		// Map mode loads the bundled asset page and shows loadingDialog2 until the page reports it
		// has finished.
		assertEquals("file:///android_asset/map.html", shadowOf(map).getLastLoadedUrl());
		assertTrue(find.loadingDialog2.isShowing());
		// the page has loaded: centred on today's first photo, both points marked and joined
		shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/map.html");
		assertFalse(find.loadingDialog2.isShowing());
		String drawn = shadowOf(map).getLastLoadedUrl();
		// drawline receives one [lat,lng] pair per photo of today. The regex accepts any digits
		// after 31.2 and 121.5.
		assertTrue(drawn, drawn.matches("javascript: drawline\\( \\[\\[31\\.2\\d*,121\\.5\\d*\\],\\[31\\.2\\d*,121\\.5\\d*\\]\\]\\)"));

		// the camera button takes a screenshot of the map
		showMap(map);
		// In FindActivity's map mode, the camera button saves a file named with the prefix cap
		// directly in FQQcamera, not in a dated folder.
		find.findViewById(R.id.find_camera).performClick();
		File[] caps = new File(app.getExternalCacheDir(), "FQQcamera").listFiles((d, n) -> n.startsWith("cap"));
		assertEquals(1, caps.length);
		assertTrue(caps[0].length() > 0);

		// back: map -> track -> list -> closed
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, tracks.getVisibility());
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, list.getVisibility());
		// Two back presses only switch modes. The activity finishes only on the third press, from
		// list mode.
		assertFalse(find.isFinishing());
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(find.isFinishing());
	}

	@Test
	public void findWithoutPhotosListsNoDayAndDrawsNoMap() {
		FindActivity find = openFind();
		assertEquals(0, ((ListView) find.findViewById(R.id.find_listview)).getAdapter().getCount());
		find.findViewById(R.id.label).performClick();
		WebView map = (WebView) find.findViewById(R.id.find_webview);
		// With no photos, finishing the page dismisses the dialog but sends no drawline call, so
		// the asset page stays the last loaded URL.
		shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/map.html");
		assertFalse(find.loadingDialog2.isShowing());
		assertEquals("file:///android_asset/map.html", shadowOf(map).getLastLoadedUrl());
	}

	@Test
	public void trackRelabelsSetsTheCoverAndDeletes() throws Exception {
		FindActivity find = findWithTwoPhotos();
		FindTrackActivity track = openTrack(find);
		TextView edit = (TextView) track.findViewById(R.id.rightTv);
		assertEquals("编辑", edit.getText().toString());

		// relabel the second photo with another of its places
		edit.performClick();
		// In edit mode, tapping a cell's image selects it. Outside edit mode the same tap opens
		// the share screen, as the share test shows.
		assertEquals("取消", edit.getText().toString());
		cell(track, 1).findViewById(R.id.find_gridview_imageview).performClick();
		track.findViewById(R.id.move).performClick();
		AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
		// The title counts the selected photos, one here.
		assertEquals("共1张相片", shadowOf(places).getTitle().toString());
		// The items are the photo's places in tag order, so item 1 is the sub-locality.
		assertEquals("浦东新区", shadowOf(places).getItems()[1].toString());
		shadowOf(places).clickOnItem(1);
		assertEquals("浦东新区", row(track, 2).getLocation());
		// Only row 2, the selected photo, takes the new place. Row 1 keeps its own.
		assertEquals("上海市", row(track, 1).getLocation());
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// After the move, edit mode ends and the label returns to its first text.
		assertEquals("编辑", edit.getText().toString());

		// long press: the second photo becomes the cover
		cell(track, 1).findViewById(R.id.find_gridview_imageview).performLongClick();
		AlertDialog cover = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设为封面？", shadowOf(cover).getTitle().toString());
		cover.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The flags swap: the chosen photo gets "0" and the former cover "1". Only the cover's
		// cell shows the find_gridview_cover badge.
		assertEquals("0", row(track, 2).getCoverFlag());
		assertEquals("1", row(track, 1).getCoverFlag());
		assertEquals(View.VISIBLE, cell(track, 1).findViewById(R.id.find_gridview_cover).getVisibility());
		assertEquals(View.GONE, cell(track, 0).findViewById(R.id.find_gridview_cover).getVisibility());

		// delete the first photo: its file goes, its row is hidden
		edit.performClick();
		cell(track, 0).findViewById(R.id.find_gridview_imageview).performClick();
		track.findViewById(R.id.delete).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(cameraDay(today), "1").exists());
		// Deleting keeps the row but sets visible to "0". The grid then shows a single cell.
		assertEquals("0", row(track, 1).getVisible());
		assertEquals(1, ((ViewGroup) cell(track, 0).getParent()).getChildCount());

		// the diary shows the day by its new cover and place
		FindActivity again = Robolectric.buildActivity(FindActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View day = ((ListView) again.findViewById(R.id.find_listview)).getChildAt(0);
		assertEquals("浦东新区", ((TextView) day.findViewById(R.id.find_possiton)).getText().toString());
	}

	@Test
	public void trackGroupHeaderRelabelsTheWholeGroup() throws Exception {
		FindTrackActivity track = openTrack(findWithTwoPhotos());
		// with nothing selected in edit mode, relabelling offers nothing
		track.findViewById(R.id.rightTv).performClick();
		track.findViewById(R.id.move).performClick();
		// Robolectric resets shadow state between tests, so a null result means no dialog was
		// shown at all in this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A second tap leaves edit mode, so the header tap below is handled outside it.
		track.findViewById(R.id.rightTv).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		View header = ((ViewGroup) ((ListView) track.findViewById(R.id.find_listview_gridview)).getChildAt(0))
				.findViewById(R.id.find_listview_place);
		assertEquals(today, ((TextView) header).getText().toString());
		header.performClick();
		AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择", shadowOf(places).getTitle().toString());
		// Locality, sub-locality and country: the three distinct tag values.
		assertEquals(3, shadowOf(places).getItems().length);
		shadowOf(places).clickOnItem(2);
		// Item 2, the country, is written to every photo in the group.
		assertEquals("中国", row(track, 1).getLocation());
		assertEquals("中国", row(track, 2).getLocation());
	}

	@Test
	public void trackDeletingTheCoverMakesTheNextPhotoTheCover() throws Exception {
		FindTrackActivity track = openTrack(findWithTwoPhotos());
		track.findViewById(R.id.rightTv).performClick();
		cell(track, 0).findViewById(R.id.find_gridview_imageview).performClick();
		track.findViewById(R.id.delete).performClick();
		// Photo 1 was the cover. Once it is deleted, the cover flag "0" passes to photo 2.
		assertEquals("0", row(track, 2).getCoverFlag());
		// with nothing selected, delete does nothing
		track.findViewById(R.id.rightTv).performClick();
		track.findViewById(R.id.delete).performClick();
		assertTrue(new File(cameraDay(today), "2").isFile());
		// getDailyByDate returns one row, so hidden rows are not counted.
		assertEquals(1, new RecordDao(track).getDailyByDate(today).size());
	}

	@Test
	public void trackMapScreenshotAndCameraWithPlaceDialog() throws Exception {
		FindTrackActivity track = openTrack(findWithTwoPhotos());
		WebView map = (WebView) track.findViewById(R.id.find_webview);

		track.findViewById(R.id.label).performClick();
		assertEquals(View.VISIBLE, map.getVisibility());
		shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/map.html");
		// Both photos share the location from setUp, so the line joins two identical points.
		assertEquals("javascript: drawline( [[31.2222,121.5444],[31.2222,121.5444]])", shadowOf(map).getLastLoadedUrl());

		// screenshot of the map: a file named by its row's id, the row first in the day's group
		showMap(map);
		// Here the screenshot takes the next row id, 3, stored with type "1" and as a file in
		// today's folder. FindActivity's cap file gets no dated file.
		track.findViewById(R.id.find_camera).performClick();
		assertTrue(new File(cameraDay(today), "3").length() > 0);
		assertEquals("1", row(track, 3).getType());
		assertEquals(View.VISIBLE, track.findViewById(R.id.find_listview_gridview).getVisibility());
		// After the screenshot the grid is shown again, and the group holds three cells.
		assertEquals(3, ((ViewGroup) cell(track, 0).getParent()).getChildCount());

		// camera cancelled: no place dialog
		ShadowAlertDialog.reset();
		shoot(track, Activity.RESULT_CANCELED);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The cancelled shot used up no row id, so the next photo becomes row 4.
		assertFalse(new File(cameraDay(today), "4").exists());

		// a photo: the places of where it was taken, the first checked
		shoot(track, Activity.RESULT_OK);
		// The place dialog appears only after the lookup, so the test waits for it to exist.
		StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("浦东新区", shadowOf(places).getItems()[1].toString());
		shadowOf(places).clickOnItem(1);
		// The first item starts checked, and item 1 is checked as well. Tags then list both
		// checked places, and the location is the first of them.
		places.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FindPhoto photo = row(track, 4);
		assertEquals("上海市", photo.getLocation());
		assertEquals("上海市,浦东新区", photo.getTags());
		assertTrue(new File(cameraDay(today), "4").length() > 0);
		// Four cells: two photos, the screenshot and this photo.
		assertEquals(4, ((ViewGroup) cell(track, 0).getParent()).getChildCount());
	}

	@Test
	public void shareSwipesTheDaysPhotosAndSharesATemplate() throws Exception {
		FindTrackActivity track = openTrack(findWithTwoPhotos());
		cell(track, 0).findViewById(R.id.find_gridview_imageview).performClick();
		Intent next = shadowOf(track).getNextStartedActivity();
		assertEquals(FindShareActivity.class.getName(), next.getComponent().getClassName());
		FindShareActivity photos = Robolectric.buildActivity(FindShareActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) photos.findViewById(R.id.find_share_viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		File opened = new File(next.getStringExtra("path"));
		// Which file opened first depends on the grid order, so the other photo is derived from
		// the opened file's name.
		File other = new File(cameraDay(today), opened.getName().equals("1") ? "2" : "1");
		// swipe to the other photo and share it
		pager.setCurrentItem(1 - pager.getCurrentItem());
		TextView share = (TextView) photos.findViewById(R.id.rightTv);
		assertEquals("分享", share.getText().toString());
		share.performClick();
		next = shadowOf(photos).getNextStartedActivity();
		assertEquals(FindShareModelActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(other.getAbsolutePath(), next.getStringExtra("path"));
		// The path and name come from the page currently shown, so swiping decides what is shared.
		assertEquals(other.getName(), next.getStringExtra("filename"));

		FindShareModelActivity model = Robolectric.buildActivity(FindShareModelActivity.class, next).setup().get();
		ViewPager templates = (ViewPager) model.findViewById(R.id.find_share_viewPager);
		assertEquals(3, templates.getAdapter().getCount());
		// One dot per template page.
		assertEquals(3, ((ViewGroup) model.findViewById(R.id.find_dot)).getChildCount());
		templates.setCurrentItem(2);
		// Clearing lastShared ensures the check below sees only the share triggered by this click.
		OnekeyShare.lastShared = null;
		model.findViewById(R.id.find_share_btn).performClick();
		ShareLayout shared = (ShareLayout) OnekeyShare.lastShared.getViewToShare();
		// The shared view is the current template page, index 2. Its text is the location, a
		// newline, then the date.
		assertSame(model.pageLayouts[2], shared);
		assertEquals("上海市\n" + today, shared.getModelText());
	}

	@Test
	public void trackDayWithNoPhotosLeftStillSavesAMapScreenshot() throws Exception {
		FindActivity find = findWithTwoPhotos();
		FindTrackActivity track = openTrack(find);
		track.findViewById(R.id.rightTv).performClick();
		cell(track, 0).findViewById(R.id.find_gridview_imageview).performClick();
		cell(track, 1).findViewById(R.id.find_gridview_imageview).performClick();
		track.findViewById(R.id.delete).performClick();
		// Deleting both selected photos leaves the track list with no group.
		assertEquals(0, ((ListView) track.findViewById(R.id.find_listview_gridview)).getAdapter().getCount());

		// an empty map, and its screenshot as the day's only picture
		WebView map = (WebView) track.findViewById(R.id.find_webview);
		track.findViewById(R.id.label).performClick();
		shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/map.html");
		// No photos remain, so no drawline call follows the page load.
		assertEquals("file:///android_asset/map.html", shadowOf(map).getLastLoadedUrl());
		showMap(map);
		track.findViewById(R.id.find_camera).performClick();
		assertEquals("1", row(track, 3).getType());
		// With no photo to take a place from, the screenshot row stores the date as its location.
		assertEquals(today, row(track, 3).getLocation());
		// The day's group returns, holding only the screenshot.
		assertEquals(1, ((ViewGroup) cell(track, 0).getParent()).getChildCount());

		// the diary lists no day without photos
		FindActivity again = Robolectric.buildActivity(FindActivity.class).setup().get();
		// A day whose only visible row is a type "1" screenshot is left out of the diary list.
		assertEquals(0, ((ListView) again.findViewById(R.id.find_listview)).getAdapter().getCount());
	}
}
