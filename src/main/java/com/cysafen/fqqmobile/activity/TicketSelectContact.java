/*
 * Lists saved contacts from ContactDao in a swipe-menu list, where items, swipe-menu actions and
 * an add button are handled by separate listener classes holding this activity. onCreate looks up
 * views, sets up the swipe menu and the DAO, attaches listeners, then loads the contacts. When a
 * new-contact or edit-contact screen returns RESULT_OK, the list is reloaded from the database.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cysafen.android.animation.SwipeMenuListView;
import com.cysafen.db.ContactDao;
import com.cysafen.fqqmobile.R;

import app.adapter.ContactAdapter;
import app.util.DensityUtil;
import model.ContactInfo;

import java.util.ArrayList;

/**
 * 联系人界面
 */
public class TicketSelectContact extends BaseTitleActivity {

    // swipe menu
    SwipeMenuListView passengerList;
    ContactAdapter passengerAdapter;

    private TextView newPassengerText;

    Context context;
    ContactDao passengerDb;

    /**
     * Request codes that let onActivityResult tell a new-contact result from an edit result.
     */
    private static final int REQUEST_NEW_PASSENGER = 1;
    private static final int REQUEST_EDIT_PASSENGER = 2;

    ArrayList<ContactInfo> passengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run before reloadPassengers, which needs both context and passengerDb.
        findViews();
        initSwipeMenu();
        initData();

        bindListeners();

        reloadPassengers();
    }

    private void findViews() {
        passengerList = (SwipeMenuListView) findViewById(R.id.lv_passenger);
        newPassengerText = (TextView) findViewById(R.id.tv_new);
    }

    private void initSwipeMenu() {
        // Swipe-menu items are 90 dp wide, converted to pixels for this screen's density.
        int width = DensityUtil.dpToPx(this, 90.0F);
        ContactSwipeMenuCreator creater = new ContactSwipeMenuCreator(this, width);
        passengerList.setMenuCreator(creater);
    }

    private void initData() {
        context = this;
        passengerDb = new ContactDao(context);
    }

    private void bindListeners() {
        passengerList.setOnItemClickListener(new ContactItemClickListener(this));
        passengerList.setOnMenuItemClickListener(new ContactSwipeMenuListener(this));
        newPassengerText.setOnClickListener(new AddContactClickListener(this));
    }

    /**
     * Replaces the list with whatever getAllFavorites returns and builds a new adapter; if the DAO
     * returns null, the previous adapter stays on screen.
     */
    private void reloadPassengers() {
        if (passengers == null)
            passengers = new ArrayList<ContactInfo>();
        else
            passengers.clear();
        passengers = (ArrayList<ContactInfo>) passengerDb.getAllFavorites();
        if (passengers != null) {
            passengerAdapter = new ContactAdapter(context, passengers);
            passengerList.setAdapter(passengerAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes trigger the same reload; canceled results and other request codes are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_NEW_PASSENGER) {
            // create a new passenger successful
            reloadPassengers();
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_PASSENGER) {
            // edit a passenger successful
            reloadPassengers();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ticket_select_contacts_layout;
    }

    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.ticket_choose_contacts_title);
    }
}
