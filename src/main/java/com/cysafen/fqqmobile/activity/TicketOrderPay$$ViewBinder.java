/*
 * Connects each view field of a TicketOrderPay activity to its view in the inflated layout, and
 * later releases them. ButterKnife.bind(this) in TicketOrderPay.bindViews reaches bind. bind looks
 * up eighteen views by resource id and writes them straight into the activity's package-visible
 * fields. ButterKnife.unbind in onDestroy reaches unbind, which clears the same eighteen fields.
 * The two methods must name the same fields, or a view reference would outlive the activity.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cysafen.fqqmobile.R;

// Generated code from Butter Knife. Do not modify!
public class TicketOrderPay$$ViewBinder<T extends TicketOrderPay> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view by id under source and throws an
   * exception naming the field if the layout lacks it. castView then converts the view to the
   * field's declared type and also reports the field name on a mismatch. A layout missing any one
   * of these ids therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aliiv, "field 'aliIv'");
    target.aliIv = finder.castView(view, R.id.aliiv, "field 'aliIv'");
    view = finder.findRequiredView(source, R.id.alipay_gou, "field 'alipayGou'");
    target.alipayGou = finder.castView(view, R.id.alipay_gou, "field 'alipayGou'");
    view = finder.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout'");
    target.ticketLayout = finder.castView(view, R.id.ticket_layout, "field 'ticketLayout'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'payBtn'");
    target.payBtn = finder.castView(view, R.id.btn_pay, "field 'payBtn'");
    view = finder.findRequiredView(source, R.id.wxtext, "field 'wxtext'");
    target.wxtext = finder.castView(view, R.id.wxtext, "field 'wxtext'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.departtime, "field 'depTimeTv'");
    target.depTimeTv = finder.castView(view, R.id.departtime, "field 'depTimeTv'");
    view = finder.findRequiredView(source, R.id.alitext, "field 'alitext'");
    target.alitext = finder.castView(view, R.id.alitext, "field 'alitext'");
    view = finder.findRequiredView(source, R.id.wxpay_rl, "field 'wxpayRl'");
    target.wxpayRl = finder.castView(view, R.id.wxpay_rl, "field 'wxpayRl'");
    view = finder.findRequiredView(source, R.id.alpay_rl, "field 'alpayRl'");
    target.alpayRl = finder.castView(view, R.id.alpay_rl, "field 'alpayRl'");
    view = finder.findRequiredView(source, R.id.wxpay_gou, "field 'wxpayGou'");
    target.wxpayGou = finder.castView(view, R.id.wxpay_gou, "field 'wxpayGou'");
    view = finder.findRequiredView(source, R.id.main, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.wxiv, "field 'wxIv'");
    target.wxIv = finder.castView(view, R.id.wxiv, "field 'wxIv'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.order_id, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price, "field 'totalPriceTv'");
    // The round-trip item and the single ticket item are both required here, although showRouting
    // later shows only one of them.
    view = finder.findRequiredView(source, R.id.ticket_round_trip_layout, "field 'ticketListRoundTripItem'");
    target.ticketListRoundTripItem = finder.castView(view, R.id.ticket_round_trip_layout, "field 'ticketListRoundTripItem'");
    view = finder.findRequiredView(source, R.id.passager_no, "field 'peopleNoTv'");
    target.peopleNoTv = finder.castView(view, R.id.passager_no, "field 'peopleNoTv'");
  }

  /**
   * Nulls every field bound above, in the same order, so these fields hold no views of a destroyed
   * activity.
   */
  @Override public void unbind(T target) {
    target.aliIv = null;
    target.alipayGou = null;
    target.ticketLayout = null;
    target.payBtn = null;
    target.wxtext = null;
    target.priceTv = null;
    target.loading = null;
    target.depTimeTv = null;
    target.alitext = null;
    target.wxpayRl = null;
    target.alpayRl = null;
    target.wxpayGou = null;
    target.mainLayout = null;
    target.wxIv = null;
    target.orderNoTv = null;
    target.totalPriceTv = null;
    target.ticketListRoundTripItem = null;
    target.peopleNoTv = null;
  }
}
