/*
 * Turns a successful ad reply into NetworkImageViews for the home fragment's top pager and starts
 * the pager. Each view loads its URL through the shared image loader, is stretched to fill its
 * bounds and shows a default picture until the image loads. Null or empty lists, unsuccessful
 * replies and network errors leave the pager untouched.
 */
package app.blow;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowAdModule;
import com.cysafen.module.entity.BlowHeadImage;

import java.util.ArrayList;
import java.util.List;

import api.BaseRequest;
import api.CacheManager;

/**
 * Handles blow ad response
 */
class HeadImageCallback implements BaseRequest.ResponseListener<BlowAdModule> {

    final BlowHomeFragment fragment;

    HeadImageCallback(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BlowAdModule response) {
        // A reply that arrives after the fragment is destroyed is dropped.
        if (fragment.destroyed) {
            return;
        }
        if (response.isSuccess()) {
            final ArrayList<BlowHeadImage> imageList = response
                    .getBlowHeadImageList();
            final List<View> viewList = new ArrayList<>();
            if (imageList != null && imageList.size() > 0) {
                // With exactly two images the views are built twice, so the pager receives four
                // views in the order A, B, A, B, alongside the two-entry image list. Any other
                // count gives one view per image.
                if (imageList.size() == 2) {
                    for (int i = 0; i < imageList.size(); i++) {
                        // Views are created with the application context, not the activity.
                        final NetworkImageView imageView = new NetworkImageView(
                                FqqApplication.getInstance());
                        imageView.setImageUrl(imageList.get(i).getUrl(),
                                CacheManager.getInstance(FqqApplication.getInstance()).getImageLoader());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setDefaultImageResId(R.drawable.default_pic);
                        viewList.add(imageView);
                    }
                }

                for (int i = 0; i < imageList.size(); i++) {
                    final NetworkImageView imageView = new NetworkImageView(
                            FqqApplication.getInstance());
                    imageView.setImageUrl(imageList.get(i).getUrl(),
                            CacheManager.getInstance(FqqApplication.getInstance()).getImageLoader());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setDefaultImageResId(R.drawable.default_pic);
                    viewList.add(imageView);
                }

                // Attach the ad views and start the pager
                fragment.topPager.setAdViews(viewList, imageList, true);
                fragment.topPager.start();
            }
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}
