/*
 * Turns a click on a route view into PopularLineLayout's onRouteClick call, using the view's tag
 * as the route index; the tag's string form must parse as an int, or parseInt throws
 * NumberFormatException.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PopularLineClickListener implements View.OnClickListener {
    final PopularLineLayout owner;

    PopularLineClickListener(PopularLineLayout owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.listener != null) {
            String tag = String.valueOf(v.getTag());
            int index = Integer.parseInt(tag);
            owner.listener.onRouteClick(index);
        }
    }
}
