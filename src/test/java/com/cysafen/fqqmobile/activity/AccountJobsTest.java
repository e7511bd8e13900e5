/*
 * Drives the app's activities under Robolectric in the zh-rCN locale, clicking views and reading
 * back toasts, dialogs, started intents and stored preferences. Each test first calls
 * StandIn.reset(). Screen changes are not followed on their own: expect reads the next started
 * intent and start builds that activity from it, while awaitStart, clickForToast and signIn hand
 * StandIn.waitFor a condition because replies come back off the main thread. settingCtl is the one
 * shared field: openSetting sets it, and signInFromSetting and later steps reuse the same Setting
 * through it.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.api.AppConstants;
import app.util.PrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start against the stand-in server: sign in (Setting, home popup),
 * restart with stored credentials, register, forgotten password, bind mobile, settings hub, change
 * password, profile and avatar, customer-service chat, and the Web screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountJobsTest {

	/**
	 * Null until openSetting runs; signInFromSetting opens Setting only when it is null, so a test
	 * that already opened Setting signs in on that same instance and can read its views
	 * afterwards.
	 */
	private ActivityController<Setting> settingCtl;

	@Before
	public void setUp() {
		// Runs before every test; the tests below then rely on accounts such as 13800000001 with
		// password 123456 being known to StandIn.
		StandIn.reset();
	}

	private HomeActivity openHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// setup() only runs the lifecycle; idling the main looper also runs the tasks the home
		// screen posted while starting, before a test reads its views.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	private Setting openSetting() {
		HomeActivity home = openHome();
		home.findViewById(R.id.tv_setting).performClick();
		// The click only queues an intent; Setting is built from it here and its controller kept
		// so later steps can pause and resume it.
		Intent next = expect(home, Setting.class);
		settingCtl = Robolectric.buildActivity(Setting.class, next).setup();
		return settingCtl.get();
	}

	private static Intent expect(Activity from, Class<?> cls) {
		// getNextStartedActivity consumes the intent, so each start is checked once; when nothing
		// was started the null makes getComponent throw NullPointerException rather than fail an
		// assertion.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	private static <T extends Activity> T start(Activity from, Class<T> cls) {
		// Usable only when the start happened during the click itself; for starts that wait on a
		// server reply use awaitStart.
		return Robolectric.buildActivity(cls, expect(from, cls)).setup().get();
	}

	/** Waits until the activity starts another one (its requests answer on other threads). */
	private static <T extends Activity> T awaitStart(Activity from, Class<T> cls) {
		// A one-slot array because the lambda may only capture effectively final locals; it keeps
		// the intent the condition consumed, since polling getNextStartedActivity again would
		// return the one after it.
		Intent[] got = new Intent[1];
		StandIn.waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), got[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, got[0]).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		// Works on any TextView, including EditText and buttons, since those extend TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks and waits for the next toast, which it returns. */
	private static String clickForToast(Activity a, int id) {
		// The count is taken before the click so the wait ends only on a toast shown after it;
		// returning the latest text assumes no other toast arrives in between.
		int before = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		StandIn.waitFor(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	private static SettingLogin signIn(SettingLogin login, String account, String pwd) {
		type(login, R.id.et_account, account);
		type(login, R.id.et_pwd, pwd);
		login.findViewById(R.id.btn_signin).performClick();
		// The login screen finishes itself on success, so finishing is the signal; a refused
		// sign-in leaves it open, as wrongPasswordShowsTheMessageAndStoresNothing shows.
		StandIn.waitFor(login::isFinishing);
		return login;
	}

	/** Signs in through Setting's login entry; leaves Setting resumed again. */
	private SettingLogin signInFromSetting(String account, String pwd) {
		Setting setting = settingCtl == null ? openSetting() : settingCtl.get();
		setting.findViewById(R.id.login).performClick();
		// start builds SettingLogin from the intent the click queued; signIn then types, clicks
		// and waits for it to finish.
		SettingLogin login = signIn(start(setting, SettingLogin.class), account, pwd);
		// Robolectric does not bring Setting back to the front when the login screen finishes, so
		// this pause and resume cycle replays that return before callers read Setting's views.
		settingCtl.pause().resume();
		return login;
	}

	/** A new start of the app: the session is gone, FqqApplication signs in with what is stored. */
	private static void restart() {
		FqqApplication app = FqqApplication.getInstance();
		// clearSession drops the session; onCreate then has only the stored credentials to sign in
		// with.
		app.clearSession();
		app.onCreate();
		// Asserting at once checks that onCreate starts the sign-in itself rather than on a later
		// event; the wait then covers the reply.
		assertTrue(app.isLoginInProgress());
		StandIn.waitFor(() -> !app.isLoginInProgress());
	}

	private static String s(int id, Object... args) {
		// Formats a string resource the way the screens do, so assertions match the zh-rCN text
		// without writing it out.
		return FqqApplication.getInstance().getString(id, args);
	}


	@Test
	public void signInCarriesTheSessionAndSignsInAgainAfterRestart() throws Exception {
		SettingLogin login = signInFromSetting("13800000001", "123456");
		// RESULT_OK tells the caller the sign-in succeeded; the password is stored under user_pwd
		// for later automatic sign-ins.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(FqqApplication.getInstance().isLoggedIn());
		assertEquals("123456", PrefUtil.getString("user_pwd", null));
		Setting setting = settingCtl.get();
		assertEquals("小林", text(setting, R.id.name));
		// the balance call needs the session cookie of the sign-in
		StandIn.waitFor(() -> "100".equals(PrefUtil.getString(AppConstants.USER_COUPON, null)));
		settingCtl.pause().resume();
		// Setting is cycled after the stored balance arrives, and the label then carries it
		// through the setting_coupon format.
		assertEquals(s(R.string.setting_coupon, "100"), text(setting, R.id.balance));
		// the password and the session cookie go over https only (the stand-in logs each request)
		String log = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/stand-in/server.log")), "UTF-8");
		assertTrue(log.contains("POST https://api.travelmall.example/mobile/user/login"));
		assertFalse(log.contains("http://api.travelmall.example/mobile/user/login"));
		assertFalse(log.contains("http://api.travelmall.example/mobile/dollar/getBalance"));

		HomeActivity home = openHome();
		// Before the restart the corner dot is hidden; the restart's automatic sign-in is what
		// brings it up.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_round).getVisibility());
		restart();
		assertTrue(FqqApplication.getInstance().isLoggedIn());
		// today's present is still there: the home corner shows its red dot
		StandIn.waitFor(() -> home.findViewById(R.id.tv_round).getVisibility() == View.VISIBLE);
		// Sets the balance the next balance request answers with, so opening Setting again must
		// fetch it afresh rather than reuse the stored 100.
		StandIn.hook("balance", "account=13800000001&balance=300");
		openSetting();
		StandIn.waitFor(() -> "300".equals(PrefUtil.getString(AppConstants.USER_COUPON, null)));
	}

	@Test
	public void wrongPasswordShowsTheMessageAndStoresNothing() {
		Setting setting = openSetting();
		setting.findViewById(R.id.login).performClick();
		SettingLogin login = start(setting, SettingLogin.class);
		// Seven digits fail the account check and the five-character 12345 fails the six-character
		// password check below; both toasts are read without waiting, so they come from checks on
		// the screen before any request.
		type(login, R.id.et_account, "1380000");
		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_signin).performClick();
		assertEquals(s(R.string.input_sure_account_number), ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_account, "13800000001");
		type(login, R.id.et_pwd, "12345");
		login.findViewById(R.id.btn_signin).performClick();
		assertEquals(s(R.string.psw_not_six), ShadowToast.getTextOfLatestToast());

		// Both fields now pass the local checks, so the server's refusal is awaited with
		// clickForToast.
		type(login, R.id.et_pwd, "654321");
		assertEquals(s(R.string.setting_account_number_or_password_fail), clickForToast(login, R.id.btn_signin));
		// A refused sign-in keeps the screen open, leaves the app signed out and writes no
		// credentials.
		assertFalse(login.isFinishing());
		assertFalse(FqqApplication.getInstance().isLoggedIn());
		assertNull(PrefUtil.getString("user_name", null));
		assertNull(PrefUtil.getString("user_pwd", null));
	}

	@Test
	public void registerWithCodeThenSignIn() {
		Setting setting = openSetting();
		setting.findViewById(R.id.login).performClick();
		// The login controller is kept so the screen can be resumed after registration returns to
		// it.
		ActivityController<SettingLogin> loginCtl = Robolectric.buildActivity(SettingLogin.class, expect(setting, SettingLogin.class)).setup();
		SettingLogin login = loginCtl.get();
		login.findViewById(R.id.btn_Registration).performClick();
		SettingRegister register = start(login, SettingRegister.class);
		type(register, R.id.RegisterEt, "13900000009");
		// Eleven digits enable the button; registerErrorsShowTheirMessages shows ten leave it
		// disabled.
		assertTrue(register.findViewById(R.id.RegisterBtn).isEnabled());
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		// The code the server sent to that number is read from StandIn instead of from a message.
		type(next, R.id.VerificationCodeEt, StandIn.smsCode("13900000009"));
		type(next, R.id.RegisterPassWordEt, "pass99");
		type(next, R.id.RegisterConfirmPassWordEt, "pass99");
		// Success finishes the second screen with the server's message and hands the account back
		// to the login screen.
		assertEquals("注册成功, 请登录", clickForToast(next, R.id.RegisterBtn));
		assertTrue(next.isFinishing());

		// On resume the login form shows the registered number, and the sign-in is clicked without
		// typing a password, so it relies on what registration left in the form.
		loginCtl.pause().resume();
		assertEquals("13900000009", text(login, R.id.et_account));
		login.findViewById(R.id.btn_signin).performClick();
		StandIn.waitFor(login::isFinishing);
		assertTrue(FqqApplication.getInstance().isLoggedIn());
	}

	@Test
	public void registerErrorsShowTheirMessages() {
		// isRegister 0 is put in the intent directly, skipping the login screen that starts this
		// screen elsewhere.
		Intent intent = new Intent().putExtra("isRegister", 0);
		SettingRegister register = Robolectric.buildActivity(SettingRegister.class, intent.setClass(FqqApplication.getInstance(), SettingRegister.class)).setup().get();
		type(register, R.id.RegisterEt, "1380000000");
		// Ten digits keep the button disabled.
		assertFalse(register.findViewById(R.id.RegisterBtn).isEnabled());
		type(register, R.id.RegisterEt, "13800000001");
		assertEquals("该手机号已注册", clickForToast(register, R.id.RegisterBtn));
		// An already registered number is refused with a toast and starts no next screen.
		assertNull(shadowOf(register).getNextStartedActivity());

		type(register, R.id.RegisterEt, "13900000009");
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		// the agreement, from the assets
		next.findViewById(R.id.RegisterProvisionTv).performClick();
		AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(agreement).getMessage().toString().contains("协议"));
		// The provision link stays disabled while its dialog is open and is enabled again once the
		// dialog closes.
		assertFalse(next.findViewById(R.id.RegisterProvisionTv).isEnabled());
		press(agreement, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(next.findViewById(R.id.RegisterProvisionTv).isEnabled());
		type(next, R.id.RegisterPassWordEt, "pass99");
		type(next, R.id.RegisterConfirmPassWordEt, "pass98");
		// Picks a code sure to differ from the one sent: if the sent code is 000000 it types
		// 111111, otherwise 000000.
		type(next, R.id.VerificationCodeEt, "000000".equals(StandIn.smsCode("13900000009")) ? "111111" : "000000");
		next.findViewById(R.id.RegisterBtn).performClick();
		// pass99 against pass98 is caught on the screen before the code goes to the server, so the
		// toast is read at once.
		assertEquals(s(R.string.old_psw_of_new_psw), ShadowToast.getTextOfLatestToast());
		type(next, R.id.RegisterConfirmPassWordEt, "pass99");
		// With matching passwords the wrong code reaches the server and its error comes back; the
		// screen stays open.
		assertEquals("验证码错误", clickForToast(next, R.id.RegisterBtn));
		assertFalse(next.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithAResentCode() {
		Setting setting = openSetting();
		setting.findViewById(R.id.login).performClick();
		SettingLogin login = start(setting, SettingLogin.class);
		login.findViewById(R.id.tv_forget_pwd).performClick();
		SettingRegister register = start(login, SettingRegister.class);
		type(register, R.id.RegisterEt, "13800000002");
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		// Kept to compare with the code the resend produces.
		String first = StandIn.smsCode("13800000002");
		// resend only after the 60 s countdown; the new code replaces the first
		assertFalse(next.findViewById(R.id.AgainGetVerificationBtn).isClickable());
		// Advancing the main looper 61 s moves past the end of the countdown, after which the
		// button shows the request-code label again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(s(R.string.setting_requestverifycode), text(next, R.id.AgainGetVerificationBtn));
		assertEquals(s(R.string.setting_send_code_success), clickForToast(next, R.id.AgainGetVerificationBtn));
		String second = StandIn.smsCode("13800000002");
		assertNotEquals(first, second);
		type(next, R.id.VerificationCodeEt, second);
		type(next, R.id.RegisterPassWordEt, "newpass1");
		type(next, R.id.RegisterConfirmPassWordEt, "newpass1");
		assertEquals("密码已重置, 请用新密码登录", clickForToast(next, R.id.RegisterBtn));
		assertTrue(next.isFinishing());

		type(login, R.id.et_account, "13800000002");
		type(login, R.id.et_pwd, "abcdef");
		// The old password is refused after the reset; the new one then signs in.
		assertEquals(s(R.string.setting_account_number_or_password_fail), clickForToast(login, R.id.btn_signin));
		signIn(login, "13800000002", "newpass1");
		assertTrue(FqqApplication.getInstance().isLoggedIn());
	}

	@Test
	public void unverifiedAccountBindsAMobile() {
		SettingLogin login = signInFromSetting("wang@example.com", "654321");
		// Besides finishing, the login screen has started SettingRegister in bind mode for an
		// account without a verified mobile, titled bind_mobile.
		SettingRegister register = start(login, SettingRegister.class);
		assertEquals(s(R.string.bind_mobile), text(register, R.id.title));
		type(register, R.id.RegisterEt, "13700000007");
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		// In bind mode the password field is hidden and only the code is sent.
		assertEquals(View.GONE, next.findViewById(R.id.RegisterPassWordEt).getVisibility());
		type(next, R.id.VerificationCodeEt, StandIn.smsCode("13700000007"));
		assertEquals(s(R.string.bind_mobile_success), clickForToast(next, R.id.RegisterBtn));
		assertTrue(next.isFinishing());
		// the next sign-in finds the number verified
		SettingLogin again = signIn(Robolectric.buildActivity(SettingLogin.class).setup().get(), "wang@example.com", "654321");
		assertEquals("13700000007", PrefUtil.getString("user_mobile", null));
		assertNull(shadowOf(again).getNextStartedActivity());
	}
	@Test
	public void homePopupSignsInThenGivesTheSevenDayPresentOnceADay() {
		HomeActivity home = openHome();
		home.findViewById(R.id.img_c).performClick();
		// The popup window is tracked on the application's shadow, not the activity's.
		PopupWindow popup = shadowOf(FqqApplication.getInstance()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// never signed in: the login page, which goes on to the lucky draw
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		Intent toLogin = expect(home, SettingLogin.class);
		// The class extra names Blow as the screen to open after signing in, and the popup is
		// dismissed on the click.
		assertEquals(Blow.class.getName(), toLogin.getStringExtra("class"));
		assertFalse(popup.isShowing());
		SettingLogin login = signIn(Robolectric.buildActivity(SettingLogin.class, toLogin).setup().get(), "13800000001", "123456");
		// After signing in, the login screen starts Blow itself.
		expect(login, Blow.class);

		home.findViewById(R.id.img_c).performClick();
		popup = shadowOf(FqqApplication.getInstance()).getLatestPopupWindow();
		// Signed in now, the same click claims the day's present from the home screen, showing
		// progressDialog until the reply.
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		HomeActivity h = home;
		StandIn.waitFor(() -> !h.progressDialog.isShowing());
		assertEquals(s(R.string.present_success), ShadowToast.getTextOfLatestToast());
		// The state now holds balance 105 for this account, five above the 100 the first test
		// reads after its sign-in.
		assertTrue(StandIn.hook("state", null).contains("\"balance\":105"));
		// A second claim on the same day is refused by the server with its own message.
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		StandIn.waitFor(() -> !h.progressDialog.isShowing());
		assertEquals("今天已经领取过了, 明天再来", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homePopupSignsInWithStoredCredentialsOrAsksForThem() {
		// stored by an earlier sign-in; the password has changed since
		PrefUtil.put("user_name", "13800000002");
		PrefUtil.put("user_pwd", "oldpass");
		HomeActivity home = openHome();
		home.findViewById(R.id.img_c).performClick();
		PopupWindow popup = shadowOf(FqqApplication.getInstance()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		Intent[] started = new Intent[1];
		// With the stored password refused, the popup falls back to the login screen, hides
		// progressDialog and stays signed out.
		StandIn.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
		assertEquals(SettingLogin.class.getName(), started[0].getComponent().getClassName());
		assertFalse(home.progressDialog.isShowing());
		assertFalse(FqqApplication.getInstance().isLoggedIn());

		// Putting the right password in storage lets the next click sign in without the login
		// screen and claim the present.
		PrefUtil.put("user_pwd", "abcdef");
		home.findViewById(R.id.img_c).performClick();
		popup = shadowOf(FqqApplication.getInstance()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.iv_blow).performClick();
		StandIn.waitFor(() -> !home.progressDialog.isShowing());
		assertTrue(FqqApplication.getInstance().isLoggedIn());
		assertTrue(StandIn.hook("state", null).contains("\"balance\":505"));
	}

	@Test
	public void settingHubShowsTermsAndLogsOut() {
		Setting setting = openSetting();
		assertEquals(View.VISIBLE, setting.findViewById(R.id.login).getVisibility());
		assertEquals(View.INVISIBLE, setting.findViewById(R.id.logout).getVisibility());
		// The two arrays are read in step: the entry at links[i] must open targets[i] once signed
		// in.
		int[] links = {R.id.setting_order, R.id.setting_blow, R.id.setting_contact, R.id.setting_myWallet, R.id.setting_pwd};
		Class<?>[] targets = {SettingOrder.class, BlowMyRecord.class, TicketSelectContact.class, MallMyWallet.class, SettingChangePwd.class};
		// logged out, every entry asks for a login
		for (int link : links) {
			setting.findViewById(link).performClick();
			// expect consumes each start in turn, so one extra start would shift every later
			// check.
			expect(setting, SettingLogin.class);
		}
		setting.findViewById(R.id.centre_clause).performClick();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		// Only checks that a terms text longer than 20 characters was loaded.
		assertTrue(shadowOf(terms).getMessage().length() > 20);
		assertFalse(setting.findViewById(R.id.centre_clause).isEnabled());
		press(terms, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(setting.findViewById(R.id.centre_clause).isEnabled());

		// signInFromSetting reuses this Setting through settingCtl, so the same views are clicked
		// again below.
		signInFromSetting("13800000001", "123456");
		for (int i = 0; i < links.length; i++) {
			setting.findViewById(links[i]).performClick();
			expect(setting, targets[i]);
		}
		assertEquals(View.VISIBLE, setting.findViewById(R.id.logout).getVisibility());
		setting.findViewById(R.id.logout).performClick();
		// Sign-out is confirmed with the dialog's negative button; it clears the session and both
		// stored credentials and shows the login entry again.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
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
		// Clicked with every field empty: the old-password check comes first.
		pwd.findViewById(R.id.install_button).performClick();
		assertEquals(s(R.string.intput_old_password), ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.install_thispassword, "000000");
		type(pwd, R.id.install_newpassword, "secret77");
		// secret77 against secret78 fails the match check on the screen, without a request.
		type(pwd, R.id.install_affirmpassword, "secret78");
		pwd.findViewById(R.id.install_button).performClick();
		assertEquals(s(R.string.psw_not_match), ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.install_affirmpassword, "secret77");
		// 000000 is not this account's password, so the server's message is awaited and the screen
		// stays open.
		assertEquals("原密码错误", clickForToast(pwd, R.id.install_button));
		assertFalse(pwd.isFinishing());

		type(pwd, R.id.install_thispassword, "123456");
		pwd.findViewById(R.id.install_button).performClick();
		StandIn.waitFor(pwd::isFinishing);
		// A successful change finishes the screen and signs the app out but stores the new
		// password, which the restart below signs in with.
		assertFalse(FqqApplication.getInstance().isLoggedIn());
		assertEquals("secret77", PrefUtil.getString("user_pwd", null));
		restart();
		assertTrue(FqqApplication.getInstance().isLoggedIn());
	}

	/** Presses a dialog button (the dialog hands the click on through the main looper). */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Without idling, the click handed through the looper would not yet have run when the
		// caller's next assertion reads its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's media provider as far as starting the camera needs it: a scanned file keeps its file address. */
	public static class MediaProvider extends android.content.ContentProvider {
		/**
		 * Set by a test before the provider is registered; null leaves the album empty.
		 */
		static File photo;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			// Answers any method with the file Uri of the path passed as arg, under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/** The album: one photo, {@link #photo}, in the bucket "Camera"; no thumbnails. */
		@Override
		public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
			// MatrixCursor requires each row to have as many values as the projection has columns,
			// so this four-value row fits only a four-column projection; any path containing
			// thumbnails gets no rows.
			if (photo != null && !uri.getPath().contains("thumbnails")) {
				cursor.addRow(new Object[] {"7", "1", "Camera", photo.getAbsolutePath()});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Type, insert, delete and update are not needed for this album and return null or
			// zero.
			return null;
		}

		@Override
		public Uri insert(Uri uri, android.content.ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Avatar row, then the bottom dialog's item (0 camera, 1 album). */
	private static void pickAvatarSource(SettingInfo info, int item) {
		info.findViewById(R.id.rl_avater).performClick();
		// DialogFragment.show commits its transaction later, so the looper must idle before the
		// picker can be found.
		shadowOf(Looper.getMainLooper()).idle();
		pickFromShownPicker(info, item);
	}

	private static void pickFromShownPicker(SettingInfo info, int item) {
		// The picker is looked up under the empty tag it was added with.
		DialogFragment picker = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("");
		ListView items = (ListView) picker.getDialog().findViewById(R.id.view_list_bottom_dialog_itemLv);
		assertEquals(2, items.getCount());
		items.performItemClick(null, item, item);
	}

	/** Plays the crop screen: writes the cropped picture where SettingInfo asked and returns OK. */
	private static void crop(SettingInfo info, Uri source) throws Exception {
		// SettingInfo starts the crop for a result; the intent must carry the crop action, the
		// picture to crop as data, and an output Uri whose path receives the JPEG.
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(source, crop.getData());
		writeJpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
		// RESULT_OK is delivered with no data, so the cropped picture is only in the file at the
		// output path; callers then wait for avatar_url.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
	}

	private static void writeJpeg(File f) throws Exception {
		// Missing folders such as DCIM/Camera are made first, since FileOutputStream cannot create
		// them and would throw.
		f.getParentFile().mkdirs();
		// An 8 by 8 bitmap at quality 90 is enough for a real JPEG; try-with-resources closes the
		// stream even if compress throws.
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
		// An empty name is refused on the screen before any request.
		type(name, R.id.et_name, "");
		name.findViewById(R.id.rightTv).performClick();
		assertEquals(s(R.string.input_sure_name), ShadowToast.getTextOfLatestToast());
		type(name, R.id.et_name, "林小姐");
		name.findViewById(R.id.rightTv).performClick();
		StandIn.waitFor(name::isFinishing);

		info.findViewById(R.id.rl_email).performClick();
		SettingChangeInfo email = start(info, SettingChangeInfo.class);
		// Text without an at sign is refused as an email on the screen.
		type(email, R.id.et_name, "lin.at.example");
		email.findViewById(R.id.rightTv).performClick();
		assertEquals(s(R.string.input_sure_email), ShadowToast.getTextOfLatestToast());
		type(email, R.id.et_name, "lin2@example.com");
		email.findViewById(R.id.rightTv).performClick();
		StandIn.waitFor(email::isFinishing);
		// The info screen shows the new name only after it is resumed.
		infoCtl.pause().resume();
		assertEquals("林小姐", text(info, R.id.tv_name));

		// avatar: shoot a photo, crop it, upload
		Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
		// Item 0 is the camera: SettingInfo starts ACTION_IMAGE_CAPTURE for a result, with an
		// output Uri.
		pickAvatarSource(info, 0);
		Intent shoot = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
		// Plays the camera by writing the photo at that output path and returning OK; the same Uri
		// is then the crop source.
		writeJpeg(new File(((Uri) shoot.getParcelableExtra("output")).getPath()));
		shadowOf(info).receiveResult(shoot, Activity.RESULT_OK, null);
		crop(info, (Uri) shoot.getParcelableExtra("output"));
		// The upload is done when avatar_url holds the new path; save_success is the toast it
		// leaves.
		StandIn.waitFor(() -> PrefUtil.getString("avatar_url", "").contains("/avatar/1001-"));
		assertEquals(s(R.string.save_success), ShadowToast.getTextOfLatestToast());

		// sign out and in again: the server sends the new profile
		String avatar = PrefUtil.getString("avatar_url", null);
		setting.findViewById(R.id.logout).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// Signing out clears the stored avatar_url.
		assertNull(PrefUtil.getString("avatar_url", null));
		signInFromSetting("13800000001", "123456");
		// The new sign-in refills name, email and avatar from the server's reply, and Setting
		// shows the new name.
		assertEquals("林小姐", PrefUtil.getString("nick_name", null));
		assertEquals("lin2@example.com", PrefUtil.getString("user_email", null));
		assertEquals(avatar, PrefUtil.getString("avatar_url", null));
		assertEquals("林小姐", text(setting, R.id.name));
	}

	@Test
	public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
		// The photo lives under external storage so the album row and the crop source point to a
		// real file.
		MediaProvider.photo = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/trip.jpg");
		writeJpeg(MediaProvider.photo);
		// Registered before SettingInfo opens, so the album query reaches MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
		signInFromSetting("13800000002", "abcdef");
		settingCtl.get().findViewById(R.id.setting_avater).performClick();
		ActivityController<SettingInfo> infoCtl = Robolectric.buildActivity(SettingInfo.class, expect(settingCtl.get(), SettingInfo.class)).setup();
		infoCtl.get().findViewById(R.id.rl_avater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the screen turns with the picker open: the recreated picker lists both sources and acts on the pick
		SettingInfo info = infoCtl.recreate().get();
		// Item 1 opens the album from the recreated screen.
		pickFromShownPicker(info, 1);
		SettingPhotoAlbum album = start(info, SettingPhotoAlbum.class);
		ListView buckets = (ListView) album.findViewById(R.id.album_gridview);
		// The single Camera row gives exactly one bucket.
		assertEquals(1, buckets.getAdapter().getCount());
		buckets.performItemClick(null, 0, 0);
		SettingPhotoLarge photos = start(album, SettingPhotoLarge.class);
		assertEquals("Camera", text(photos, R.id.title));
		android.widget.GridView grid = (android.widget.GridView) photos.findViewById(R.id.photo_gridview);
		grid.performItemClick(null, 0, 0);
		// Picking a photo finishes the grid screen and hands the file back to SettingInfo, which
		// starts the crop.
		assertTrue(photos.isFinishing());
		crop(info, Uri.fromFile(MediaProvider.photo));
		StandIn.waitFor(() -> PrefUtil.getString("avatar_url", "").contains("/avatar/1002-"));
		// Besides the stored URL, StandIn's state records the new avatar path for this account.
		assertTrue(StandIn.hook("state", null).contains("/avatar/1002-"));
	}

	@Test
	public void serviceChatShowsASentMessage() {
		// not signed in: the chat service answers with its message
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.img_cust).performClick();
		Service guest = start(help, Service.class);
		StandIn.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		// The refused chat leaves the list empty.
		assertEquals(0, guest.chatList.getAdapter().getCount());

		// signed in on the login page, with no restart: the chat gets the same session as the start
		signInFromSetting("13800000001", "123456");
		help.findViewById(R.id.img_cust).performClick();
		Service service = start(help, Service.class);
		// The chat loads behind loadingDialog; the message is sent only after it closes.
		StandIn.waitFor(() -> !service.loadingDialog.isShowing());
		type(service, R.id.et_msg, "我的余额是多少");
		service.findViewById(R.id.btn_send_msg).performClick();
		// Each sent message adds two rows, the question and then the reply, so two messages give
		// four rows.
		StandIn.waitFor(() -> service.chatList.getAdapter().getCount() == 2);
		// The input is cleared once the message is sent.
		assertEquals("", text(service, R.id.et_msg));
		View ask = service.chatList.getAdapter().getView(0, null, service.chatList);
		assertEquals("我的余额是多少", ((TextView) ask.findViewById(R.id.tv_msg_ask)).getText().toString());
		View answer = service.chatList.getAdapter().getView(1, null, service.chatList);
		// The reply to the balance question includes 100, this account's balance.
		assertTrue(((TextView) answer.findViewById(R.id.tv_msg_answer)).getText().toString().contains("100"));
		type(service, R.id.et_msg, "我的订单");
		service.findViewById(R.id.btn_send_msg).performClick();
		StandIn.waitFor(() -> service.chatList.getAdapter().getCount() == 4);
		answer = service.chatList.getAdapter().getView(3, null, service.chatList);
		// Row 3 is the reply to the second message.
		assertTrue(((TextView) answer.findViewById(R.id.tv_msg_answer)).getText().toString().contains("个机票订单"));
	}

	@Test
	public void webShowsThePageAndOpensItsImages() {
		// A plain http page address, passed with a title through the intent extras.
		String url = "http://fs.example/mobile/static/rule.html";
		Intent intent = new Intent(FqqApplication.getInstance(), Web.class).putExtra("url", url).putExtra("title", "活动规则");
		Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
		assertEquals("活动规则", text(web, R.id.title));
		WebView view = (WebView) web.findViewById(R.id.wv_blow_play);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		// The WebView is hidden while a page loads and shown when it finishes, after which a
		// javascript: address is loaded into it.
		assertEquals(View.INVISIBLE, view.getVisibility());
		client.onPageFinished(view, url);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:"));
		// the page script calls window.listner.openImage
		((Web.JsBridge) shadowOf(view).getJavascriptInterface("listner")).openImage("http://fs.example/a.png,http://fs.example/b.png,", "http://fs.example/b.png");
		Intent show = expect(web, BlowImageShow.class);
		// The comma list with its trailing comma yields two addresses, and the clicked one, b.png,
		// is index 1.
		assertEquals(2, show.getStringArrayListExtra("imgsUrl").size());
		assertEquals(1, show.getIntExtra("index", -1));

		// After a load error, the prompt button reloads the same address.
		client.onReceivedError(view, -2, "unreachable", url);
		web.findViewById(R.id.loading_error_promptTvBtn).performClick();
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}
}
