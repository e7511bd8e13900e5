/*
 * Shows the full detail of one flight order, passed in as a serializable Order2 under the "DATA"
 * extra. onCreate must run bindViews before parseOrderData, because parsing also switches the
 * bottom bars. It must run parseOrderData before fillOrderInfo, because filling reads the fields
 * that parsing derives. Contact values are copied into plain fields and shown with fallbacks for
 * missing values, and each passenger gets an inflated row. The order status decides whether the
 * pay button gets its click listener.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flight.Order2;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;

public class TicketPayDetail extends BaseTitleActivity {
    private TextView poTv;
    private TextView totalPayTv;
    private TextView lastNameTv;
    private TextView phoneTv;
    private TextView insuranceTv;
    private TextView taxTv;
    private TextView peopleNoTv;
    private TextView zipCodeTv;
    private RelativeLayout unpaidBottomBar;
    private TextView unpaidPeopleTv;
    private TextView unpaidTotalTv;
    private LinearLayout paidBottomBar;
    private String lastName;
    String totalPrice;
    private String phoneNumber;
    private String contactInfo;
    private int insuranceAmount;
    private String taxValue;
    private int passengerCount;
    private String zipCode;
    private Button payButton;
    private LinearLayout passengerContainer;
    /**
     * Intent key under which callers put the Order2.
     */
    public static final String EXTRA_DATA = "DATA";
    Order2 orderDetail;
    private LoadingDialog2 loadingDialog5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog5 = LoadingDialog2
                .createLoadingDialog(TicketPayDetail.this);
        bindViews();
        parseOrderData();
        fillOrderInfo();
        addPassengerViews();
    }

    private void bindViews() {
        paidBottomBar = (LinearLayout) findViewById(R.id.detial_bottom_pay);
        unpaidBottomBar = (RelativeLayout) findViewById(R.id.detial_bottom_nopay);
        unpaidTotalTv = (TextView) findViewById(R.id.payment_nototalPayCNY);
        unpaidPeopleTv = (TextView) findViewById(R.id.nopayment_number_people);
        poTv = (TextView) findViewById(R.id.payment_po);
        passengerContainer = (LinearLayout) findViewById(R.id.insert_detiallayout);
        payButton = (Button) findViewById(R.id.zhifu);
        totalPayTv = (TextView) findViewById(R.id.payment_totalPayCNY);
        lastNameTv = (TextView) findViewById(R.id.payment_lastName);
        phoneTv = (TextView) findViewById(R.id.payment_phoneNumber);
        insuranceTv = (TextView) findViewById(R.id.payment_insuranceInvoice);
        taxTv = (TextView) findViewById(R.id.payment_tax_value);
        peopleNoTv = (TextView) findViewById(R.id.payment_number_people);
        zipCodeTv = (TextView) findViewById(R.id.payment_zipCode);
    }

    /**
     * poStatus and, in the fallback branch, pay and payOtherExpense are strings parsed as
     * integers, so non-numeric text throws NumberFormatException.
     */
    private void parseOrderData() {
        orderDetail = (Order2) getIntent().getSerializableExtra(
                EXTRA_DATA);
        int poStatus = Integer.valueOf(orderDetail.poStatus);
        // When totalPayCny is the text "0", the total is rebuilt as pay plus payOtherExpense; for
        // example "1200" and "50" give "1250". Otherwise totalPayCny is shown as it is.
        if (orderDetail.totalPayCny.toString().equalsIgnoreCase("0")) {
            totalPrice = String.valueOf(Integer.parseInt(orderDetail.pay)
                    + Integer.parseInt(orderDetail.payOtherExpense));
        } else {
            totalPrice = orderDetail.totalPayCny;
        }
        // Surname and given name are joined with no separator, and String.valueOf turns a null
        // surname into the text "null".
        lastName = new StringBuilder(String.valueOf(orderDetail.contact.lastName))
                .append(orderDetail.contact.firstName).toString();
        phoneNumber = orderDetail.contact.phoneNumber;
        contactInfo = orderDetail.contact.address1;
        insuranceAmount = orderDetail.contact.ticketReimbursement;
        taxValue = orderDetail.contact.taxValue;
        passengerCount = orderDetail.passengers.size();
        zipCode = orderDetail.contact.zipCode;
        // Status 0 or 1 only attaches the pay button listener and leaves the bars as the layout
        // sets them. Any other status hides the detial_bottom_pay bar and shows the
        // detial_bottom_nopay bar, filled with "￥" before the total and with the passenger count.
        if (poStatus == 0 || poStatus == 1) {
            setPayListener();
        } else {
            paidBottomBar.setVisibility(View.GONE);
            unpaidBottomBar.setVisibility(View.VISIBLE);
            unpaidTotalTv.setText(new StringBuilder("￥").append(totalPrice).toString());
            unpaidPeopleTv.setText(String.valueOf(passengerCount));
        }
    }

    private void fillOrderInfo() {
        // zipCode is compared with the literal text "null", which shows the unfilled label
        // instead.
        if (!zipCode.equals("null")) {
            zipCodeTv.setText(zipCode);
        } else {
            zipCodeTv.setText(getString(R.string.unfilled));
        }
        totalPayTv.setText(totalPrice);
        String countText = String.valueOf(passengerCount);
        peopleNoTv.setText(countText);
        lastNameTv.setText(lastName);
        phoneTv.setText(phoneNumber);
        String insuranceText = String.valueOf(insuranceAmount);
        // An insurance amount of 0 shows the insurance label instead of the number.
        if (insuranceText.equalsIgnoreCase("0")) {
            insuranceTv.setText(getString(R.string.insurance));
        } else {
            insuranceTv.setText(insuranceText);
        }
        // An empty tax value shows the unfilled label.
        if (taxValue.equalsIgnoreCase("")) {
            taxTv.setText(getString(R.string.unfilled));
        } else {
            taxTv.setText(taxValue);
        }
    }

    /**
     * For each passenger, one detial_payment_item row is inflated, filled and appended, so the
     * rows follow list order. The first column is 1-based, so the third passenger shows 3. Because
     * the root is null, the container does not apply the row's own layout_ attributes.
     */
    private void addPassengerViews() {
        for (int i = 0; i < orderDetail.passengers.size(); i++) {
            View view = getLayoutInflater().inflate(
                    R.layout.detial_payment_item, null);
            TextView oppNo = (TextView) view
                    .findViewById(R.id.payment_opportunity_number);
            TextView pname = (TextView) view.findViewById(R.id.payment_name);
            TextView gender = (TextView) view.findViewById(R.id.payment_gender);
            TextView idType = (TextView) view.findViewById(R.id.payment_idType);
            TextView idNo = (TextView) view.findViewById(R.id.payment_idNumber);
            TextView bd = (TextView) view.findViewById(R.id.payment_birthday);
            TextView ntly = (TextView) view
                    .findViewById(R.id.payment_nationality);
            oppNo.setText(String.valueOf(i + 1));
            poTv.setText(orderDetail.purchaseOrder);
            pname.setText(new StringBuilder(
                    String.valueOf(orderDetail.passengers.get(i).lastName))
                    .append(orderDetail.passengers.get(i).firstName).toString());
            gender.setText(orderDetail.passengers.get(i).gender);
            idType.setText(orderDetail.passengers.get(i).idType);
            idNo.setText(orderDetail.passengers.get(i).idNumber);
            bd.setText(orderDetail.passengers.get(i).birthday);
            ntly.setText(orderDetail.passengers.get(i).nationality);
            passengerContainer.addView(view);
        }
    }

    /**
     * Hands the activity to PayDetailClickListener, a class in this package; orderDetail and
     * totalPrice are package-visible.
     */
    private void setPayListener() {
        payButton.setOnClickListener(new PayDetailClickListener(
                TicketPayDetail.this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detial_payment;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

}
