/*
 * Collects a winner's name, contact details, nationality and identity document details for one
 * sale and posts them to the server. onCreate binds the views, fills the two spinners and reads
 * the sale id from the launching Intent, then attaches click listeners for nationality, validity
 * date and submit. validateInput checks the fields in a fixed order, and submitInfo sends them in
 * one asynchronous POST that carries the application's shared cookie store, with the response
 * going to EnterWinnerInfoHandler. The chosen nationality comes back through onActivityResult.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomerSpinner;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.util.AppUtils;

import java.util.Arrays;

public class BlowInputInfo extends BaseActivity {

    public static final String SALE_ID_EXTRA = "SALEID";
    public static final int REQUEST_NATIONALITY = 200;
    /**
     * Spinner positions index these arrays directly, so their order must match the adapters built
     * in initViews.
     */
    private static final String[] GENDER_OPTIONS = {"男", "女"};
    private static final String[] CARD_TYPE_OPTIONS = {"身份证", "护照", "港澳通行证", "台湾通行证", "台胞证", "回乡证", "国际海员证", "其他"};
    private String saleId;
    private ImageButton backButton;
    private TextView titleText;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText phoneInput;
    private EditText emailInput;
    private EditText cardNumberInput;
    private TextView nationalityText;
    private TextView validityLabel;
    private CustomerSpinner cardTypeSpinner;
    private CustomerSpinner genderSpinner;
    private Button submitButton;

    /**
     * These are package-private, unlike the views above, so classes in this package, including the
     * listener classes, can read and change them.
     */
    TextView validityDateText;
    /**
     * Only this flag, not the text of validityDateText, tells validateInput whether a date was
     * chosen; it starts false.
     */
    boolean validityDateSet;
    ProgressDialog progressDialog;
    Context context;//上下文

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangeinfo);
        findViews();
        initViews();
        setListeners();
    }

    private void setListeners(){
        nationalityText.setOnClickListener(new InputInfoNationalityListener(this));

        validityDateText.setOnClickListener(new ValidityDateClickListener(this));

        submitButton.setOnClickListener(new InputInfoSubmitListener(this));
    }

    /**
     * Builds form parameters from the current view text and spinner positions and posts them
     * without checking them; validation is left to validateInput.
     */
    final void submitInfo(){
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(10);

        RequestParams params = new RequestParams();
        params.put("saleId", saleId);
        params.put("firstName", firstNameInput.getText().toString());
        params.put("lastName", lastNameInput.getText().toString());
        params.put("phone", phoneInput.getText().toString());
        params.put("email", emailInput.getText().toString());

        // Position 0 gives "男" and sends "M"; any other position sends "F".
        String sex = GENDER_OPTIONS[genderSpinner.getSelectedItemPosition()].equals("男") ? "M" : "F";
        params.put("sex", sex);

        params.put("nationality", nationalityText.getText().toString());
        // Sends the label itself, e.g. position 1 sends "护照", not an index.
        String cardType = CARD_TYPE_OPTIONS[cardTypeSpinner.getSelectedItemPosition()];
        params.put("cardType", cardType);
        params.put("idCard", cardNumberInput.getText().toString());
        params.put("validityDate", validityDateText.getText().toString());

        // Kept in a field so it stays reachable after this method returns while the request runs.
        progressDialog = ProgressDialog.show(context, null, "正在提交");

        // Uses the application's cookie store, so cookies stored through it by other requests are
        // sent here too.
        client.setCookieStore(FqqApplication.getInstance().getCookieStore());

        client.post("https://api.shop.example/mobile/winRecord/enterWinnerInfo", params, new EnterWinnerInfoHandler(this));
    }

    private void findViews(){
        backButton = (ImageButton) findViewById(R.id.title_return);

        titleText = (TextView) findViewById(R.id.title_text);
        submitButton = (Button) findViewById(R.id.exchange_sure);
        firstNameInput = (EditText) findViewById(R.id.exchange_firstname);
        lastNameInput = (EditText) findViewById(R.id.exchange_lastname);
        nationalityText = (TextView) findViewById(R.id.exchange_country);
        cardNumberInput = (EditText) findViewById(R.id.exchange_cer_no);
        validityDateText = (TextView) findViewById(R.id.exchange_cer_valid);
        phoneInput = (EditText) findViewById(R.id.exchange_phone);
        emailInput = (EditText) findViewById(R.id.exchange_email);
        cardTypeSpinner = (CustomerSpinner) findViewById(R.id.exchange_cer_type_sp);
        genderSpinner = (CustomerSpinner) findViewById(R.id.exchange_gender_sp);
    }

    private void initViews() {
        // getExtras() returns null when the Intent has no extras, and the cast then throws here.
        saleId = (String)getIntent().getExtras().get(SALE_ID_EXTRA);
        titleText.setText(this.getResources().getString(R.string.exchangeinfo));

        context = this;//上下文

        cardTypeSpinner.setList(Arrays.asList(CARD_TYPE_OPTIONS));
        cardTypeSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.passenger_spinner_item, Arrays.asList(CARD_TYPE_OPTIONS)));
        // Selecting position 0 makes the first card type and "男" the defaults.
        cardTypeSpinner.setSelection(0);

        genderSpinner.setList(Arrays.asList(GENDER_OPTIONS));
        genderSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.passenger_spinner_item, Arrays.asList(GENDER_OPTIONS)));
        genderSpinner.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "name" extra is read for any OK result but applied only to the nationality request.
        if(resultCode == Activity.RESULT_OK){
            String name = data.getStringExtra("name");
            if(REQUEST_NATIONALITY == requestCode){
                nationalityText.setText(name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops at the first failing check, so a form with an empty last name and a bad email shows
     * only the last-name toast; nationality, gender and card type are never checked.
     */
    final boolean validateInput(){
        if(lastNameInput.getText().toString().isEmpty()){
            Toast.makeText(context, "请填写中奖人姓", Toast.LENGTH_SHORT).show();
            return false;
        }else if(firstNameInput.getText().toString().isEmpty()){
            Toast.makeText(context, "请填写中奖人名", Toast.LENGTH_SHORT).show();
            return false;
        }else if(cardNumberInput.getText().toString().isEmpty()){
            Toast.makeText(context, "请填写证件号码", Toast.LENGTH_SHORT).show();
            return false;
        }else if(!validityDateSet){
            Toast.makeText(context, "请填写证件有效期", Toast.LENGTH_SHORT).show();
            return false;
        }else if(phoneInput.getText().toString().isEmpty() || !AppUtils.isValidPhone(phoneInput.getText().toString())){
            Toast.makeText(context, "请填写正确的电话号码", Toast.LENGTH_SHORT).show();
            return false;
        }else if(emailInput.getText().toString().isEmpty() || !AppUtils.isValidEmail(emailInput.getText().toString())){
            Toast.makeText(context, "请填写正确的邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }
}
