/*
 * Acts as the process-wide application object. onCreate publishes itself through a static
 * instance, then sets up push, screen metrics and image loading, location and language, and
 * finally tries a silent login when a saved user name and password exist. It holds session state
 * that other classes read and change: the cookie store, the logged-in flag, uid, the located city
 * and the English flag. It also keeps a static stack of BaseTitleActivity instances so that
 * screens of one class can be finished together.
 */
package com.cysafen.fqqmobile;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.PrefUtil;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.cysafen.fqqmobile.activity.BaseTitleActivity;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.amap.api.location.f_2;

import java.io.File;
import java.util.Locale;
import java.util.Stack;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

public class FqqApplication extends Application {

	public static final boolean DEBUG = false;

	static FqqApplication instance;

	/**
	 * Pixel sizes set in initSdks; screenHeight excludes the status bar.
	 */
	public int screenWidth;
	public int screenHeight;

	private String uid;
	public boolean flagE;
	public boolean blowStarted;// 已从首页进入开售会
	public boolean presentReceived;// 已领取礼品
	public boolean showLabelCircle;// 开售会标签显示红点
	private LoginManager loginManager;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private CookieStore cookieStore = new BasicCookieStore();

	/**
	 * Created by the first addActivity call; finishActivities expects at least one add to have
	 * happened.
	 */
	private static Stack<BaseTitleActivity> activityStack;
	public String defaultText = "";

	boolean loggedIn = false;
	public String city = null;// 当前的定位城市
	public boolean english = false;
	LoginManager.LoginListener loginListener = new LoginCallback(this);

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// initSdks must run before initImageLoader because it fills screenWidth and screenHeight,
		// which size the image memory cache.
		initSdks();
		initImageLoader();
		initLocation();
		initLanguage();
		loginManager = LoginManager.getInstance();
		// The listener must be set before login because the login handlers call listener methods
		// without checking for null.
		loginManager.setListener(loginListener);
		// 是否登录过？
		String userName = PrefUtil.getString("user_name", null);
		String password = PrefUtil.getString("user_pwd", null);
		// Auto-login runs only when both keys are stored; otherwise the app starts logged out.
		if (userName != null && password != null) {
			loginManager.login(userName, password);
		}
	}

	public void addActivity(BaseTitleActivity activity) {
		if (null == activityStack) {
			activityStack = new Stack<BaseTitleActivity>();
		}
		activityStack.add(activity);
	}

	/**
	 * Walks from the top of the stack down by index, so removing an entry never shifts entries not
	 * yet visited. It matches the exact runtime class, not subclasses, and still removes
	 * activities that are already finishing.
	 */
	public void finishActivities(Class<?> cls) {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).getClass().equals(cls)) {
				if (!activityStack.get(i).isFinishing())
					activityStack.get(i).finish();
				activityStack.remove(i);
			}
		}
	}

	/**
	 * 初始化定位功能
	 */
	private void initLocation() {
		f_2 locationManager = f_2.a(this);
		locationManager.a(false);
		// Passes the manager a LocationCallback bound to this application; its fixes lead to
		// GeocodeCallback setting city.
		locationManager.b("lbs", -1L, 100.0F, new LocationCallback(this));
	}

	/**
	 * 根据系统语言记录是否为英文环境
	 */
	private void initLanguage() {
		// Locale.toString gives strings such as "en_US" or "zh_CN", and contains("en") marks the
		// first as English. The result is saved to preferences and then read back into english.
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.toString();
		PrefUtil.putBoolean("isEnglish", language.contains("en"));
		if (PrefUtil.getBoolean("isEnglish", false)) {
			english = true;
		}
	}

	public void enableAutoLogin() {
		loginManager.setAutoLogin(true);
	}

	/**
	 * 是否登录中
	 */
	public boolean isLoginInProgress() {
		return loginManager.isLoggingIn();
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isEnglish() {
		return english;
	}

	public void setEnglish(boolean english) {
		this.english = english;
	}

	public static FqqApplication getInstance() {
		return instance;
	}

	/**
	 * @return the imageLoader
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * @param imageLoader
	 *            the imageLoader to set
	 */
	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	/**
	 * @return the displayOptions
	 */
	public DisplayImageOptions getDisplayOptions() {
		return displayOptions;
	}

	/**
	 * @param displayOptions
	 *            the displayOptions to set
	 */
	public void setDisplayOptions(DisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
	}

	/**
	 * Swaps in a new empty store. Clients that already hold the previous store keep it, so only
	 * later getCookieStore calls see the reset.
	 */
	public void clearSession() {
		cookieStore = new BasicCookieStore();
		defaultText = "";// Volley 请求带的会话 cookie
		loggedIn = false;
	}

	private void initSdks() {
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		screenHeight = DensityUtil.getScreenHeight(this) - DensityUtil.getStatusBarHeight(this);
		imageLoader = ImageLoader.getInstance();
		// Shared display options: default_pic for empty URIs and failures, memory and disk caching
		// on, and corners rounded by 1 pixel.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic)
				.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(1)).build();
	}

	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, AppUtils.cacheDir(this).getAbsolutePath() + File.separator + "imagecache");

		// Decoded images in memory are capped at screenWidth by one fifth of screenHeight, for
		// example 1080 x 369 when the usable area is 1080 x 1845. The memory cache is 2 MB, three
		// threads run, and the newest requests are served first (LIFO).
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(screenWidth, screenHeight / 5)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir))
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
}
