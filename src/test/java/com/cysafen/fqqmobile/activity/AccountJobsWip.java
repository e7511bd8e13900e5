package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.cysafen.fqqmobile.view.CustomLoading;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.api.AppConstants;
import app.util.PrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountJobsWip {

	private ActivityController<Setting> settingCtl;

	@Before
	public void setUp() {
		StandIn.reset();
	}

	private HomeActivity openHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	private Setting openSetting() {
		HomeActivity home = openHome();
		home.findViewById(R.id.tv_setting).performClick();
		Intent next = expect(home, Setting.class);
		settingCtl = Robolectric.buildActivity(Setting.class, next).setup();
		return settingCtl.get();
	}

	private static Intent expect(Activity from, Class<?> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	private static <T extends Activity> T start(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, expect(from, cls)).setup().get();
	}

	/** Waits until the activity starts another one (its requests answer on other threads). */
	private static <T extends Activity> T awaitStart(Activity from, Class<T> cls) {
		Intent[] got = new Intent[1];
		StandIn.waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), got[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, got[0]).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks and waits for the next toast, which it returns. */
	private static String clickForToast(Activity a, int id) {
		int before = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		StandIn.waitFor(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	private static SettingLogin signIn(SettingLogin login, String account, String pwd) {
		type(login, R.id.et_account, account);
		type(login, R.id.et_pwd, pwd);
		login.findViewById(R.id.btn_signin).performClick();
		StandIn.waitFor(login::isFinishing);
		return login;
	}

	/** Signs in through Setting's login entry; leaves Setting resumed again. */
	private SettingLogin signInFromSetting(String account, String pwd) {
		Setting setting = settingCtl == null ? openSetting() : settingCtl.get();
		setting.findViewById(R.id.login).performClick();
		SettingLogin login = signIn(start(setting, SettingLogin.class), account, pwd);
		settingCtl.pause().resume();
		return login;
	}

	/** A new start of the app: the session is gone, FqqApplication signs in with what is stored. */
	private static void restart() {
		FqqApplication app = FqqApplication.getInstance();
		app.clearSession();
		app.onCreate();
		assertTrue(app.isLoginInProgress());
		StandIn.waitFor(() -> !app.isLoginInProgress());
	}

	private static String s(int id, Object... args) {
		return FqqApplication.getInstance().getString(id, args);
	}


	@Test
	public void homePopupSignsInThenGivesTheSevenDayPresentOnceADay() {
		HomeActivity home = openHome();
		home.findViewById(R.id.img_c).performClick();
		PopupWindow popup = shadowOf(FqqApplication.getInstance()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// never signed in: the login page, which goes on to the lucky draw
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		Intent toLogin = expect(home, SettingLogin.class);
		assertEquals(Blow.class.getName(), toLogin.getStringExtra("class"));
		assertFalse(popup.isShowing());
		SettingLogin login = signIn(Robolectric.buildActivity(SettingLogin.class, toLogin).setup().get(), "13800000001", "123456");
		expect(login, Blow.class);

		home.findViewById(R.id.img_c).performClick();
		popup = shadowOf(FqqApplication.getInstance()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		HomeActivity h = home;
		StandIn.waitFor(() -> !h.progressDialog.isShowing());
		assertTrue(StandIn.hook("state", null).contains("\"balance\":105"));
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		StandIn.waitFor(() -> !h.progressDialog.isShowing());
		assertEquals("今天已经领取过了, 明天再来", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingHubShowsTermsAndLogsOut() {
		Setting setting = openSetting();
		assertEquals(View.VISIBLE, setting.findViewById(R.id.login).getVisibility());
		assertEquals(View.INVISIBLE, setting.findViewById(R.id.logout).getVisibility());
		// logged out, the password entry asks for a login
		setting.findViewById(R.id.setting_pwd).performClick();
		expect(setting, SettingLogin.class);
		setting.findViewById(R.id.centre_clause).performClick();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(terms).getMessage().length() > 20);
		assertFalse(setting.findViewById(R.id.centre_clause).isEnabled());
		terms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(setting.findViewById(R.id.centre_clause).isEnabled());

		signInFromSetting("13800000001", "123456");
		assertEquals(View.VISIBLE, setting.findViewById(R.id.logout).getVisibility());
		setting.findViewById(R.id.logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(FqqApplication.getInstance().isLoggedIn());
		assertNull(PrefUtil.getString("user_name", null));
		assertNull(PrefUtil.getString("user_pwd", null));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.login).getVisibility());
	}

	@Test
	public void changedPasswordSignsInAtTheNextStart() {
		signInFromSetting("13800000001", "123456");
		Setting setting = settingCtl.get();
		setting.findViewById(R.id.setting_pwd).performClick();
		SettingChangePwd pwd = start(setting, SettingChangePwd.class);
		pwd.findViewById(R.id.install_button).performClick();
		assertEquals(s(R.string.intput_old_password), ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.install_thispassword, "000000");
		type(pwd, R.id.install_newpassword, "secret77");
		type(pwd, R.id.install_affirmpassword, "secret78");
		pwd.findViewById(R.id.install_button).performClick();
		assertEquals(s(R.string.psw_not_match), ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.install_affirmpassword, "secret77");
		assertEquals("原密码错误", clickForToast(pwd, R.id.install_button));
		assertFalse(pwd.isFinishing());

		type(pwd, R.id.install_thispassword, "123456");
		pwd.findViewById(R.id.install_button).performClick();
		StandIn.waitFor(pwd::isFinishing);
		assertFalse(FqqApplication.getInstance().isLoggedIn());
		assertEquals("secret77", PrefUtil.getString("user_pwd", null));
		restart();
		assertTrue(FqqApplication.getInstance().isLoggedIn());
	}

	private static void writeJpeg(File f) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void profileEditsReachTheServerAndComeBackAtTheNextSignIn() throws Exception {
		signInFromSetting("13800000001", "123456");
		Setting setting = settingCtl.get();
		setting.findViewById(R.id.setting_avater).performClick();
		ActivityController<SettingInfo> infoCtl = Robolectric.buildActivity(SettingInfo.class, expect(setting, SettingInfo.class)).setup();
		SettingInfo info = infoCtl.get();
		assertEquals("小林", text(info, R.id.tv_name));

		info.findViewById(R.id.rl_name).performClick();
		SettingChangeInfo name = start(info, SettingChangeInfo.class);
		assertEquals("小林", text(name, R.id.et_name));
		type(name, R.id.et_name, "");
		name.findViewById(R.id.rightTv).performClick();
		assertEquals(s(R.string.input_sure_name), ShadowToast.getTextOfLatestToast());
		type(name, R.id.et_name, "林小姐");
		name.findViewById(R.id.rightTv).performClick();
		StandIn.waitFor(name::isFinishing);

		info.findViewById(R.id.rl_email).performClick();
		SettingChangeInfo email = start(info, SettingChangeInfo.class);
		type(email, R.id.et_name, "lin.at.example");
		email.findViewById(R.id.rightTv).performClick();
		assertEquals(s(R.string.input_sure_email), ShadowToast.getTextOfLatestToast());
		type(email, R.id.et_name, "lin2@example.com");
		email.findViewById(R.id.rightTv).performClick();
		StandIn.waitFor(email::isFinishing);
		infoCtl.pause().resume();
		assertEquals("林小姐", text(info, R.id.tv_name));

		// avatar: shoot a photo, crop it, upload
		info.findViewById(R.id.rl_avater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("");
		ListView items = (ListView) picker.getDialog().findViewById(R.id.view_list_bottom_dialog_itemLv);
		items.performItemClick(null, 0, 0);
		Intent shoot = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
		writeJpeg(new File(((Uri) shoot.getParcelableExtra("output")).getPath()));
		shadowOf(info).receiveResult(shoot, Activity.RESULT_OK, null);
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		writeJpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
		StandIn.waitFor(() -> PrefUtil.getString("avatar_url", "").contains("/avatar/1001-"));
		assertEquals(s(R.string.save_success), ShadowToast.getTextOfLatestToast());

		// sign out and in again: the server sends the new profile
		setting.findViewById(R.id.logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNull(PrefUtil.getString("nick_name", null));
		String avatar = PrefUtil.getString("avatar_url", null);
		signInFromSetting("13800000001", "123456");
		assertEquals("林小姐", PrefUtil.getString("nick_name", null));
		assertEquals("lin2@example.com", PrefUtil.getString("user_email", null));
		assertEquals(avatar, PrefUtil.getString("avatar_url", null));
		assertEquals("林小姐", text(setting, R.id.name));
	}

	@Test
	public void serviceChatShowsASentMessage() {
		// not signed in: the chat service answers with its message
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.img_cust).performClick();
		Service guest = start(help, Service.class);
		StandIn.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, guest.chatList.getAdapter().getCount());

		signInFromSetting("13800000001", "123456");
		restart();
		help.findViewById(R.id.img_cust).performClick();
		Service service = start(help, Service.class);
		StandIn.waitFor(() -> !service.loadingDialog.isShowing());
		type(service, R.id.et_msg, "我的余额是多少");
		service.findViewById(R.id.btn_send_msg).performClick();
		StandIn.waitFor(() -> service.chatList.getAdapter().getCount() == 2);
		assertEquals("", text(service, R.id.et_msg));
		View ask = service.chatList.getAdapter().getView(0, null, service.chatList);
		assertEquals("我的余额是多少", ((TextView) ask.findViewById(R.id.tv_msg_ask)).getText().toString());
		View answer = service.chatList.getAdapter().getView(1, null, service.chatList);
		assertTrue(((TextView) answer.findViewById(R.id.tv_msg_answer)).getText().toString().contains("100"));
	}

	@Test
	public void webShowsThePageAndOpensItsImages() {
		String url = "http://fs.example/mobile/static/rule.html";
		Intent intent = new Intent(FqqApplication.getInstance(), Web.class).putExtra("url", url).putExtra("title", "活动规则");
		Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
		assertEquals("活动规则", text(web, R.id.title));
		WebView view = (WebView) web.findViewById(R.id.wv_blow_play);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		assertEquals(View.INVISIBLE, view.getVisibility());
		client.onPageFinished(view, url);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:"));
		// the page script calls window.listner.openImage
		((Web.JsBridge) shadowOf(view).getJavascriptInterface("listner")).openImage("http://fs.example/a.png,http://fs.example/b.png,", "http://fs.example/b.png");
		Intent show = expect(web, BlowImageShow.class);
		assertEquals(2, show.getStringArrayListExtra("imgsUrl").size());
		assertEquals(1, show.getIntExtra("index", -1));

		client.onReceivedError(view, -2, "unreachable", url);
		web.findViewById(R.id.loading_error_promptTvBtn).performClick();
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}
}
