/*
 * Shows a page in a WebView, with the URL and title taken from the starting intent. JavaScript is
 * enabled and a JsBridge is exposed to page scripts as window.listner. injectImageClickScript
 * makes every img call JsBridge.openImage with all image URLs and the clicked one, which then
 * opens BlowImageShow at that image. The page's own title is ignored, so the intent title stays
 * shown.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;

import java.util.ArrayList;

public class Web extends BaseTitleActivity {

	WebView webView;

	String url;
	CustomLoading loadingView;
	private TextView titleView;

	public static String KEY_SHOW_IMAGE = "isShowImage";

	/** 是否显示网页里面的图片 默认显示 */
	boolean showImage;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// title is assigned before super.onCreate runs, so getTitleText returns it rather than
		// null from that point on.
		Intent intent = getIntent();
		title = intent.getStringExtra("title");

		super.onCreate(savedInstanceState);
		findViews();
		setupWebView();
		setupErrorRetry();
	}

	private void setupErrorRetry() {
		loadingView.setOnErrorClickListener(new WebReloadClickListener(this));
	}

	private void findViews() {
		webView = (WebView) findViewById(R.id.wv_blow_play);
		loadingView = (CustomLoading) findViewById(R.id.cl_play_loading);
		titleView = (TextView) findViewById(R.id.title);
		url = getIntent().getStringExtra("url");
		showImage = getIntent().getBooleanExtra(KEY_SHOW_IMAGE, true);
		if (title != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 功能：WEB设置 </br>
	 */
	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);

		// Cached content is used whenever it is available, even if stale, and the network only
		// otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 将JsBridge注册为页面脚本中的window.listner
		webView.addJavascriptInterface(new JsBridge(this), "listner");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new CustomChromeClient());
		// With no "url" extra, nothing is loaded.
		if (url != null) {
			webView.loadUrl(url);
		}
		webView.setWebViewClient(new WebPageClient(this));
	}

	/**
	 * 注入JS函数监听
	 */
	final void injectImageClickScript() {
		// The script joins every img src into one comma-separated string with a trailing comma,
		// e.g. "a.png,b.png,", and makes each image pass that string and its own src to
		// window.listner.openImage.
		this.webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\");"
				+ "var imgurl='';" + " var imgStr='';" + " for(var i=0;i<objs.length;i++) "
				+ " {imgStr=objs[i].getAttribute('src');imgurl+=imgStr+',';" + "     objs[i].onclick=function() "
				+ "     {"
				+ "         window.listner.openImage(imgurl,this.attributes.getNamedItem('src').nodeValue);"
				+ "      } " + " }" + "})()");
	}

	private class CustomChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// 不使用网页标题
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

	}

	// 使用注入的方式，以此实现图片的点击浏览
	public class JsBridge {

		private Context context;

		public JsBridge(Context ctx) {
			this.context = ctx;
		}

		/**
		 * 图片点击事件的相应方法
		 * 
		 * @param imgUrls
		 *            所有images的URL
		 * @param currentUrl
		 *            当前被点击images的URL
		 */
		@JavascriptInterface
		public void openImage(String imgUrls, String currentUrl) {
			// split drops the trailing empty piece, and the filter skips empty entries and the
			// text "null" that a missing src turns into; e.g. "a.png,null,b.png," gives [a.png,
			// b.png].
			String[] arr = imgUrls.split(",");
			ArrayList<String> imgList = new ArrayList<String>();
			for (int i = 0; i < arr.length; i++) {
				if (arr[i] != null && !arr[i].equals("null") && !arr[i].equals("")) {
					imgList.add(arr[i]);
				}
			}
			// indexOf gives -1 when the clicked URL is not in the filtered list, and that -1 is
			// passed on as "index".
			int position = imgList.indexOf(currentUrl);
			Intent i = new Intent(Web.this, BlowImageShow.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("imgsUrl", imgList);
			bundle.putInt("index", position);
			i.putExtras(bundle);
			startActivity(i);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_blow_play_rule;
	}

	@Override
	protected String getTitleText() {
		return title;
	}
}
