/*
 * Sends the user to the full blow list from the no-record panel's join button.
 */
package app.blow;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.Blow;

/**
 * Go to blow fragment when click join now
 */
class JoinClickListener implements View.OnClickListener {

    final GoingBlowFragment fragment;

    JoinClickListener(GoingBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Inside a Blow activity it switches to all blows in place. With any other host the cast
        // throws, and a new Blow activity is started instead.
        try {
            ((Blow) fragment.getActivity()).showAllBlows();
        } catch (ClassCastException e) {
            Intent intent = new Intent(fragment.getActivity(), Blow.class);
            fragment.startActivity(intent);
        }
    }
}
