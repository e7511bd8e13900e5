/*
 * Collects the loaded product's sale data into a Bundle and opens MallChooseDateAndQuantity with
 * it. When nobody is logged in, the same Bundle goes to MallDetail.startLoginThenReturn with that
 * screen's class name instead.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

class MallDetailBookClickListener implements View.OnClickListener {
    final MallDetail mallDetail;

    MallDetailBookClickListener(MallDetail mallDetail) {
        this.mallDetail = mallDetail;
    }

    /**
     * 进入选择日期和数量页，未登录时先登录
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // detailId is sent as text, so an id still unset becomes "0".
        bundle.putString("saleId", String.valueOf(mallDetail.detailId));
        bundle.putString("productId", mallDetail.product.id);
        bundle.putString("mallPrice", mallDetail.product.mallPrice);
        bundle.putString("availableCoupon", mallDetail.product.availableCoupon);
        bundle.putString("mallReserve", mallDetail.reserveText);
        bundle.putString("category", mallDetail.product.category);
        // Null, empty and the literal text "null" all count as no start date; in those cases
        // today's date is used, formatted as yyyy-MM-dd in the device's default time zone.
        if (mallDetail.product.depStart == null
                || mallDetail.product.depStart.equals("null")
                || mallDetail.product.depStart.equals("")) {
            bundle.putString(
                    "depStart",
                    new SimpleDateFormat("yyyy-MM-dd").format(new Date(System
                            .currentTimeMillis())));
        } else
            bundle.putString("depStart", mallDetail.product.depStart);

        // When there is no usable end date, the product's lastdate is sent as depEnd.
        if (mallDetail.product.depEnd == null
                || mallDetail.product.depEnd.equals("null")
                || mallDetail.product.depEnd.equals("")) {
            bundle.putString("depEnd", mallDetail.product.lastdate);
        } else
            bundle.putString("depEnd", mallDetail.product.depEnd);
        bundle.putString("invalidTime", mallDetail.product.invalidTime);
        // The Bundle is complete before the login check, so both paths carry identical extras.
        if (!FqqApplication.getInstance().isLoggedIn()) {
            mallDetail.startLoginThenReturn(bundle, MallChooseDateAndQuantity.class.getName());
            return;
        }

        Intent intent = new Intent(mallDetail, MallChooseDateAndQuantity.class);
        intent.putExtras(bundle);
        mallDetail.startActivity(intent);
    }
}
