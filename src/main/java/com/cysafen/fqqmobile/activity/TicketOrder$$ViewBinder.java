/*
 * Binds each view field of a TicketOrder to its view by resource id and clears those fields again
 * on unbind, in the form ButterKnife uses for its generated view binders. In bind, every field
 * goes through the same two steps: the view is looked up in source by id, then cast to the field's
 * declared type, and the string names the field for error messages. In unbind, every field that
 * bind set is set back to null, so bind must run before the activity reads any of these fields.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cysafen.fqqmobile.R;

public class TicketOrder$$ViewBinder<T extends TicketOrder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is finished by its cast before the
        // next one overwrites it.
        View view;
        // findRequiredView fails with an error built from the quoted field description when source
        // holds no view with this id, so every id below must exist in the bound hierarchy or
        // binding stops at the first one that is missing.
        view = finder.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout'");
        // castView casts to the type of the field being assigned, so a layout widget of the wrong
        // class fails here, during binding, not on first use in the activity.
        target.ticketLayout = finder.castView(view, R.id.ticket_layout, "field 'ticketLayout'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.txt_people_count, "field 'totalPersonTv'");
        target.totalPersonTv = finder.castView(view, R.id.txt_people_count, "field 'totalPersonTv'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.contact_email_tv, "field 'contactEmailTv'");
        target.contactEmailTv = finder.castView(view, R.id.contact_email_tv, "field 'contactEmailTv'");
        view = finder.findRequiredView(source, R.id.max_seat_tv, "field 'maxSeatTv'");
        target.maxSeatTv = finder.castView(view, R.id.max_seat_tv, "field 'maxSeatTv'");
        view = finder.findRequiredView(source, R.id.main, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.select_passager_tv, "field 'selectPassagerTv'");
        target.selectPassagerTv = finder.castView(view, R.id.select_passager_tv, "field 'selectPassagerTv'");
        view = finder.findRequiredView(source, R.id.invoice_title_et, "field 'invoiceTitleEt'");
        target.invoiceTitleEt = finder.castView(view, R.id.invoice_title_et, "field 'invoiceTitleEt'");
        view = finder.findRequiredView(source, R.id.txt_orderPrice, "field 'totalPriceTv'");
        target.totalPriceTv = finder.castView(view, R.id.txt_orderPrice, "field 'totalPriceTv'");
        view = finder.findRequiredView(source, R.id.contact_tel_tv, "field 'contactTelTv'");
        target.contactTelTv = finder.castView(view, R.id.contact_tel_tv, "field 'contactTelTv'");
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelRuleTv'");
        target.cancelRuleTv = finder.castView(view, R.id.cancel_tv, "field 'cancelRuleTv'");
        view = finder.findRequiredView(source, R.id.other_tv, "field 'otherRuleTv'");
        target.otherRuleTv = finder.castView(view, R.id.other_tv, "field 'otherRuleTv'");
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'bookBtn'");
        target.bookBtn = finder.castView(view, R.id.btn_buy, "field 'bookBtn'");
        view = finder.findRequiredView(source, R.id.select_contact_tv, "field 'selectContactTv'");
        target.selectContactTv = finder.castView(view, R.id.select_contact_tv, "field 'selectContactTv'");
        view = finder.findRequiredView(source, R.id.ticket_order_scroll, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.ticket_order_scroll, "field 'scrollView'");
        // TicketOrder.initViews registers its switch listener on this field right after
        // ButterKnife.bind returns, so this lookup has to succeed before any listener setup runs.
        view = finder.findRequiredView(source, R.id.slideSwitch, "field 'slideSwitch'");
        target.slideSwitch = finder.castView(view, R.id.slideSwitch, "field 'slideSwitch'");
        view = finder.findRequiredView(source, R.id.contact_info_layout, "field 'contactLayout'");
        target.contactLayout = finder.castView(view, R.id.contact_info_layout, "field 'contactLayout'");
        view = finder.findRequiredView(source, R.id.invoice_address_et, "field 'invoiceAddressEt'");
        target.invoiceAddressEt = finder.castView(view, R.id.invoice_address_et, "field 'invoiceAddressEt'");
        view = finder.findRequiredView(source, R.id.package_tv, "field 'packageRuleTv'");
        target.packageRuleTv = finder.castView(view, R.id.package_tv, "field 'packageRuleTv'");
        // Both the one-way item (ticket_layout) and this round-trip item are required in the
        // layout, even though the activity keeps only one of them visible at a time.
        view = finder.findRequiredView(source, R.id.ticket_round_trip_layout, "field 'ticketListRoundTripItem'");
        target.ticketListRoundTripItem = finder.castView(view, R.id.ticket_round_trip_layout, "field 'ticketListRoundTripItem'");
        view = finder.findRequiredView(source, R.id.passager_layout, "field 'passagerLayout'");
        target.passagerLayout = finder.castView(view, R.id.passager_layout, "field 'passagerLayout'");
        view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout'");
        target.invoiceLayout = finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'");
        view = finder.findRequiredView(source, R.id.change_tv, "field 'changeRuleTv'");
        target.changeRuleTv = finder.castView(view, R.id.change_tv, "field 'changeRuleTv'");
        view = finder.findRequiredView(source, R.id.contact_name_tv, "field 'contactNameTv'");
        target.contactNameTv = finder.castView(view, R.id.contact_name_tv, "field 'contactNameTv'");
    }

    /**
     * Unbinding does not touch the views themselves; it only drops the target's references to
     * them.
     */
    @Override
    public void unbind(T target) {
        // Each of the 25 fields assigned in bind is nulled here, so a field added to bind must
        // also be added to this list.
        target.ticketLayout = null;
        target.line = null;
        target.totalPersonTv = null;
        target.loading = null;
        target.contactEmailTv = null;
        target.maxSeatTv = null;
        target.mainLayout = null;
        target.selectPassagerTv = null;
        target.invoiceTitleEt = null;
        target.totalPriceTv = null;
        target.contactTelTv = null;
        target.cancelRuleTv = null;
        target.otherRuleTv = null;
        target.bookBtn = null;
        target.selectContactTv = null;
        target.scrollView = null;
        target.slideSwitch = null;
        target.contactLayout = null;
        target.invoiceAddressEt = null;
        target.packageRuleTv = null;
        target.ticketListRoundTripItem = null;
        target.passagerLayout = null;
        target.invoiceLayout = null;
        target.changeRuleTv = null;
        target.contactNameTv = null;
    }
}
