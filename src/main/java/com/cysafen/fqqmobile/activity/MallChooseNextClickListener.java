/*
 * Next button on the date and quantity screen. Once a date has been chosen it forwards the sale,
 * product, price, coupon, chosen dates and quantity to MallOrder; until then it only shows a toast
 * asking for a date.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ToastUtil;

class MallChooseNextClickListener implements View.OnClickListener {

    final MallChooseDateAndQuantity chooseDateAndQuantity;

    MallChooseNextClickListener(MallChooseDateAndQuantity quantity) {
        this.chooseDateAndQuantity = quantity;
    }

    @Override
    public void onClick(View view) {
        if (chooseDateAndQuantity.ready) {
            Bundle bundle = new Bundle();
            bundle.putString("saleId", chooseDateAndQuantity.saleId);
            bundle.putString("productId", chooseDateAndQuantity.productId);
            bundle.putString("mallPrice", chooseDateAndQuantity.mallPrice);
            bundle.putString("availableCoupon", chooseDateAndQuantity.availableCoupon);
            // extraNote and extraInfo are set by MallDateQuantityListener: a single date leaves
            // the end key empty, while a range fills both.
            bundle.putString("chooseDepStart", chooseDateAndQuantity.extraNote);
            bundle.putString("chooseDepEnd", chooseDateAndQuantity.extraInfo);
            bundle.putInt("total", chooseDateAndQuantity.quantity);
            Intent intent = new Intent(chooseDateAndQuantity, MallOrder.class);
            intent.putExtras(bundle);
            chooseDateAndQuantity.startActivity(intent);
        } else {
            ToastUtil.show("请选择日期");
        }
    }
}
