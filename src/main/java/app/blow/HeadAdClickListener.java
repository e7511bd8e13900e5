/*
 * Opens a target for the banner currently shown in the top pager, chosen by the banner's type
 * compared without regard to case: a web page, a product detail or a feature list. Any other type
 * does nothing.
 */
package app.blow;

import android.content.Intent;
import android.os.Bundle;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.fqqmobile.activity.BlowFeature;
import com.cysafen.fqqmobile.activity.Web;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.module.entity.BlowHeadImage;
import com.cysafen.module.entity.Special;

/**
 * Handles click on head ad views
 */
class HeadAdClickListener implements BlowTopViewPager.BannerClickListener {

    final BlowHomeFragment fragment;

    HeadAdClickListener(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageClick() {
        final BlowHeadImage headImage = fragment.topPager.getCurrentItem();
        // WEBSITE opens the in-app web screen with the ad URL and the blow title, with images
        // turned off.
        if (headImage.getType().equalsIgnoreCase("WEBSITE")) {
            Intent intent = new Intent(fragment.context, Web.class);
            intent.putExtra("url", headImage.getAdUrl());
            intent.putExtra("title", fragment.getString(R.string.blow));
            intent.putExtra(Web.KEY_SHOW_IMAGE, false);
            fragment.getActivity().startActivity(intent);
        } else if (headImage.getType().equalsIgnoreCase("PRODUCT")) {
            // A product banner opens only when it names its product; a feature banner only when
            // its special holds at least one entry.
            if (headImage.getId() != null) {
                Intent intent = new Intent(fragment.context, BlowDetail.class);
                Bundle bundle = new Bundle();
                // Product banners pass their id under productId, not under saleId as list rows do.
                bundle.putString("productId", headImage.getId());
                intent.putExtras(bundle);

                fragment.getActivity().startActivity(intent);
            }
        } else if (headImage.getType().equalsIgnoreCase("FEATURE")) {
            if (headImage.getSpecial() != null
                    && headImage.getSpecial().list.size() > 0) {
                Special special = headImage.getSpecial();
                Intent intent2 = new Intent(fragment.context, BlowFeature.class);
                // The whole Special object travels as an intent extra, not just an id.
                intent2.putExtra("special", special);
                fragment.getActivity().startActivity(intent2);
            }
        }
    }
}
