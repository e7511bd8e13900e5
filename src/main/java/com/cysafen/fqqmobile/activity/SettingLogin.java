/*
 * Login form that prefills the account and password saved in PrefUtil and checks input lengths.
 * Button clicks go to listener classes that are given this activity. The intent extras, including
 * an optional "class" name, are kept in package-visible fields along with the views and the
 * LoginManager listener, so other classes in the package holding this activity can read them.
 */
package com.cysafen.fqqmobile.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.PrefUtil;
import com.cysafen.fqqmobile.LoginManager;
import com.cysafen.fqqmobile.R;

public class SettingLogin extends BaseTitleActivity {

	EditText accountEdit;
	EditText passwordEdit;
	ProgressDialog progressDialog;
	Context context;

	private Button loginButton;
	private Button registerButton;
	private TextView forgetPwdText;
	String className;
	Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		bindListeners();
		initIntentData();
	}

	private void initIntentData() {
		context = this;
		// With no extras, className and extras stay null.
		if (getIntent().getExtras() != null) {
			className = getIntent().getExtras().getString("class");
			extras = getIntent().getExtras();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String userName = PrefUtil.get("user_name", null);
		String password = PrefUtil.get("user_pwd", null);
		// Prefills only when both values are stored; otherwise the fields are left untouched.
		if (userName != null && password != null) {
			accountEdit.setText(userName);
			passwordEdit.setText(password);
		}
	}

	private void bindListeners() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		forgetPwdText.setOnClickListener(new ForgetPwdClickListener(this));
	}

	private void bindViews() {
		accountEdit = (EditText) findViewById(R.id.et_account);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		loginButton = (Button) findViewById(R.id.btn_signin);
		registerButton = (Button) findViewById(R.id.btn_Registration);
		forgetPwdText = (TextView) findViewById(R.id.tv_forget_pwd);
	}

	/**
	 * Created during construction, before onCreate runs, and bound to this activity.
	 */
	LoginManager.LoginListener loginListener = new LoginResultCallback(this);

	/**
	 * Returns the first error message, or null when the input passes. The account check runs
	 * first, so a 10-character account reports the account message even if the password is also
	 * too short.
	 */
	final String validateInput() {
		if (accountEdit.getText().toString().length() < 11) {
			return getString(R.string.input_sure_account_number);
		}
		// Counts characters, so "12345" fails and "123456" passes.
		if (passwordEdit.getText().toString().length() < 6) {
			return getString(R.string.psw_not_six);
		}
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.setting_login);
	}
}
