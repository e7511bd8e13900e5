/*
 * First screen of phone verification, shared by three flows chosen by the "isRegister" int extra:
 * login/registration, forgotten password and mobile binding. The same type picks both the title
 * and the code type sent by requestVerifyCode. That request passes the phone text with a
 * RegisterCodeCallback under the loading tag "verifyCode".
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cysafen.fqqmobile.R;

import api.ApiRequests;

public class SettingRegister extends BaseTitleActivity {
	/**
	 * Holds one of the TYPE_ constants; any value other than 0 or 1 is treated as binding.
	 */
	int registerType;
	private Context context;
	private String titleText;
	private Button loginButton;
	public static final int TYPE_LOGIN = 0;
	public static final int TYPE_FORGET_PSW = 1;
	public static final int TYPE_BIND = 2;

	EditText phoneEdit;
	ImageButton clearButton;
	Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitle reads only the intent and resources, so it can run before super.onCreate; this
		// order means titleText is already set while the base onCreate runs.
		initTitle();
		super.onCreate(savedInstanceState);
		bindViews();
		setListeners();
	}

	private void setListeners() {
		nextButton.setOnClickListener(new RegisterSubmitClickListener(this));
		loginButton.setOnClickListener(new RegisterBackClickListener(this));
		clearButton.setOnClickListener(new ClearPhoneClickListener(this));

		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

		// The next button starts disabled; only the listeners set above can enable it.
		nextButton.setEnabled(false);
	}

	private void initTitle() {
		// A missing extra defaults to 0, which is TYPE_LOGIN.
		registerType = getIntent().getIntExtra("isRegister", 0);
		if (registerType == TYPE_LOGIN) {
			this.titleText = getResources().getString(R.string.setting_phonelogin);
		} else if (registerType == TYPE_FORGET_PSW) {
			this.titleText = getResources().getString(R.string.setting_foget_psw);
		} else {
			this.titleText = getResources().getString(R.string.bind_mobile);
		}
	}

	private void bindViews() {
		this.context = this;
		phoneEdit = (EditText)findViewById(R.id.RegisterEt);
		clearButton = (ImageButton)findViewById(R.id.RegisterDeleteIv);
		nextButton = (Button)findViewById(R.id.RegisterBtn);
		loginButton = (Button)findViewById(R.id.LoginBtn);
	}

	/**
	 * Disables the next button so a second request cannot start while one is pending. For example,
	 * TYPE_FORGET_PSW (1) sends "forget".
	 */
	final void requestVerifyCode() {
		showLoading("verifyCode");
		nextButton.setEnabled(false);
		String type;
		if (registerType == SettingRegister.TYPE_LOGIN) {
			type = "reg";
		} else if (registerType == SettingRegister.TYPE_FORGET_PSW) {
			type = "forget";
		} else {
			type = "bind";
		}
		// The phone number is sent exactly as typed, without trimming.
		ApiRequests.sendVerifyCode(type, phoneEdit.getText().toString(),
				new RegisterCodeCallback(this), "verifyCode");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zhuce;
	}

	@Override
	protected String getTitleText() {
		return titleText;
	}
}
