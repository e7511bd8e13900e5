/*
 * Collects one passenger's name, certificate, birthday, gender, nationality and issuing country
 * for a mall order. The form starts blank with defaults, or prefilled from a PassengerInfo passed
 * in the intent when editing. onCreate runs findViews, initDefaults, fillPersonInfo and
 * bindListeners in that order. The string arrays and pickers must exist before the defaults are
 * set, and editing data must land after the defaults so that it overrides them. Country fields
 * keep the display name as text and the code as a view tag; country picker screens report back
 * through onActivityResult, and validateInput gates saving.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.SelectDialog;

import java.util.Calendar;

import model.PassengerInfo;
import app.util.DateUtil;
import app.util.ToastUtil;

/**
 * 添加商城订单乘客信息 页面
 */
public class MallOrderInputInfo extends BaseTitleActivity {
    /**
     * Request codes tell onActivityResult whether a returned country is the nationality (200) or
     * the certificate issuing country (300).
     */
    public static final int REQUEST_CODE_COUNTRY = 200;
    public static final int REQUEST_CODE_CERT_COUNTRY = 300;

    public static final String EXTRA_PERSON_INFO = "personInfo";

    EditText firstNameEt;
    EditText lastNameEt;
    EditText certNoEt;
    TextView certValidTv;
    TextView birthTv;
    TextView countryTv;
    TextView certCountryTv;
    TextView certTypeTv;
    TextView genderTv;

    private Button sureButton;
    SelectDialog idTypePicker;
    SelectDialog genderPicker;
    String[] idTypes;
    /**
     * Display labels for the gender picker, loaded from resources in findViews.
     */
    String[] genderTypes = null;
    Calendar birthday;
    /**
     * Index into idTypes for the chosen certificate type; copied from the passenger when editing.
     */
    int selectedIdType;

    /**
     * Both flags start false for a new passenger, so validateInput rejects the form until they are
     * set. Prefilling an existing passenger sets both to true.
     */
    boolean birthdayValid;// 出生日期是否有效
    boolean validityValid;// 证件有效期是否有效
    int editingId;// 编辑的乘机人记录id，新增时为0

    Context context;
    private boolean isEnglish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initDefaults();
        fillPersonInfo();
        bindListeners();
    }

    private void fillPersonInfo() {
        Intent intent = getIntent();

        // 编辑乘机人信息时，须先填充数据
        PassengerInfo info =
                (PassengerInfo) intent.getSerializableExtra(EXTRA_PERSON_INFO);
        if (info != null) {
            // The record id and id-type index are copied from the passenger being edited.
            editingId = info.getId();
            selectedIdType = info.getIdTypeIndex();
            birthTv.setText(info.getBirthday());
            firstNameEt.setText(info.getFirstName());
            lastNameEt.setText(info.getLastName());
            certNoEt.setText(info.getIdNumber());
            certValidTv.setText(info.getIdExpirationDate());
            // Any gender other than "M" is shown as female. The label language follows isEnglish,
            // which initDefaults has already set.
            genderTv.setText(info.getGender().equals("M") ?
                    isEnglish ? "Male" : "男" : isEnglish ? "Female" : "女");
            countryTv.setText(info.getNationalityName());
            countryTv.setTag(info.getNationalityCode());
            certTypeTv.setText(info.getIdTypeName());
            // Prefilled dates are drawn in black and marked valid, because they come from an
            // already saved record.
            certValidTv.setTextColor(Color.BLACK);
            validityValid = true;
            birthTv.setTextColor(Color.BLACK);
            birthdayValid = true;
            certCountryTv.setText(info.getIdIssueCountryName());
            certCountryTv.setTag(info.getIdIssueCountryCode());
        }
    }

    private void bindListeners() {
        countryTv.setOnClickListener(new FlightCountryPickerListener(this));
        certValidTv.setOnClickListener(new DepartureDatePickerListener(this));
        certCountryTv.setOnClickListener(new FlightCityPickerListener(this));
        sureButton.setOnClickListener(new SavePassengerListener(this));
        birthTv.setOnClickListener(new BirthDatePickerListener(this));
        genderTv.setOnClickListener(new OrderFirstDialogClick(this));
        certTypeTv.setOnClickListener(new OrderSecondDialogClick(this));
        idTypePicker.setListener(new OrderInfoFirstSelectListener(this));
        genderPicker.setListener(new OrderInfoSecondSelectListener(this));
    }

    private void findViews() {
        genderTypes = getResources().getStringArray(R.array.gender_type);
        idTypes = getResources().getStringArray(R.array.idtypes);

        sureButton = (Button) findViewById(R.id.exchange_sure);
        firstNameEt = (EditText) findViewById(R.id.exchange_firstname);
        lastNameEt = (EditText) findViewById(R.id.exchange_lastname);
        countryTv = (TextView) findViewById(R.id.exchange_country);
        certNoEt = (EditText) findViewById(R.id.exchange_cer_no);
        certValidTv = (TextView) findViewById(R.id.exchange_cer_valid);
        birthTv = (TextView) findViewById(R.id.exchange_birth);
        genderTv = (TextView) findViewById(R.id.genderTv);
        certTypeTv = (TextView) findViewById(R.id.cerTypeTv);
        certCountryTv = (TextView) findViewById(R.id.exchange_cer_country);

        idTypePicker = new SelectDialog();
        genderPicker = new SelectDialog();
    }

    private void initDefaults() {
        context = this;
        isEnglish = FqqApplication.getInstance().isEnglish();

        // Default birthday calendar: year 1990, month index 0, day 1.
        birthday = DateUtil.calendarOf(1990, 0, 1);

        idTypePicker.setItems(idTypes);
        genderPicker.setItems(genderTypes);
        // New passengers default to China with tag CN, male and passport, in the app's current
        // language.
        countryTv.setText(isEnglish ? "China" : "中国");
        countryTv.setTag("CN");
        genderTv.setText(isEnglish ? "Male" : "男");
        certTypeTv.setText(isEnglish ? "Passport" : "护照");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both country pickers return the same extras, name and iata. data is read only for an OK
        // result; any other result leaves both fields unchanged.
        if (resultCode == RESULT_OK) {
            String cer_cou_name = data.getStringExtra("name");
            String code = data.getStringExtra("iata");

            if (REQUEST_CODE_COUNTRY == requestCode) {
                countryTv.setText(cer_cou_name);
                countryTv.setTag(code);
            }
            if (REQUEST_CODE_CERT_COUNTRY == requestCode) {
                certCountryTv.setText(cer_cou_name);
                certCountryTv.setTag(code);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the fields in a fixed order: last name, first name, certificate number, birthday
     * flag, validity flag, then issuing country. The first failure shows one toast, built from the
     * shared prefix plus that field's message, and returns false. Nationality is not checked here.
     */
    final boolean validateInput() {
        if (lastNameEt.getText().toString().isEmpty()) {
            ToastUtil.showToast(getString(R.string.mall_passenger_toast_input)
                    + getString(R.string.mall_passenger_last_name_lowercase));
            return false;
        }
        if (firstNameEt.getText().toString().isEmpty()) {
            ToastUtil.showToast(getString(R.string.mall_passenger_toast_input)
                    + getString(R.string.mall_passenger_first_name_lowercase));
            return false;
        }
        if (certNoEt.getText().toString().isEmpty()) {
            ToastUtil.showToast(getString(R.string.mall_passenger_toast_input)
                    + getString(R.string.mall_passenger_certificate_correct));
            return false;
        }
        if (!birthdayValid) {
            ToastUtil.showToast(getString(R.string.mall_passenger_toast_input)
                    + getString(R.string.mall_passenger_birthday_correct));
            return false;
        }
        if (!validityValid) {
            ToastUtil.showToast(getString(R.string.mall_passenger_toast_input)
                    + getString(R.string.mall_passenger_certificate_validity_correct));
            return false;
        }
        // The issuing country starts empty for a new passenger, so this check fails until a
        // country is picked or prefilled.
        if (certCountryTv.getText().toString().isEmpty()) {
            ToastUtil.showToast(getString(R.string.mall_passenger_toast_input)
                    + getString(R.string.mall_passenger_certificate_country_correct));
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_input_info;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mall_passenger_new_title);
    }
}
