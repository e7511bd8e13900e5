/*
 * Runs the ticket order screen: it shows the chosen routing, lets the user pick passengers and a
 * contact, optionally request an invoice, and submits the booking. onCreate binds views, reads the
 * routing from the intent and starts a pre-book request, with the loading view covering the form
 * meanwhile. Picker results come back through onActivityResult, which fills the passenger and
 * contact fields and refreshes the price. The invoice switch and the passenger list share one
 * pricing path, and the book button leads to a booking request whose response either opens the
 * payment screen or stores the PO number and shows a price-change dialog.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import api.ApiRequests;
import model.ContactInfo;
import model.PassengerInfo;
import app.util.AppUtils;
import app.util.OrderFormatter;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.ConfirmDialogFragment;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.MallBuyerInfo;
import com.cysafen.fqqmobile.view.SlideSwitch;
import com.cysafen.fqqmobile.view.TicketListItem;
import com.cysafen.fqqmobile.view.TicketListRoundTripItem;
import com.cysafen.module.TicketBookModule;
import com.cysafen.module.bean.Routing;
import com.cysafen.module.bean.Rule;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketOrder extends BaseTitleActivity implements SlideSwitch.SlideListener {
    /**
     * Request codes that tell the passenger picker result apart from the contact picker result in
     * onActivityResult.
     */
    private static final int REQUEST_PASSAGER = 500;
    private static final int REQUEST_CONTACT = 600;

    @Bind(R.id.ticket_layout)
    TicketListItem ticketLayout;
    @Bind(R.id.ticket_round_trip_layout)
    TicketListRoundTripItem ticketListRoundTripItem;
    @Bind(R.id.select_passager_tv)
    TextView selectPassagerTv;
    @Bind(R.id.txt_people_count)
    TextView totalPersonTv;
    @Bind(R.id.passager_layout)
    LinearLayout passagerLayout;

    @Bind(R.id.txt_orderPrice)
    TextView totalPriceTv;
    @Bind(R.id.btn_buy)
    Button bookBtn;

    @Bind(R.id.loading)
    CustomLoading loading;
    @Bind(R.id.main)
    LinearLayout mainLayout;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.max_seat_tv)
    TextView maxSeatTv;

    @Bind(R.id.package_tv)
    TextView packageRuleTv;
    @Bind(R.id.change_tv)
    TextView changeRuleTv;
    @Bind(R.id.cancel_tv)
    TextView cancelRuleTv;
    @Bind(R.id.other_tv)
    TextView otherRuleTv;

    @Bind(R.id.select_contact_tv)
    TextView selectContactTv;
    @Bind(R.id.contact_info_layout)
    LinearLayout contactLayout;
    @Bind(R.id.contact_name_tv)
    TextView contactNameTv;
    @Bind(R.id.contact_tel_tv)
    TextView contactTelTv;
    @Bind(R.id.contact_email_tv)
    TextView contactEmailTv;

    @Bind(R.id.slideSwitch)
    SlideSwitch slideSwitch;
    @Bind(R.id.invoice_title_et)
    EditText invoiceTitleEt;
    @Bind(R.id.invoice_address_et)
    EditText invoiceAddressEt;
    @Bind(R.id.invoice_layout)
    LinearLayout invoiceLayout;

    @Bind(R.id.ticket_order_scroll)
    ScrollView scrollView;

    /**
     * Stays null until a passenger picker result arrives, which is why both switch callbacks
     * null-check it before repricing.
     */
    private ArrayList<PassengerInfo> passengers;
    private ContactInfo contact;
    Rule rule;
    int personCount;
    Routing routing;
    private boolean roundTrip;

    boolean hasPassengers;
    boolean hasContact;
    boolean invoiceEnabled;
    private MallBuyerInfo passengerView;

    /**
     * Set only by a booking response with code "501", and then sent back by payOrder.
     */
    private String poNumber;

    /**
     * The dialog gets agreeListener when showPriceChangeDialog is called with isPay true and
     * disagreeListener otherwise.
     */
    private ConfirmDialogFragment.ConfirmListener agreeListener = new DialogFinishCallback(this);
    private ConfirmDialogFragment.ConfirmListener disagreeListener = new DialogRefreshCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: initViews binds the fields and reads routing, and fetchRules then
        // serializes that routing, so calling it first would send null data.
        initViews();
        bindClickListeners();
        fetchRules();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.order);
    }

    private void initViews() {
        // Must come first, since every @Bind field is null until this call returns.
        ButterKnife.bind(this);

        roundTrip = getIntent().getBooleanExtra("isRoundTrip", false);
        routing = (Routing) getIntent().getExtras().getSerializable("routing");

        slideSwitch.setSlideListener(this);
        slideSwitch.setState(false);
        // Widens the switch's touch target by 20 on each side, so a tap near the small control
        // still reaches it.
        OrderFormatter.expandTouchArea(slideSwitch, 20, 20, 20, 20);

        setupTicketLayout();

        // Both totals start at "0" and are replaced only once passengers have been chosen.
        totalPriceTv.setText(getString(R.string.ticket_total_pay, "0"));
        totalPersonTv.setText(getString(R.string.ticket_people_num, "0"));
    }

    /**
     * Exactly one of the two ticket views is visible: the round-trip item when isRoundTrip is set,
     * the single ticket item otherwise, and only the visible one gets the routing and binds its
     * data.
     */
    final void setupTicketLayout() {
        if (roundTrip) {
            ticketLayout.setVisibility(View.GONE);
            ticketListRoundTripItem.setVisibility(View.VISIBLE);

            ticketListRoundTripItem.setRouting(routing);
            ticketListRoundTripItem.bindData();
        } else {
            ticketListRoundTripItem.setVisibility(View.GONE);
            ticketLayout.setVisibility(View.VISIBLE);

            ticketLayout.setRouting(routing);
            ticketLayout.bindData();
        }
    }

    private void bindClickListeners() {
        selectPassagerTv.setOnClickListener(new ChooseInfoClickListener(this));
        selectContactTv.setOnClickListener(new SelectContactClickListener(this));
        bookBtn.setOnClickListener(new SubmitOrderClickListener(this));
        loading.setOnErrorClickListener(new OrderActionClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PASSAGER && resultCode == RESULT_OK) {
            passengers = (ArrayList<PassengerInfo>) data.getSerializableExtra("personInfo");
            hasPassengers = true;

            // Removing the earlier passenger view means a second pick replaces the list shown
            // instead of stacking another list under it.
            if (passengerView != null) {
                passagerLayout.removeView(passengerView);
            }
            passengerView = new MallBuyerInfo(this);

            passengerView.setBuyerCount(passengers.size());
            passengerView.setPersonList(passengers);
            passagerLayout.addView(passengerView);

            updatePriceAndCount(passengers);
        }

        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            contact = (ContactInfo) data.getSerializableExtra("contact");
            contactLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Each line is its label string plus the contact value; the name is first name, a
            // space and last name.
            contactNameTv.setText(new StringBuilder(getString(R.string.ticket_order_contact_name))
                    .append(contact.getFirstName()).append(" ").append(contact.getLastName()).toString());
            contactTelTv.setText(new StringBuilder(getString(R.string.ticket_order_contact_phone))
                    .append(contact.getPhoneNumber()).toString());
            contactEmailTv.setText(new StringBuilder(getString(R.string.ticket_order_contact_email))
                    .append(contact.getEmail()).toString());
            hasContact = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sums the adult and child fares, rounds up to a whole unit and adds 20 when the invoice is
     * on. Example: 2 adults at 100.5 and 1 child at 50.2 give 201.0 + 50.2 = 251.2, ceil gives
     * 252, and with the invoice on the total is 272; the count shown is 3. An empty list yields 0
     * for both.
     */
    private void updatePriceAndCount(ArrayList<PassengerInfo> passengers) {
        int adultCount = 0, childCount = 0;
        for (PassengerInfo p : passengers) {
            if (AppUtils.isAdult(p)) {
                adultCount++;
            } else {
                childCount++;
            }
        }
        double basePrice = adultCount * routing.getAdultPrice();
        double childPriceTotal = childCount * routing.getChildPrice();
        int priceCount = (int) Math.ceil(basePrice + childPriceTotal);
        // an invoice adds a flat 20 to the total
        if (invoiceEnabled) {
            priceCount += 20;
        }
        totalPriceTv.setText(getString(R.string.ticket_total_pay, String.valueOf(priceCount)));
        totalPersonTv.setText(getString(R.string.ticket_people_num, String.valueOf(passengers.size())));
    }

    final void createOrder() {
        showLoading(getString(R.string.createing_order), false);

        HashMap<String, String> orderParams = buildOrderParams();
        ApiRequests.bookTicket(orderParams, new TicketBookResponseListener(this));
    }

    // lets the booking callback reach the private result handler
    static void deliverBookResult(TicketOrder order, TicketBookModule module) {
        order.handleBookResult(module);
    }

    private void handleBookResult(TicketBookModule response) {
        // "501" is the response code that leads to the price-change path: the PO number is kept
        // for payOrder, and the dialog shows the new adult price with isPay false. Any other code
        // is treated as a booked order, so its PO is passed to the payment screen and this
        // activity finishes.
        if (response.getCode().equals("501")) {
            poNumber = response.data.po;
            showPriceChangeDialog(getString(R.string.price_has_changed, String.valueOf(response.data.routing.getAdultPrice())), false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("po", response.data.po);
            startActivityNewTask(TicketOrderPay.class, bundle);
            finish();
        }
    }

    /**
     * Relies on poNumber having been set by an earlier "501" response; the same tag is given to
     * both the loading call and the request.
     */
    final void payOrder() {
        String tag = TicketOrder.class.toString();

        showLoading(tag, getString(R.string.please_wait));
        ApiRequests.agreePriceChanged(poNumber, new TicketBookResponseHandler(this), tag);
    }

    final void fetchRules() {
        showLoading();
        Gson gson = new Gson();
        // This local shadows the routing field, which is why the field is read through
        // this.routing.
        String routing = gson.toJson(this.routing);
        ApiRequests.preBookTicket(routing, new TicketPreBookCallback(this));
    }

    /**
     * Builds the request body as JSON strings under "routing", "passengers", "contact" and
     * "rules". The "tax" entry holds the invoice title and address and is added only while the
     * invoice switch is on, so turning the switch off also drops any text already typed.
     */
    private HashMap<String, String> buildOrderParams() {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        String routingText = gson.toJson(routing);
        map.put("routing", routingText);
        String buyerInfoText = OrderFormatter.passengersToJson(passengers);
        map.put("passengers", buyerInfoText);
        String contactText = OrderFormatter.contactToJson(contact);
        map.put("contact", contactText);

        String ruleText = gson.toJson(rule);
        map.put("rules", ruleText);

        if (invoiceEnabled) {
            String title = invoiceTitleEt.getText().toString();
            String address = invoiceAddressEt.getText().toString();
            String reimbursementText = OrderFormatter.reimbursementItemToJson(title, address);
            map.put("tax", reimbursementText);
        }

        return map;
    }

    private void showLoading() {
        // The form is made INVISIBLE, not GONE, while loading or in error, so it keeps its place
        // in the layout.
        mainLayout.setVisibility(View.INVISIBLE);
        loading.showLoading();
    }

    final void showContent() {
        mainLayout.setVisibility(View.VISIBLE);
        loading.showContent();
    }

    final void showError() {
        mainLayout.setVisibility(View.INVISIBLE);
        loading.showError();
    }


    @Override
    public void onSwitchOn() {
        invoiceEnabled = true;
        invoiceLayout.setVisibility(View.VISIBLE);
        // The Handler is tied to the calling thread's looper, and the 500 ms delay runs the scroll
        // after the invoice layout has been switched to visible.
        new Handler().postDelayed(new ScrollToBottomRunnable(this), 500);

        // The price is recomputed here so the invoice surcharge appears at once, but only when
        // passengers exist; otherwise the totals stay at their initial "0".
        if (passengers != null && passengers.size() > 0) {
            updatePriceAndCount(passengers);
        }
    }

    @Override
    public void onSwitchOff() {
        invoiceLayout.setVisibility(View.GONE);
        // The flag is cleared before repricing so updatePriceAndCount drops the 20 surcharge.
        invoiceEnabled = false;

        if (passengers != null && passengers.size() > 0) {
            updatePriceAndCount(passengers);
        }
    }

    final void showPriceChangeDialog(String content, boolean isPay) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        ConfirmDialogFragment dialog =
                new ConfirmDialogFragment(
                        getString(R.string.price_change_noti),
                        content,
                        getString(R.string.agree),
                        getString(R.string.disagree)
                );

        if (isPay) {
            dialog.setListener(agreeListener);
        } else {
            dialog.setListener(disagreeListener);
        }
        ft.add(dialog, "");
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, for example when the response arrives while the screen is in the background;
        // in that case the dialog may not be restored later.
        ft.commitAllowingStateLoss();
    }
}
