package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.cysafen.android.animation.SwipeMenu;
import com.cysafen.android.animation.SwipeMenuCreator;
import com.cysafen.android.animation.SwipeMenuItem;
import com.cysafen.fqqmobile.R;

/**
 * Builds two equal-width swipe items per row; their order sets the indexes handled by the menu
 * listener, 0 for modify and 1 for delete.
 */
class ContactSwipeMenuCreator implements SwipeMenuCreator {

    final TicketSelectContact outer;
    private final int infoWidth;

    ContactSwipeMenuCreator(TicketSelectContact paramPassengersTW, int paramp) {
        this.outer = paramPassengersTW;
        this.infoWidth = paramp;
    }

    @Override
    public void create(SwipeMenu paramSwipeMenu) {
        SwipeMenuItem localSwipeMenuItem2 = new SwipeMenuItem(
                this.outer.getApplicationContext());

        // Modify button: light grey background, white (-1) title at size 18.
        localSwipeMenuItem2.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));

        localSwipeMenuItem2.setWidth(this.infoWidth);
        localSwipeMenuItem2.setTitle(R.string.swipe_menu_list_view_modify);
        localSwipeMenuItem2.setTitleSize(18);
        localSwipeMenuItem2.setTitleColor(-1);
        paramSwipeMenu.addMenuItem(localSwipeMenuItem2);
        SwipeMenuItem localSwipeMenuItem1 = new SwipeMenuItem(
                this.outer.getApplicationContext());

        // Delete button: red-orange with an icon and no title.
        localSwipeMenuItem1.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

        localSwipeMenuItem1.setWidth(this.infoWidth);
        localSwipeMenuItem1.setIcon(R.drawable.ic_delete);

        paramSwipeMenu.addMenuItem(localSwipeMenuItem1);
    }
}
