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

    public void onClick(View paramView) {
        try {
            ((Blow) this.fragment.getActivity()).showAllBlows();
            return;
        } catch (ClassCastException localClassCastException) {
            // Not hosted in Blow: open it as a new activity
            Intent localIntent = new Intent(this.fragment.getActivity(), Blow.class);
            this.fragment.startActivity(localIntent);
        }
    }
}
