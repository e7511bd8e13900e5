/*
 * When the present response succeeds and its present flag is also set, marks the present as
 * received for the whole app and shows the circle on the label layout. Errors are ignored.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.BlowGetPresent;

import api.BaseRequest;

class PresentResponseListener implements BaseRequest.ResponseListener<BlowGetPresent> {
    final Blow outer;

    PresentResponseListener(Blow outer) {
        this.outer = outer;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onResponse(BlowGetPresent present) {
        if ((present.isSuccess()) && (present.getPresentSuccess())) {
            FqqApplication.getInstance().presentReceived = true;
            this.outer.labelLayout.setCircleShow(true);
        }
    }
}
