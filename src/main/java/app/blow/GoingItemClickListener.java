/*
 * Opens the detail screen for a tapped winning record, passing its saleId.
 */
package app.blow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.module.entity.UserWinningRecord;

class GoingItemClickListener implements AdapterView.OnItemClickListener {
    final GoingBlowListFragment owner;

    GoingItemClickListener(GoingBlowListFragment owner) {
        this.owner = owner;
    }

    /**
     * pos is passed unchanged to the list's own adapter, so unlike BlowItemClickListener no row
     * offset is applied. The item must be a UserWinningRecord.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
                            long id) {
        String saleId = ((UserWinningRecord) owner.listView.getAdapter().getItem(pos)).getSaleId();
        //启动夺宝详情的Activity
        Intent intent = new Intent(owner.context, BlowDetail.class);
        Bundle b = new Bundle();
        b.putString("saleId", saleId);
        intent.putExtras(b);
        owner.getActivity().startActivity(intent);//启动Activity
    }
}
