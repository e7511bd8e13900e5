/*
 * Builds one marquee line per lucky draw from a successful reply and stores the lines on the home
 * fragment, starting the marquee when its view exists.
 */
package app.blow;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowLuckyDrawModule;
import com.cysafen.module.entity.LuckyDraw;

import java.util.ArrayList;

import api.BaseRequest;

/**
 * Handles lucky draw
 */
class LuckyDrawCallback implements BaseRequest.ResponseListener<BlowLuckyDrawModule> {

    final BlowHomeFragment fragment;

    LuckyDrawCallback(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BlowLuckyDrawModule response) {
        if (fragment.destroyed) {
            return;
        }
        if (response.isSuccess()) {
            final ArrayList<LuckyDraw> drawList = response.getLuckyDrawList();
            final ArrayList<String> items = new ArrayList<>();
            for (LuckyDraw luckyDraw : drawList) {
                String title = luckyDraw.getTitle();
                String name = luckyDraw.getWinner();
                String item;
                // TextUtils.isEmpty is true for both null and empty winners, which are masked.
                // Example: title Prize with no winner gives Prize, then the hit_travelers text,
                // then ****.
                if (TextUtils.isEmpty(name)) {
                    item = title
                            + fragment.getResources().getString(R.string.hit_travelers) + "****";
                } else {
                    item = title
                            + fragment.getResources().getString(R.string.hit_travelers) + name;
                }
                items.add(item);
            }
            // The lines are stored even when marqueeText is null, so they are kept even when the
            // marquee view does not exist yet.
            fragment.marqueeItems = items;
            if (fragment.marqueeText != null) {
                fragment.marqueeText.startMarquee(fragment.marqueeItems, fragment.voiceIcon);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}
