/*
 * Builds the two swipe actions for each contact row: first a grey modify item with a white text
 * title, then a red delete item with an icon. Their order fixes the indices that
 * ContactSwipeMenuListener switches on, where 0 edits and 1 deletes.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.cysafen.android.animation.SwipeMenu;
import com.cysafen.android.animation.SwipeMenuCreator;
import com.cysafen.android.animation.SwipeMenuItem;
import com.cysafen.fqqmobile.R;

class ContactSwipeMenuCreator implements SwipeMenuCreator {

    final TicketSelectContact outer;
    /**
     * Width in pixels given to both menu items, passed in by the activity.
     */
    private final int infoWidth;

    ContactSwipeMenuCreator(TicketSelectContact outer, int infoWidth) {
        this.outer = outer;
        this.infoWidth = infoWidth;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem modifyItem = new SwipeMenuItem(
                this.outer.getApplicationContext());

        // Modify button: light grey background, white title at size 18.
        modifyItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));

        modifyItem.setWidth(this.infoWidth);
        modifyItem.setTitle(R.string.swipe_menu_list_view_modify);
        modifyItem.setTitleSize(18);
        modifyItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(modifyItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                this.outer.getApplicationContext());

        // The delete item has only an icon and no title.
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

        deleteItem.setWidth(this.infoWidth);
        deleteItem.setIcon(R.drawable.ic_delete);

        menu.addMenuItem(deleteItem);
    }
}
