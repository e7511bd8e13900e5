/*
 * Builds each passenger row's swipe menu with two buttons of the given width: first a grey modify
 * button with a white title of size 18, then a red delete button with an icon.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.cysafen.android.animation.SwipeMenu;
import com.cysafen.android.animation.SwipeMenuCreator;
import com.cysafen.android.animation.SwipeMenuItem;
import com.cysafen.fqqmobile.R;

class MallPassengerSwipeMenuCreator implements SwipeMenuCreator {
    final MallChooseInfo chooseInfo;
    private final int menuWidth;

    MallPassengerSwipeMenuCreator(MallChooseInfo chooseInfo, int menuWidth) {
        this.chooseInfo = chooseInfo;
        this.menuWidth = menuWidth;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Items are created with the application context, not the activity.
        SwipeMenuItem editItem = new SwipeMenuItem(
                chooseInfo.getApplicationContext());
        editItem.setBackground(new ColorDrawable(Color.rgb(
                0xC9, 0xC9, 0xCE)));
        editItem.setWidth(menuWidth);
        editItem.setTitle(R.string.swipe_menu_list_view_modify);
        editItem.setTitleSize(18);
        editItem.setTitleColor(Color.WHITE);
        // Order matters: this item becomes index 0 and the delete item index 1, which
        // MallPassengerSwipeListener switches on.
        menu.addMenuItem(editItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(
                chooseInfo.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(
                0xF9, 0x3F, 0x25)));
        deleteItem.setWidth(menuWidth);
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }

}
