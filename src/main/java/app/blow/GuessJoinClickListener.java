/*
 * Join button on the no-record layout. Inside a Blow activity it calls showAllBlows; in any other
 * host the cast throws ClassCastException, and a new Blow activity is started instead.
 */
package app.blow;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.Blow;

class GuessJoinClickListener implements View.OnClickListener {
    final GoingBlowListFragment owner;

    GuessJoinClickListener(GoingBlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            ((Blow) owner.getActivity()).showAllBlows();
        } catch (ClassCastException e) {
            // Not in Blow activity, jump to Blow Activity
            Intent intent = new Intent(owner.getActivity(),
                    Blow.class);
            owner.startActivity(intent);
        }
    }
}
