/*
 * Shows photo records kept in a RecordDao and stored under a FQQcamera cache directory, one
 * subdirectory per formatted date, in three modes chosen by the mode field: a list with one entry
 * per date, a track list grouped by date, and a map page in a WebView. onCreate builds the views,
 * prepares the directory and database, binds listeners and starts a MultiChoiceDialog on today's
 * directory. onResume rebuilds both adapters from the directories on disk. The camera button
 * captures a photo in list mode, and onActivityResult then adds a record; in map mode the same
 * button saves a screenshot. The back key steps from map to track to list before it finishes the
 * activity.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.cysafen.db.RecordDao;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;

import app.util.AppUtils;
import app.adapter.FindPhotoAdapter;
import app.adapter.FindTrackGroupAdapter;
import app.api.MultiChoiceDialog;
import model.FindPhoto;
import app.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class FindActivity extends BaseTitleActivity implements View.OnClickListener, FindTrackGroupAdapter.GroupActionListener {

	/**
	 * Request code that onActivityResult checks to pick out the camera result.
	 */
	private static final int CAMERA_REQUEST_CODE = 5000;
	private String cacheDir;
	/**
	 * Set by showMapMode and read back by buildPointsJson.
	 */
	String dateKey;
	String areaProvince;
	private String mapJson;
	private static final int MODE_LIST = 0;
	private static final int MODE_TRACK = 1;
	private static final int MODE_MAP = 2;
	RecordDao database;

	private FindPhotoAdapter listAdapter;
	private FindTrackGroupAdapter gridAdapter;
	private ListView gridListView;
	private ListView listView;
	private ImageButton cameraButton;
	private ImageView trackButton, labelButton;
	WebView webView;
	/**
	 * Starts at 0, which is MODE_LIST, and only the three show methods change it; onClick and
	 * goBack branch on it.
	 */
	private int mode;
	LoadingDialog2 loadingDialog2;
	private RelativeLayout background;
	private LinearLayout bottomLayout;
	private MultiChoiceDialog syncTask;
	ArrayList<FindPhoto> records;
	boolean hasRegions;
	String[] areaNames;
	String shareNote;
	Context context;
	/**
	 * Stays null until the first capture, so onActivityResult skips the cancel cleanup before
	 * then.
	 */
	private String lastPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts a statistics timing event that onDestroy ends with the same id and label.
		StatService.onEventStart(this, "FindId", "发现世界");
		context = this;
		// The order matters: initViews must run first because setBackgroundImage in initData draws
		// into background, and initData must run before startSync, which builds its path from
		// cacheDir.
		initViews();
		initData();
		bindListeners();
		startSync();
	}

	private void initViews() {
		gridListView = (ListView) findViewById(R.id.find_listview_gridview);
		cameraButton = (ImageButton) findViewById(R.id.find_camera);
		trackButton = (ImageView) findViewById(R.id.track);
		labelButton = (ImageView) findViewById(R.id.label);
		listView = (ListView) findViewById(R.id.find_listview);
		webView = (WebView) findViewById(R.id.find_webview);
		background = (RelativeLayout) findViewById(R.id.find_background);
		bottomLayout = (LinearLayout) findViewById(R.id.find_layout);

		cameraButton.setOnClickListener(this);
	}

	private void initData() {
		setBackgroundImage(true);
		database = new RecordDao(context);
		loadingDialog2 = LoadingDialog2.createLoadingDialog(this);
		// Photos live under FQQcamera in the external cache, in one subdirectory per formatted
		// date. getExternalCacheDir can return null, and then the internal cache is used.
		cacheDir = AppUtils.cacheDir(this).getAbsolutePath() + File.separator
				+ "FQQcamera";
		File dir = new File(cacheDir);
		if (!dir.exists()) {
			// Created up front so refreshRecords has a directory to list; launchCamera adds the
			// date subdirectories later.
			dir.mkdirs();
		}
	}

	private void startSync() {
		// Today's directory may not exist yet, because only launchCamera creates date directories;
		// the path is passed on as it is.
		String currentDate = DateUtil.formatDate(System.currentTimeMillis());
		String currentDir = cacheDir + File.separator + currentDate;
		syncTask = new MultiChoiceDialog(context, currentDir,
				new FindResultListener(this));
		syncTask.start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here also refreshes the lists after returning from the camera or a share
		// screen.
		refreshRecords();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new FindItemClickListener(this));
		trackButton.setOnClickListener(new FindQueryClickListener(this));
		labelButton.setOnClickListener(new FindRefreshClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_camera:
			// Track mode has no camera action, so a tap there does nothing.
			switch (mode) {
			// 拍摄
			case MODE_LIST:
				launchCamera();
				break;
			// 截图
			case MODE_MAP:
				// The screenshot goes straight into cacheDir rather than a date directory, so
				// refreshRecords, which reads only directories, never lists it.
				saveViewAsPng(webView, cacheDir + File.separator + "cap"
						+ System.currentTimeMillis() + ".jpg");
				break;
			}
			break;
		}
	}

	/**
	 * 拍摄
	 */
	private void launchCamera() {
		String currentDate = DateUtil.formatDate(System.currentTimeMillis());
		File dir = new File(cacheDir + File.separator + currentDate);
		dir.mkdirs();
		// The file is named by the next id after the largest in the database, e.g. 41 when
		// getMaxId returns 40, and sits inside today's date directory.
		long id = database.getMaxId() + 1;
		lastPath = new File(dir, String.valueOf(id)).getAbsolutePath();
		Uri uri = Uri.fromFile(new File(dir, String.valueOf(id)));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
		// thumbnail in the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, CAMERA_REQUEST_CODE);
	}

	private void setBackgroundImage(boolean hasData) {
		InputStream is;
		BitmapDrawable drawable;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel and inSampleSize 2 halves both sides, so a 1080x1920
		// image decodes to 540x960, about 1 MB, instead of about 8 MB at full size in ARGB_8888.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 2;
		// initData passes true and gets find_b; refreshRecords passes false, which gives find_b2,
		// once any date has a record with state "0".
		if (hasData) {
			is = getResources().openRawResource(R.drawable.find_b);
		} else {
			is = getResources().openRawResource(R.drawable.find_b2);
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
		drawable = new BitmapDrawable(getResources(), bitmap);
		background.setBackgroundDrawable(drawable);
	}

	private void refreshRecords() {
		// listFiles returns null when cacheDir is missing or unreadable, and the check below
		// handles that the same way as an empty directory.
		File[] fileArray = new File(cacheDir).listFiles();
		records = new ArrayList<FindPhoto>();
		// 轨迹模式：按日期分组的照片
		HashMap<String, ArrayList<FindPhoto>> photosByDate = new HashMap<String, ArrayList<FindPhoto>>();
		ArrayList<String> dates = new ArrayList<String>();
		// 每个日期目录只取第一条状态为"0"的记录
		if (fileArray != null && fileArray.length > 0) {
			for (File file : fileArray) {
				if (!file.isDirectory()) {
					continue;
				}
				// Each directory name is a date string from DateUtil.formatDate, as launchCamera
				// creates them, so the name also serves as the database query key.
				ArrayList<FindPhoto> currentRecords = (ArrayList<FindPhoto>) database
						.getDailyByDate(file.getName());
				// A date with no records gets no group, and dates come in listFiles order, which
				// Java does not guarantee to be sorted.
				if (currentRecords.size() > 0) {
					dates.add(file.getName());
					photosByDate.put(file.getName(), currentRecords);
				}
				for (FindPhoto record : currentRecords) {
					if (record.getState().equals("0")) {
						records.add(record);
						break;
					}
				}
			}
		}
		if (records.size() > 0) {
			setBackgroundImage(false);
		}
		// Both adapters are rebuilt rather than updated, so each refresh replaces the previous
		// lists entirely.
		listAdapter = new FindPhotoAdapter(getApplication(), records);
		listView.setAdapter(listAdapter);
		// This activity implements GroupActionListener and is passed in along with the grouped
		// data.
		gridAdapter = new FindTrackGroupAdapter(context, photosByDate, dates, this, false, null);
		gridListView.setAdapter(gridAdapter);
	}

	// 点击图片进入分享界面，同轨迹页
	@Override
	public void onPhotoClick(String path) {
		Intent intent = new Intent(context, FindShareActivity.class);
		// The share screen rebuilds the directory from this date name, so path must sit directly
		// inside a date directory under cacheDir.
		intent.putExtra("date", new File(path).getParentFile().getName());
		intent.putExtra("path", path);
		startActivity(intent);
	}

	// 设封面只在当天的轨迹页里
	@Override
	public void onItemLongClick(int id) {
	}

	// 将坐标加噪
	private String jitterCoordinate(String coordinate) {
		Random random = new Random();
		// nextInt(100) gives 0 to 99, which is appended after "0.00": 7 adds 0.007 and 42 adds
		// 0.0042, so the offset is always at least 0 and below 0.01.
		double d1 = Double.parseDouble("0.00" + String.valueOf(random.nextInt(100)));
		// A coordinate that is not a number makes parseDouble throw NumberFormatException.
		double d2 = Double.parseDouble(coordinate);
		return String.valueOf(d1 + d2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
			String path = "0";
			String date = DateUtil.formatDate(System.currentTimeMillis());
			ArrayList<FindPhoto> currentRecords = (ArrayList<FindPhoto>) database.getDailyByDate(date);
			// The second FindPhoto argument is "0" for the first record of today and "1" once
			// today already has one.
			if (currentRecords.size() == 0) {
				path = "0";
			} else {
				path = "1";
			}
			FindPhoto record = null;
			if (hasRegions) {
				String region = "";
				// Joins the names with commas, e.g. {"A","B"} gives "A,B", then drops the last
				// comma; areaNames must not be empty, because an empty array makes substring(0,
				// -1) throw.
				for (String area : areaNames) {
					region += area + ",";
				}
				region = region.substring(0, region.length() - 1);
				record = new FindPhoto("0", path,
						date, areaNames[0], areaProvince, shareNote, region,
						"1");
			} else {
				record = new FindPhoto("0", path,
						date, "未知区域", "", "", "", "1");
			}
			// Refreshes at once so the list and the track groups include the new record.
			database.addDaily(record);
			refreshRecords();
		} else if (requestCode == CAMERA_REQUEST_CODE && lastPath != null) {
			// A cancelled capture can leave the empty file the system made for the camera; it has
			// no record, so it goes.
			File empty = new File(lastPath);
			if (empty.length() == 0) {
				empty.delete();
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true stops the default back handling for the press, so goBack decides whether
		// the activity finishes.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void showListMode() {
		mode = MODE_LIST;
		// bottomLayout is hidden only in list mode; the track and map modes show it.
		bottomLayout.setVisibility(View.GONE);
		cameraButton.setBackgroundResource(R.drawable.find_camara_big);
		listView.setVisibility(View.VISIBLE);
		gridListView.setVisibility(View.INVISIBLE);
		webView.setVisibility(View.INVISIBLE);
	}

	final void showTrackMode() {
		mode = MODE_TRACK;
		bottomLayout.setVisibility(View.VISIBLE);
		cameraButton.setBackgroundResource(R.drawable.find_camara);
		// The eye and location2 icons mark track mode; showMapMode swaps them for eye2 and
		// location.
		trackButton.setImageDrawable(getResources().getDrawable(
				R.drawable.find_eye));
		labelButton.setImageDrawable(getResources().getDrawable(
				R.drawable.find_location2));

		listView.setVisibility(View.INVISIBLE);
		gridListView.setVisibility(View.VISIBLE);

		webView.setVisibility(View.INVISIBLE);
	}

	final void showMapMode() {
		// The map shows today's track; dateKey holds epoch milliseconds.
		dateKey = String.valueOf(System.currentTimeMillis());
		loadingDialog2.setLoadingMessage("  加载中...");
		loadingDialog2.show();

		mode = MODE_MAP;

		listView.setVisibility(View.INVISIBLE);
		gridListView.setVisibility(View.INVISIBLE);

		cameraButton.setBackgroundResource(R.drawable.screenshot);
		trackButton.setImageDrawable(getResources().getDrawable(
				R.drawable.find_eye2));
		labelButton.setImageDrawable(getResources().getDrawable(
				R.drawable.find_location));

		webView.setVisibility(View.VISIBLE);
		// The client is set before loadUrl so that it sees the loading of the local asset
		// map.html.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setWebViewClient(new FindWebViewClient(this));
		webView.loadUrl("file:///android_asset/map.html");
	}

	private void saveViewAsPng(View view, String savePath) {
		try {
			// The bitmap takes the view's current size; a view that has not been laid out has zero
			// width or height, createBitmap then throws, and the catch only prints the error.
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas();
			canvas.setBitmap(bitmap);
			view.draw(canvas);
			FileOutputStream fileOutputStream = new FileOutputStream(savePath);
			// The quality value of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a JSON array of [x,y] pairs for the day in dateKey, e.g. "[[x1,y1],[x2,y2]]", with
	 * each value shifted by jitterCoordinate, and also keeps the result in mapJson.
	 */
	final String buildPointsJson() {
		StringBuilder json = new StringBuilder();
		json.append("[");
		// dateKey must be set by showMapMode first, because a null makes parseLong throw
		// NumberFormatException.
		String date = DateUtil.formatDate(Long.parseLong(dateKey));
		ArrayList<FindPhoto> records = (ArrayList<FindPhoto>) database.getDailyByDate(date);
		for (FindPhoto record : records) {
			// Records saved without a location (未知区域) have no coordinates to draw.
			if (record.getCoordinateX() == null || record.getCoordinateX().length() == 0) {
				continue;
			}
			json.append("[").append(jitterCoordinate(record.getCoordinateX())).append(",")
					.append(jitterCoordinate(record.getCoordinateY())).append("],");
		}
		// Removes the trailing comma. With no records there is none, and the method returns "[]".
		if (json.charAt(json.length() - 1) == ',') {
			json.deleteCharAt(json.length() - 1);
		}
		json.append("]");
		mapJson = json.toString();
		return mapJson;
	}

	private void goBack() {
		// Map goes back to track and track goes back to list; only list mode finishes the
		// activity.
		switch (mode) {
		case MODE_LIST:
			finish();
			break;
		case MODE_TRACK:
			showListMode();
			break;
		case MODE_MAP:
			showTrackMode();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the timing event started in onCreate.
		StatService.onEventEnd(this, "FindId", "发现世界");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.find;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.find);
	}
}
