/*
 * Opens the blow detail screen for a tapped row of the sold and drawn list, passing that row's
 * sale id under saleId.
 */
package app.blow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.module.entity.PublishBlow;

/**
 * Handles user click item to blow detail page
 */
class PublishFragmentItemClick implements AdapterView.OnItemClickListener {

    final PublishBlowFragment fragment;

    PublishFragmentItemClick(PublishBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // No positions are skipped. The adapter's item at the tapped position must be a
        // PublishBlow or the cast throws.
        String blowId = ((PublishBlow) fragment.listView.getAdapter().getItem(
                position)).getSaleId();
        Intent intent = new Intent(fragment.context, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", blowId);
        intent.putExtras(bundle);
        fragment.getActivity().startActivity(intent);
    }
}
