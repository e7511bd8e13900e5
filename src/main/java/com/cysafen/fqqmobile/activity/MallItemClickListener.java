/*
 * Opens MallDetail for a tapped row of Mall's list, passing the item's id parsed to an int under
 * "id".
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.ShoppingItem;

class MallItemClickListener implements AdapterView.OnItemClickListener {

    final Mall mall;

    MallItemClickListener(Mall mall) {
        this.mall = mall;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 3 are not opened. Higher positions are looked up through the list view's
        // own adapter, so the position is used unchanged.
        if (position > 3) {
            Intent intent = new Intent(mall.context, MallDetail.class);
            ShoppingItem item = (ShoppingItem) mall.listView.getAdapter().getItem(position);
            intent.putExtra("id", Integer.parseInt(item.getId()));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mall.startActivity(intent);
        }
    }
}
