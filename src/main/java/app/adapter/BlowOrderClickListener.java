/*
 * Handles the join click on a GoingBlow row by opening the order screen for that sale's saleId.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.activity.BlowOrder;
import com.cysafen.module.entity.GoingBlow;

import app.event.LoginEvent2;
import de.greenrobot.event.EventBus;

class BlowOrderClickListener implements View.OnClickListener {

    final GoingBlowAdapter adapter;
    private final GoingBlow blow;

    BlowOrderClickListener(GoingBlowAdapter adapter, GoingBlow blow) {
        this.adapter = adapter;
        this.blow = blow;
    }

    @Override
    public void onClick(View v) {
        Bundle params = new Bundle();
        params.putString("saleId", blow.getSaleId());


        // not logged in: ask for login first, then continue to the order screen
        if (!FqqApplication.getInstance().isLoggedIn()) {
            LoginEvent2 loginEvent = new LoginEvent2(BlowOrder.class.getName(), params);
            EventBus.getDefault().post(loginEvent);
        } else {
            // Uses the adapter's context, which must be able to start an activity.
            Intent intent = new Intent(adapter.context, BlowOrder.class);
            intent.putExtras(params);
            adapter.context.startActivity(intent);
        }
    }
}
