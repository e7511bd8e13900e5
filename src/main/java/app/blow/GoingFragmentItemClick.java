/*
 * Opens the blow detail screen for a tapped row of the going list, reading the sale id from the
 * item at that position.
 */
package app.blow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.module.entity.GoingBlow;

/**
 * Send user to blow detail page when item selected
 */
class GoingFragmentItemClick implements AdapterView.OnItemClickListener {

    final GoingBlowFragment fragment;

    GoingFragmentItemClick(GoingBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Unlike the home list, no positions are skipped. The item must be a GoingBlow or the cast
        // throws.
        String blowId = ((GoingBlow) fragment.listView.getAdapter().getItem(position)).getSaleId();
        Intent intent = new Intent(fragment.context, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", blowId);
        intent.putExtras(bundle);
        fragment.getActivity().startActivity(intent);
    }
}
