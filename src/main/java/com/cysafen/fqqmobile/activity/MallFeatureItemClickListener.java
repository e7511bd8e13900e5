/*
 * Opens the product detail screen for a tapped row of the feature list, passing the row's id as an
 * integer extra.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.ShoppingItem;

class MallFeatureItemClickListener implements AdapterView.OnItemClickListener {

    final MallFeature feature;

    MallFeatureItemClickListener(MallFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        Intent mIntent = new Intent(feature, MallDetail.class);
        // The item's id is a string parsed to int here, so a non-numeric id throws
        // NumberFormatException.
        mIntent.putExtra(
                "id",
                Integer.parseInt(((ShoppingItem) feature.listView.getAdapter().getItem(
                        position)).getId()));
        // With SINGLE_TOP, a MallDetail already at the top of the stack is reused instead of a
        // second one being stacked.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        feature.startActivity(mIntent);
    }
}
