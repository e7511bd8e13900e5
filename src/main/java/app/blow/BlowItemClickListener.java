/*
 * Opens the detail screen for a tapped row of BlowListFragment, passing the row's saleId and an
 * isFinish extra of true.
 */
package app.blow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.activity.BlowDetail;
import com.cysafen.module.entity.PublishBlow;

//ListView监听
class BlowItemClickListener implements AdapterView.OnItemClickListener {
    final BlowListFragment owner;

    BlowItemClickListener(BlowListFragment owner) {
        this.owner = owner;
    }

    /**
     * pos counts one row ahead of the adapter's items, so tapping the first record gives pos 1 and
     * reads item 0. The adapter read is the one BlowListCallback last installed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
                            long id) {
        //position为0时，要定位到真正的数组位置
        String saleId = ((PublishBlow) owner.adapter.getItem(pos - 1)).getSaleId();
        //启动夺宝详情的Activity
        Intent intent = new Intent(owner.context, BlowDetail.class);
        Bundle b = new Bundle();
        b.putString("saleId", saleId);
        intent.putExtras(b);
        // Neither GoingItemClickListener nor GoingBlowListFragment sends isFinish; only this list
        // does.
        intent.putExtra("isFinish", true);
        owner.getActivity().startActivity(intent);//启动Activity
    }
}
