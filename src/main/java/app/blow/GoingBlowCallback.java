/*
 * Receives the going-blow list for PublishBlowFragment. On a successful module it fills the
 * fragment's guessLayout with the list, makes the fragment its listener and shows it. Errors and
 * unsuccessful modules leave the layout untouched.
 */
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

    public void onError(VolleyError error) {
    }

    public void onResponse(BlowListModule module) {
        if (module.isSuccess()) {
            ArrayList<GoingBlow> goingList = module.getGoingList();
            this.fragment.guessLayout.setData(goingList);
            this.fragment.guessLayout.setListener(this.fragment);
            this.fragment.guessLayout.setVisibility(View.VISIBLE);
        }
    }
}
