/*
 * Handles a click for PublishBlowFragment. If the fragment's activity is Blow, it calls
 * showAllBlows on it. Otherwise the failed cast leads to starting Blow as a new activity.
 */
package app.blow;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.Blow;

class BlowButtonListener
        implements View.OnClickListener {
    final PublishBlowFragment fragment;

    BlowButtonListener(PublishBlowFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        try {
            ((Blow) this.fragment.getActivity()).showAllBlows();
            return;
        } catch (ClassCastException e) {
            // Not hosted in Blow: open it as a new activity
            Intent intent = new Intent(this.fragment.getActivity(), Blow.class);
            this.fragment.startActivity(intent);
        }
    }
}
