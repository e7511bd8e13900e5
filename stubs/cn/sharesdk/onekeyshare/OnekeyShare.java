// Stand-in for the share SDK's one-call share dialog (cn.sharesdk.onekeyshare.OnekeyShare). No dialog
// is opened and nothing leaves the device: show() keeps this share in the static field lastShared
// (so a test can read what was shared) and then reports it complete to the callback, if one is set.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

	/** Action number passed to the callback for a share. */
	public static final int ACTION_SHARE = 9;

	/** The last share shown, for tests. */
	public static OnekeyShare lastShared;

	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private View viewToShare;
	private boolean ssoDisabled;
	private PlatformActionListener callback;

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** A view whose picture is shared. */
	public void setViewToShare(View view) {
		this.viewToShare = view;
	}

	public void disableSSOWhenAuthorize() {
		this.ssoDisabled = true;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		lastShared = this;
		if (callback != null) {
			callback.onComplete(new Platform("StandIn"), ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public OnekeyShareTheme getTheme() {
		return theme;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public String getText() {
		return text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public View getViewToShare() {
		return viewToShare;
	}

	public boolean isSsoDisabled() {
		return ssoDisabled;
	}
}
