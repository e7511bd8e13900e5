/*
 * Collects a traveler's details for one sale and sends them with ApiRequests.enterWinnerInfo.
 * onCreate must run initViews, initData and bindListeners in that order: initData fills the two
 * pickers and the phone field that initViews creates, and bindListeners attaches handlers to them.
 * Click handlers are helper objects given this activity. Date selections are recorded in three
 * flags that validateInput checks. submitInfo reads every field as displayed text, and
 * SubmitInfoCallback handles the reply.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.SelectDialog;

import api.ApiRequests;
import app.util.AppUtils;
import app.util.ToastUtil;

import java.util.HashMap;

public class BlowSubmitInfo extends BaseTitleActivity {

    /**
     * Option lists for the gender and card-type pickers; submitInfo maps the first gender option
     * to "M".
     */
    private static final String[] SEX_OPTIONS = new String[]{"男", "女"};
    private static final String[] CARD_TYPE_OPTIONS = new String[]{"身份证", "护照", "港澳通行证", "台湾通行证", "台胞证", "回乡证",
            "国际海员证", "其他"};
    /**
     * Request code matched in onActivityResult to put a chosen nationality into the country field.
     */
    public static final int REQUEST_COUNTRY = 200;
    public static final String EXTRA_SALE_ID = "SALEID";

    Context context;
    /**
     * These three date flags are only read in this class; validateInput rejects the form until
     * each is true.
     */
    boolean validDateSelected;
    boolean departDateSelected;
    boolean birthdaySelected;

    private String saleId;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private TextView countryView;
    private EditText cardNoEdit;
    private EditText phoneEdit;
    private Button submitButton;
    TextView validityView;
    TextView departView;
    TextView birthView;
    TextView genderView;
    TextView cardTypeView;
    SelectDialog cardTypePicker;
    SelectDialog genderPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchangeinfo;
    }

    @Override
    protected String getTitleText() {
        return "填写旅人信息";
    }

    private void bindListeners() {
        countryView.setOnClickListener(new NationalityClickListener(this));
        validityView.setOnClickListener(new MinDateClickListener(this));
        departView.setOnClickListener(new DateClickListener(this));
        birthView.setOnClickListener(new MaxDateClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        genderView.setOnClickListener(new FragmentClickListener(this));
        cardTypeView.setOnClickListener(new SecondFragmentClickListener(this));
        cardTypePicker.setListener(new InputTitleListener(this));
        genderPicker.setListener(new GenderInputListener(this));
    }

    final void submitInfo() {
        this.showLoading((String) null, "正在提交");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("saleId", saleId);
        params.put("firstName", firstNameEdit.getText().toString());
        params.put("lastName", lastNameEdit.getText().toString());
        params.put("phone", phoneEdit.getText().toString());
        // Any gender text other than the first option, including an empty field, is sent as "F".
        params.put("sex", genderView.getText().toString().equals("男") ? "M" : "F");
        params.put("nationality", countryView.getText().toString());
        // Card type and nationality go out as the displayed text, not as codes.
        params.put("cardType", cardTypeView.getText().toString());
        params.put("idCard", cardNoEdit.getText().toString());
        params.put("validityDate", validityView.getText().toString());
        params.put("departDate", departView.getText().toString());
        params.put("birthday", birthView.getText().toString());
        ApiRequests.enterWinnerInfo(params, new SubmitInfoCallback(this));
    }


    private void initViews() {
        submitButton = (Button) findViewById(R.id.exchange_sure);
        firstNameEdit = (EditText) findViewById(R.id.exchange_firstname);
        lastNameEdit = (EditText) findViewById(R.id.exchange_lastname);
        countryView = (TextView) findViewById(R.id.exchange_country);
        cardNoEdit = (EditText) findViewById(R.id.exchange_cer_no);
        validityView = (TextView) findViewById(R.id.exchange_cer_valid);
        phoneEdit = (EditText) findViewById(R.id.exchange_phone);
        departView = (TextView) findViewById(R.id.depart);
        birthView = (TextView) findViewById(R.id.exchange_birth);
        genderView = (TextView) findViewById(R.id.genderTv);
        cardTypeView = (TextView) findViewById(R.id.cerTypeTv);
        cardTypePicker = new SelectDialog();
        genderPicker = new SelectDialog();
    }

    private void initData() {
        context = this;
        // The sale id arrives as the EXTRA_SALE_ID extra and is sent back unchanged as "saleId".
        saleId = (String) this.getIntent().getExtras().get(EXTRA_SALE_ID);
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Pre-fills the phone field with the device's line number when the platform reports one;
        // it can be null or empty, which TextUtils.isEmpty covers.
        String phone = telephonyManager.getLine1Number();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        cardTypePicker.setItems(CARD_TYPE_OPTIONS);
        genderPicker.setItems(SEX_OPTIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            // Only a successful result for REQUEST_COUNTRY updates the view; the "name" extra
            // becomes the nationality text.
            if (REQUEST_COUNTRY == requestCode) {
                countryView.setText(name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears; for
     * example, with no depart date and an empty name, the toast asks for the date.
     */
    final boolean validateInput() {
        boolean isOk = false;
        if (!departDateSelected) {
            ToastUtil.show("请选择出发日期");
        } else if (lastNameEdit.getText().toString().isEmpty()) {
            ToastUtil.show("请填写中奖人姓");
        } else if (firstNameEdit.getText().toString().isEmpty()) {
            ToastUtil.show("请填写中奖人名");
        } else if (cardNoEdit.getText().toString().isEmpty()) {
            ToastUtil.show("请填写证件号码");
        } else if (!birthdaySelected) {
            ToastUtil.show("请选择出生日期");
        } else if (!validDateSelected) {
            ToastUtil.show("请填写证件有效期");
        } else if (phoneEdit.getText().toString().isEmpty() || !AppUtils.isValidMobile(phoneEdit.getText().toString())) {
            ToastUtil.show("请填写正确的电话号码");
        } else {
            isOk = true;
        }
        return isOk;
    }
}
