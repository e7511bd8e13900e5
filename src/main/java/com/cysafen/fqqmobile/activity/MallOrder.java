/*
 * Collects everything the mall order form needs in activity fields and turns it into one
 * create-order request. onCreate reads the extras, finds the views, wires the listeners, and draws
 * the coupon line and the amount once. After that, each picker's result arrives in
 * onActivityResult and refreshes only the part it changes. The click listeners live in separate
 * classes and call back into the package-visible checks and submitOrder. showFailure is the shared
 * way out on errors, and it relies on loadingDialog having been created in initViews.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.cysafen.fqqmobile.view.MallBuyerInfo;

import api.ApiRequests;
import app.util.AppUtils;
import app.util.OrderFormatter;
import model.ContactInfo;
import model.PassengerInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商城下单：选择出行人（MallChooseInfo，请求码 500）、填写或选择联系人（TicketSelectContact，600）、
 * 选用机券（MallMyWallet 选择模式，700），提交 mall/order/createOrder2 后进入订单详情。
 * 由 MallChooseDateAndQuantity 打开，extras：saleId、productId、mallPrice、availableCoupon、
 * chooseDepStart、chooseDepEnd（单日时为空）和 int total（份数）。
 */
public class MallOrder extends BaseTitleActivity {
    /**
     * onActivityResult tells the three pickers' results apart by these codes, so each picker has
     * to be started with the same value.
     */
    private static final int REQUEST_PERSON = 500;
    private static final int REQUEST_CONTACT = 600;
    private static final int REQUEST_COUPON = 700;

    Context context;
    LoadingDialog2 loadingDialog;

    /**
     * Fields without a modifier can be reached from the helper classes in this package; the
     * private ones are used only inside this activity.
     */
    String saleId = "";
    String productId = "";
    /**
     * Kept as text and parsed only in amount(), where a value that is not a number counts as 0.
     */
    private String mallPrice = "0";
    private String availableCoupon = "";
    private String depStart = "";
    private String depEnd = "";
    /**
     * 份数，也是需要选择的出行人数
     */
    int total = 1;

    /**
     * Set only when the person picker returns a non-empty list, and never cleared here.
     */
    boolean personSelected;
    private ArrayList<PassengerInfo> persons = new ArrayList<PassengerInfo>();
    /**
     * An empty string means no coupon. amount(), updateCouponView and submitOrder test its length
     * rather than null, so valueOf keeps it non-null.
     */
    private String couponId = "";
    private String couponValue = "";

    private TextView choosePeopleText;
    private LinearLayout buyerLayout;
    private MallBuyerInfo buyerInfoView;
    private TextView chooseContactText;
    private EditText lastNameEdit, firstNameEdit, phoneEdit, emailEdit;
    private RelativeLayout couponLayout;
    private TextView couponText;
    private EditText remarkEdit;
    private TextView moneyText;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        readExtras();
        initViews();
        bindListeners();
        updateCouponView();
        updateMoney();
    }

    /**
     * Without extras every field keeps its default: empty ids, price "0" and one copy.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        saleId = valueOf(extras.getString("saleId"));
        productId = valueOf(extras.getString("productId"));
        mallPrice = valueOf(extras.getString("mallPrice"));
        availableCoupon = valueOf(extras.getString("availableCoupon"));
        depStart = valueOf(extras.getString("chooseDepStart"));
        depEnd = valueOf(extras.getString("chooseDepEnd"));
        total = extras.getInt("total", 1);
    }

    /**
     * Turns a missing string extra into "", so later length() and BigDecimal calls never see null.
     * An empty price then fails to parse, and amount() catches that.
     */
    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    private void initViews() {
        loadingDialog = LoadingDialog2.createLoadingDialog(this);
        choosePeopleText = (TextView) findViewById(R.id.choose_people);
        buyerLayout = (LinearLayout) findViewById(R.id.mall_buyer_info);
        chooseContactText = (TextView) findViewById(R.id.choose_contact);
        lastNameEdit = (EditText) findViewById(R.id.contact_last_name_edit);
        firstNameEdit = (EditText) findViewById(R.id.contact_first_name_edit);
        phoneEdit = (EditText) findViewById(R.id.contact_phone_edit);
        emailEdit = (EditText) findViewById(R.id.contact_email_edit2);
        couponLayout = (RelativeLayout) findViewById(R.id.couponLayout);
        couponText = (TextView) findViewById(R.id.couponTv);
        remarkEdit = (EditText) findViewById(R.id.shopping_remark);
        moneyText = (TextView) findViewById(R.id.tv_money);
        payButton = (Button) findViewById(R.id.btn_pay);
    }

    /**
     * Every listener gets this activity and works on its package-visible state. When the product
     * does not allow coupons, the coupon row gets no listener at all, so the wallet cannot be
     * opened from it.
     */
    private void bindListeners() {
        choosePeopleText.setOnClickListener(new OpenChooseInfoListener(this));
        chooseContactText.setOnClickListener(new OpenContactPickerListener(this));
        if (isCouponAvailable()) {
            couponLayout.setOnClickListener(new OpenWalletListener(this));
        }
        payButton.setOnClickListener(new OrderSubmitListener2(this));
    }

    /**
     * 商品的 availableCoupon 为 "true"（或 "1"）时才能用机券
     */
    private boolean isCouponAvailable() {
        // The check ignores case, so "TRUE" also passes, while any other text such as "yes" does
        // not.
        return "true".equalsIgnoreCase(availableCoupon) || "1".equals(availableCoupon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves every earlier choice as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PERSON:
                ArrayList<PassengerInfo> result = (ArrayList<PassengerInfo>) data.getSerializableExtra("personInfo");
                // An empty or missing list is ignored, so a previous selection of travellers
                // survives.
                if (result != null && result.size() > 0) {
                    persons = result;
                    personSelected = true;
                    showPersons();
                }
                break;
            case REQUEST_CONTACT:
                // The chosen contact only fills the edit boxes. The checks and submitOrder read
                // the typed text, not the ContactInfo, so the user can still change it.
                ContactInfo contact = (ContactInfo) data.getSerializableExtra("contact");
                if (contact != null) {
                    lastNameEdit.setText(contact.getLastName());
                    firstNameEdit.setText(contact.getFirstName());
                    phoneEdit.setText(contact.getPhoneNumber());
                    emailEdit.setText(contact.getEmail());
                }
                break;
            case REQUEST_COUPON:
                // A result without couponId sets it to "", which counts as no coupon, so returning
                // without a choice clears a coupon chosen earlier.
                couponId = valueOf(data.getStringExtra("couponId"));
                couponValue = valueOf(data.getStringExtra("couponValue"));
                updateCouponView();
                updateMoney();
                break;
        }
    }

    /**
     * 重新选择出行人时整块替换
     */
    private void showPersons() {
        if (buyerInfoView != null) {
            buyerLayout.removeView(buyerInfoView);
        }
        buyerInfoView = new MallBuyerInfo(this);
        buyerInfoView.setBuyerCount(persons.size());
        buyerInfoView.setPersonList(persons);
        buyerLayout.addView(buyerInfoView);
    }

    private void updateCouponView() {
        // The order of the checks matters: a product without coupons shows the invalid text even
        // if couponId is set. Otherwise a coupon worth "100" is shown as "-" plus the RMB sign
        // plus "100".
        if (!isCouponAvailable()) {
            couponText.setText(getString(R.string.mall_order_ivalid_coupon));
        } else if (couponId.length() > 0) {
            couponText.setText("-" + getString(R.string.RMB) + couponValue);
        } else {
            couponText.setText("");
        }
    }

    /**
     * 应付金额 = 商城价 × 份数 − 机券面值，不小于 0
     */
    private void updateMoney() {
        moneyText.setText(getString(R.string.RMB) + amount().toPlainString());
    }

    /**
     * Worked example: mallPrice "1299.50" and total 2 give 2599.00. A couponValue of "100" brings
     * it to 2499.00, and stripping the zeros leaves 2499. A coupon of 100 on a sum of 80 gives
     * −20, which is clamped to 0.
     */
    private BigDecimal amount() {
        BigDecimal sum;
        try {
            // An unparsable price makes the whole sum 0. Any coupon is then taken from 0, and the
            // clamp below brings the result back to 0.
            sum = new BigDecimal(mallPrice).multiply(new BigDecimal(total));
        } catch (NumberFormatException e) {
            sum = BigDecimal.ZERO;
        }
        if (couponId.length() > 0) {
            try {
                sum = sum.subtract(new BigDecimal(couponValue));
            } catch (NumberFormatException e) {
                // 面值不是数字时不减
            }
        }
        // stripTrailingZeros can produce exponent form (2500 becomes 2.5E+3), which is why
        // updateMoney prints the value with toPlainString.
        return sum.signum() < 0 ? BigDecimal.ZERO : sum.stripTrailingZeros();
    }

    /**
     * Both name parts are required after trimming, so input made only of spaces counts as empty.
     */
    final boolean hasContact() {
        return text(lastNameEdit).length() > 0 && text(firstNameEdit).length() > 0;
    }

    /**
     * Accepts either a mobile or a landline number, in the formats AppUtils defines.
     */
    final boolean isPhoneValid() {
        String phone = text(phoneEdit);
        return phone.length() > 0 && (AppUtils.isValidMobile(phone) || AppUtils.isValidPhone(phone));
    }

    /**
     * 邮箱可以不填，填了就要合法
     */
    final boolean isEmailValid() {
        String email = text(emailEdit);
        return email.length() == 0 || AppUtils.isValidEmail(email);
    }

    /**
     * True as soon as one selected traveller passes AppUtils.isAdult. With no travellers selected
     * it is false.
     */
    final boolean hasAdult() {
        for (PassengerInfo p : persons) {
            if (AppUtils.isAdult(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same trimmed text feeds both the checks and the request parameters, so the two always
     * agree.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    /**
     * Dismisses the loading dialog first so the form can be used again. A null or empty message
     * falls back to the generic deal_fail text.
     */
    final void showFailure(String message) {
        loadingDialog.dismiss();
        Toast.makeText(context, TextUtils.isEmpty(message) ? getString(R.string.deal_fail) : message,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Nothing in this method dismisses the dialog it shows, so the OrderIdCallback2 reply has to
     * end it, as showFailure does on errors.
     */
    final void submitOrder() {
        loadingDialog.setLoadingMessage(getString(R.string.createing_order));
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("saleId", saleId);
        params.put("total", String.valueOf(total));
        // depEnd is "" for a single-day choice, so returnDate is sent empty rather than left out.
        params.put("depDate", depStart);
        params.put("returnDate", depEnd);
        params.put("receiptorInfo", OrderFormatter.passengersToJson(persons));
        // buyuser repeats the two name fields joined by one space; for example, "A" and "B" give
        // "A B".
        params.put("buyuser", text(lastNameEdit) + " " + text(firstNameEdit));
        params.put("lastName", text(lastNameEdit));
        params.put("firstName", text(firstNameEdit));
        params.put("phone", text(phoneEdit));
        params.put("email", text(emailEdit));
        params.put("remark", text(remarkEdit));
        // userCouponId is left out of the request entirely when no coupon was chosen.
        if (couponId.length() > 0) {
            params.put("userCouponId", couponId);
        }
        ApiRequests.createMallOrder(params, new OrderIdCallback2(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blow_fullorder;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mall_order_title);
    }
}
