/*
 * Second step of the phone flows. It reads the phone number and the "isRegister" type from the
 * intent and starts a countdown through CountdownHandler. It shows a code field, plus two password
 * fields that are hidden for binding. submitLogin, submitForgetPassword and submitBindPhone send
 * the register, reset and bind requests. Each passes the same tag to showLoading and to its
 * request. requestVerifyCode resends the code for the stored number.
 */
package com.cysafen.fqqmobile.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;

import api.ApiRequests;
import app.util.ToastUtil;

public class SettingRegisterNext extends BaseTitleActivity {
	String phoneNumber;

	private EditText codeEdit;
	private EditText pswEdit;
	private EditText confirmPswEdit;
	private Button submitButton;
	int registerType;
	Button resendButton;

	private TextView titleView;
	TextView provisionView;

	/**
	 * The message "what" that startCountdown posts to the handler.
	 */
	private final int MSG_COUNTDOWN = 999;
	/**
	 * 60 * 1000 = 60000.
	 */
	int countdownDuration = 60 * 1000;

	/**
	 * Created at field initialisation; onDestroy clears its queue.
	 */
	Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Supplies the number for every request here, since this screen has no phone field.
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		bindViews();
		startCountdown();
		setListeners();
	}

	final void startCountdown() {
		handler.sendEmptyMessage(MSG_COUNTDOWN);
	}

	private void setListeners() {
		submitButton.setOnClickListener(new NextStepClickListener(this));
		provisionView.setOnClickListener(new AgreementClickListener(this));

		resendButton.setOnClickListener(new SubmitClickListener2(this));
	}

	/**
	 * Enables submit when either password field has text (OR, not both). For example, typing "a"
	 * into pswEdit while confirm is empty enables it. Length and match checks are left to
	 * validateInput.
	 */
	private class ButtonStateWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (pswEdit.getText().toString().length() > 0
					|| confirmPswEdit.getText().toString().length() > 0) {
				submitButton.setEnabled(true);
				submitButton.setBackground(getResources().getDrawable(
						R.drawable.setting_register_btn_select));
			} else {
				submitButton.setBackground(getResources().getDrawable(
						R.drawable.setting_register_btn));
				submitButton.setEnabled(false);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	private void bindViews() {
		titleView = (TextView)findViewById(R.id.RegisterTextTv);
		codeEdit = (EditText)findViewById(R.id.VerificationCodeEt);
		resendButton = (Button)findViewById(R.id.AgainGetVerificationBtn);
		pswEdit = (EditText)findViewById(R.id.RegisterPassWordEt);
		confirmPswEdit = (EditText)findViewById(R.id.RegisterConfirmPassWordEt);
		submitButton = (Button)findViewById(R.id.RegisterBtn);
		provisionView = (TextView)findViewById(R.id.RegisterProvisionTv);
		LinearLayout registerView = (LinearLayout)findViewById(R.id.RegisterPassWordLayout);
		LinearLayout confirmView = (LinearLayout)findViewById(R.id.RegisterConfirmPassWordLayout);

		// getInt returns 0 (TYPE_LOGIN) when the key is absent; missing extras throw here.
		registerType = getIntent().getExtras().getInt("isRegister");
		if (registerType == SettingRegister.TYPE_LOGIN) {
			pswEdit.addTextChangedListener(new ButtonStateWatcher());
			confirmPswEdit.addTextChangedListener(new ButtonStateWatcher());
			submitButton.setText(getString(R.string.setting_register));
		} else if (registerType == SettingRegister.TYPE_FORGET_PSW) {
			pswEdit.addTextChangedListener(new ButtonStateWatcher());
			confirmPswEdit.addTextChangedListener(new ButtonStateWatcher());
			submitButton.setText(getString(R.string.confirm));
		} else {
			// Binding needs no password, so submit is enabled at once and both password rows are
			// hidden.
			submitButton.setBackground(getResources().getDrawable(
					R.drawable.setting_register_btn_select));
			submitButton.setEnabled(true);
			pswEdit.setVisibility(View.GONE);
			confirmPswEdit.setVisibility(View.GONE);
			registerView.setVisibility(View.GONE);
			confirmView.setVisibility(View.GONE);
			submitButton.setText(getString(R.string.bind_mobile));
		}
		titleView.setText(new StringBuilder()
				.append(getResources().getString(R.string.setting_checkverifycode)).append(" ").append(phoneNumber)
				.toString());
		// The contract row is hidden when the application reports English.
		if (FqqApplication.getInstance().isEnglish()) {
			((LinearLayout) findViewById(R.id.contract)).setVisibility(View.GONE);
		}
	}

	/**
	 * Checks run in order: code present, password present, both lengths at least 6, then equality.
	 * The first failure shows its toast and returns false. For example, "abcdef" with confirm
	 * "abcde" fails the length check; "abcdef" with confirm "abcdeg" gets the mismatch toast.
	 */
	private boolean validateInput() {
		if (codeEdit.getText().toString().isEmpty()) {
			ToastUtil.showToast(R.string.verification_code);
			return false;
		} else if (pswEdit.getText().toString().isEmpty()) {
			ToastUtil.showToast(R.string.set_psw);
			return false;
		} else if ((pswEdit.getText().toString().length() >= 6)
				&& (confirmPswEdit.getText().toString().length() >= 6)) {
			if (confirmPswEdit.getText().toString().isEmpty()) {
				ToastUtil.showToast(R.string.input_sure_psw);
				return false;
			} else if (!pswEdit.getText().toString()
					.equals(confirmPswEdit.getText().toString())) {
				ToastUtil.showToast(R.string.old_psw_of_new_psw);
				return false;
			}
		} else {
			ToastUtil.showToast(R.string.psw_not_six);
			return false;
		}
		return true;
	}

	/**
	 * Passes only when validateInput succeeds; BindPasswordCallback also receives the plain
	 * password.
	 */
	final void submitLogin() {
		if (validateInput()) {
			showLoading("login");

			String verifyCode = codeEdit.getText().toString();
			final String password = pswEdit.getText().toString();

			ApiRequests.register(phoneNumber, verifyCode, password,
					new BindPasswordCallback(this, password), "login");
		}
	}

	final void submitForgetPassword() {
		if (validateInput()) {
			showLoading("forgetPwd");

			String verifyCode = codeEdit.getText().toString();
			String password = pswEdit.getText().toString();

			ApiRequests.resetPasswordByVerify(phoneNumber, verifyCode,
					password, new RegisterNextCallback(this), "forgetPwd");
		}
	}

	/**
	 * Binding validates only the code, because the password fields are hidden for this type.
	 */
	final void submitBindPhone() {
		if (codeEdit.getText().toString().isEmpty()) {
			ToastUtil.showToast(getString(R.string.verification_code));
			return;
		}
		showLoading("bindPhone");

		ApiRequests.bindMobile(phoneNumber, codeEdit.getText().toString(),
				new BindMobileCallback(this), "bindPhone");
	}

	/**
	 * Unlike SettingRegister, this does not disable a button while the request is pending.
	 */
	final void requestVerifyCode() {
		showLoading("verifyCode");
		// The code type follows registerType, as on SettingRegister.
		String type;
		if (registerType == SettingRegister.TYPE_LOGIN) {
			type = "reg";
		} else if (registerType == SettingRegister.TYPE_FORGET_PSW) {
			type = "forget";
		} else {
			type = "bind";
		}
		ApiRequests.sendVerifyCode(type, phoneNumber,
				new ResendCodeCallback(this), "verifyCode");
	}

	@Override
	protected void onDestroy() {
		// A null token clears every pending message and runnable, so no countdown step reaches a
		// destroyed activity.
		super.onDestroy();

		// 移除倒计时回调
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zhuce_next;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.setting_setlogin);
	}
}
