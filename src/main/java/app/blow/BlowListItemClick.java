/*
 * Opens the blow detail screen for a tapped row of the home list, passing the row's sale id in the
 * intent extras under "saleId".
 */
package app.blow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.module.entity.GoingBlow;

/**
 * Handles blow list view item click
 */
class BlowListItemClick implements AdapterView.OnItemClickListener {

    final BlowHomeFragment fragment;

    BlowListItemClick(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Taps on positions 1, 2 and 3 do nothing. Any other position, including 0, is passed
        // unchanged to the list widget's adapter to find the item.
        if (position == 2 || position == 3 || position == 1) {
            return;
        }
        String blowId = ((GoingBlow) fragment.listWidget.getAdapter().getItem(position)).getSaleId();
        Intent intent = new Intent(fragment.context, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", blowId);
        intent.putExtras(bundle);
        fragment.getActivity().startActivity(intent);
    }

}
