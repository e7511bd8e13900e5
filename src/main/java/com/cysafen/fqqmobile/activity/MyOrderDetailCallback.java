/*
 * Fills the order detail screen from the server's order record, storing it in detail.orderDetail
 * before any view reads it. Every response ends by showing the content view, whatever its success
 * flag; only a network error shows the error view.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.MallMyOrderModule;

import api.BaseRequest;

class MyOrderDetailCallback implements BaseRequest.ResponseListener<MallMyOrderModule> {

    final MallMyOrderDetail detail;

    MyOrderDetailCallback(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(MallMyOrderModule response) {
        if (response.isSuccess()) {
            // Stored first because every line below reads through detail.orderDetail.
            detail.orderDetail = response.data;
            FqqApplication.getInstance().getImageLoader()
                    .displayImage(detail.orderDetail.sale.product.img, detail.topImage);
            detail.detailTitle.setText(detail.orderDetail.sale.product.title);
            detail.orderNumberTv.setText(detail.orderDetail.orderId);
            detail.updateState(detail.orderDetail.status);
            detail.dateTv.setText(detail.orderDetail.sale.product.depEnd);
            // For mallPrice 99 and amount 2 the line reads "￥99 × 2份".
            detail.buyTv.setText("￥" + detail.orderDetail.sale.product.mallPrice +
                    " × " + detail.orderDetail.amount + "份");
            detail.remarkTv.setText(detail.orderDetail.remark);
            detail.totalPriceTv.setText(detail.orderDetail.paied + "元");
            detail.parseBuyers(detail.orderDetail.receiptorInfo);
            // With a coupon, the paid amount gets the coupon-value note and the full total in
            // moneyTv is marked through setCancelled. Without a coupon, both amounts are shown
            // plain.
            if (detail.orderDetail.userCoupon != null) {
                String couponPrice = detail.orderDetail.userCoupon.coupon.value;
                detail.actualTotalTv.setText("￥" + detail.orderDetail.paied + " (已使用" +
                        couponPrice + "现金券 )");
                detail.moneyTv.setText("￥" + detail.orderDetail.totalpay);
                detail.moneyTv.setCancelled();
            } else {
                detail.actualTotalTv.setText("￥" + detail.orderDetail.paied);
                detail.moneyTv.setText("￥" + detail.orderDetail.totalpay);
            }
        }
        // Also runs when isSuccess is false, leaving the views with whatever they held before.
        detail.showContent();
    }

    @Override
    public void onError(VolleyError error) {
        detail.showError();
    }
}
