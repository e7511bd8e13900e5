package app.blow;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

import api.BaseRequest;

class GoingBlowCallback
        implements BaseRequest.ResponseListener<BlowListModule> {
    final PublishBlowFragment fragment;

    GoingBlowCallback(PublishBlowFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(VolleyError paramVolleyError) {
    }

    public void onResponse(BlowListModule paramBlowListModule) {
        if (paramBlowListModule.isSuccess()) {
            ArrayList<GoingBlow> localArrayList = paramBlowListModule.getGoingList();
            this.fragment.guessLayout.setData(localArrayList);
            this.fragment.guessLayout.setListener(this.fragment);
            this.fragment.guessLayout.setVisibility(View.VISIBLE);
        }
    }
}
