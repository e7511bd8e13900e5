/*
 * Opens the detail screen for a tapped sale in the feature list and passes that sale's id under
 * "saleId".
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.GoingBlow;

class BlowFeatureItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BlowFeature feature;
    
    BlowFeatureItemClickListener(BlowFeature blowfeature) {
        feature = blowfeature;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // The item is read from the list view's own adapter at pos, so that adapter must hold
        // GoingBlow items or the cast throws.
        GoingBlow item = (GoingBlow)feature.listView.getAdapter().getItem(pos); 
        String saleId = item.getSaleId();
        Intent intent = new Intent(feature, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", saleId);
        intent.putExtras(bundle);
        feature.startActivity(intent);
    }
}
