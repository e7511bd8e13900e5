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
public class AccountJobsTest {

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
	public void signInCarriesTheSessionAndSignsInAgainAfterRestart() {
		SettingLogin login = signInFromSetting("13800000001", "123456");
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(FqqApplication.getInstance().isLoggedIn());
		assertEquals("123456", PrefUtil.getString("user_pwd", null));
		Setting setting = settingCtl.get();
		assertEquals("小林", text(setting, R.id.name));
		// the balance call needs the session cookie of the sign-in
		StandIn.waitFor(() -> "100".equals(PrefUtil.getString(AppConstants.USER_COUPON, null)));
		settingCtl.pause().resume();
		assertEquals(s(R.string.setting_coupon, "100"), text(setting, R.id.balance));

		restart();
		assertTrue(FqqApplication.getInstance().isLoggedIn());
		StandIn.hook("balance", "account=13800000001&balance=300");
		openSetting();
		StandIn.waitFor(() -> "300".equals(PrefUtil.getString(AppConstants.USER_COUPON, null)));
	}

	@Test
	public void wrongPasswordShowsTheMessageAndStoresNothing() {
		Setting setting = openSetting();
		setting.findViewById(R.id.login).performClick();
		SettingLogin login = start(setting, SettingLogin.class);
		type(login, R.id.et_account, "1380000");
		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_signin).performClick();
		assertEquals(s(R.string.input_sure_account_number), ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_account, "13800000001");
		type(login, R.id.et_pwd, "12345");
		login.findViewById(R.id.btn_signin).performClick();
		assertEquals(s(R.string.psw_not_six), ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_pwd, "654321");
		assertEquals(s(R.string.setting_account_number_or_password_fail), clickForToast(login, R.id.btn_signin));
		assertFalse(login.isFinishing());
		assertFalse(FqqApplication.getInstance().isLoggedIn());
		assertNull(PrefUtil.getString("user_name", null));
		assertNull(PrefUtil.getString("user_pwd", null));
	}

	@Test
	public void registerWithCodeThenSignIn() {
		Setting setting = openSetting();
		setting.findViewById(R.id.login).performClick();
		ActivityController<SettingLogin> loginCtl = Robolectric.buildActivity(SettingLogin.class, expect(setting, SettingLogin.class)).setup();
		SettingLogin login = loginCtl.get();
		login.findViewById(R.id.btn_Registration).performClick();
		SettingRegister register = start(login, SettingRegister.class);
		type(register, R.id.RegisterEt, "13900000009");
		assertTrue(register.findViewById(R.id.RegisterBtn).isEnabled());
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		type(next, R.id.VerificationCodeEt, StandIn.smsCode("13900000009"));
		type(next, R.id.RegisterPassWordEt, "pass99");
		type(next, R.id.RegisterConfirmPassWordEt, "pass99");
		next.findViewById(R.id.RegisterBtn).performClick();
		StandIn.waitFor(next::isFinishing);

		loginCtl.pause().resume();
		assertEquals("13900000009", text(login, R.id.et_account));
		login.findViewById(R.id.btn_signin).performClick();
		StandIn.waitFor(login::isFinishing);
		assertTrue(FqqApplication.getInstance().isLoggedIn());
	}

	@Test
	public void registerErrorsShowTheirMessages() {
		Intent intent = new Intent().putExtra("isRegister", 0);
		SettingRegister register = Robolectric.buildActivity(SettingRegister.class, intent.setClass(FqqApplication.getInstance(), SettingRegister.class)).setup().get();
		type(register, R.id.RegisterEt, "1380000000");
		assertFalse(register.findViewById(R.id.RegisterBtn).isEnabled());
		type(register, R.id.RegisterEt, "13800000001");
		assertEquals("该手机号已注册", clickForToast(register, R.id.RegisterBtn));
		assertNull(shadowOf(register).getNextStartedActivity());

		type(register, R.id.RegisterEt, "13900000009");
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		type(next, R.id.RegisterPassWordEt, "pass99");
		type(next, R.id.RegisterConfirmPassWordEt, "pass98");
		type(next, R.id.VerificationCodeEt, "000000".equals(StandIn.smsCode("13900000009")) ? "111111" : "000000");
		next.findViewById(R.id.RegisterBtn).performClick();
		assertEquals(s(R.string.old_psw_of_new_psw), ShadowToast.getTextOfLatestToast());
		type(next, R.id.RegisterConfirmPassWordEt, "pass99");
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
		String first = StandIn.smsCode("13800000002");
		// resend only after the 60 s countdown; the new code replaces the first
		assertFalse(next.findViewById(R.id.AgainGetVerificationBtn).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(s(R.string.setting_requestverifycode), text(next, R.id.AgainGetVerificationBtn));
		assertEquals(s(R.string.setting_send_code_success), clickForToast(next, R.id.AgainGetVerificationBtn));
		String second = StandIn.smsCode("13800000002");
		assertNotEquals(first, second);
		type(next, R.id.VerificationCodeEt, second);
		type(next, R.id.RegisterPassWordEt, "newpass1");
		type(next, R.id.RegisterConfirmPassWordEt, "newpass1");
		next.findViewById(R.id.RegisterBtn).performClick();
		StandIn.waitFor(next::isFinishing);

		type(login, R.id.et_account, "13800000002");
		type(login, R.id.et_pwd, "abcdef");
		assertEquals(s(R.string.setting_account_number_or_password_fail), clickForToast(login, R.id.btn_signin));
		signIn(login, "13800000002", "newpass1");
		assertTrue(FqqApplication.getInstance().isLoggedIn());
	}

	@Test
	public void unverifiedAccountBindsAMobile() {
		SettingLogin login = signInFromSetting("wang@example.com", "654321");
		SettingRegister register = start(login, SettingRegister.class);
		assertEquals(s(R.string.bind_mobile), text(register, R.id.title));
		type(register, R.id.RegisterEt, "13700000007");
		register.findViewById(R.id.RegisterBtn).performClick();
		SettingRegisterNext next = awaitStart(register, SettingRegisterNext.class);
		assertEquals(View.GONE, next.findViewById(R.id.RegisterPassWordEt).getVisibility());
		type(next, R.id.VerificationCodeEt, StandIn.smsCode("13700000007"));
		assertEquals(s(R.string.bind_mobile_success), clickForToast(next, R.id.RegisterBtn));
		assertTrue(next.isFinishing());
		// the next sign-in finds the number verified
		SettingLogin again = signIn(Robolectric.buildActivity(SettingLogin.class).setup().get(), "wang@example.com", "654321");
		assertEquals("13700000007", PrefUtil.getString("user_mobile", null));
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
