/*
 * Builds one horizontal row of menu buttons from a SwipeMenu, one vertical, clickable container
 * per SwipeMenuItem holding its icon and/or title. Each container's view id is its index in the
 * menu's item list, and the single onClick reads that id to tell the listener which item was
 * pressed. The list row is carried in position, which is set from outside and read back by the
 * listener (for example MenuListAdapter). setLayout must be called before any click arrives while
 * a listener is set, because onClick asks that layout whether swiping is enabled.
 */
package com.cysafen.android.animation;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/***
 * 侧滑菜单的菜单项布局，每个菜单项对应一个子布局
 */
public class SwipeMenuItemView extends LinearLayout implements View.OnClickListener {

    private SwipeMenu menu;
    private OnSwipeItemClickListener onSwipeItemClickListener;
    /**
     * Row index in the list that this menu belongs to; it is only changed through setPosition.
     */
    private int position;
    private SwipeMenuLayout swipeLayout;
    private SwipeMenuListView listView;

    public SwipeMenuItemView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        this.listView = listView;
        this.menu = menu;
        // Ids start at 0 and follow the menu's item order, so the first item's container gets id 0
        // and the second gets id 1.
        int id = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            addItemView(item, id++);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void addItemView(SwipeMenuItem item, int id) {
        // Each button takes its item's own width and fills the row's height.
        LayoutParams params = new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
        LinearLayout parent = new LinearLayout(getContext());
        parent.setId(id);
        parent.setGravity(Gravity.CENTER);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(params);
        parent.setBackgroundDrawable(item.getBackground());
        // All containers share this view as their click listener and are told apart only by id.
        parent.setOnClickListener(this);
        addView(parent);
        // The icon is added before the title, so it sits above it; an item with neither still gets
        // an empty, clickable container.
        if (item.getIcon() != null) {
            parent.addView(createIconView(item));
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            parent.addView(createTitleView(item));
        }
    }

    private ImageView createIconView(SwipeMenuItem item) {
        ImageView iv = new ImageView(getContext());
        iv.setImageDrawable(item.getIcon());
        return iv;
    }

    private TextView createTitleView(SwipeMenuItem item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getTitle());
        tv.setGravity(Gravity.CENTER);
        // The single-argument setTextSize reads the size in scaled pixels (sp).
        tv.setTextSize(item.getTitleSize());
        tv.setTextColor(item.getTitleColor());
        return tv;
    }

    /**
     * index is the zero-based position of the clicked item in the menu's item list.
     */
    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuItemView view, SwipeMenu menu, int index);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set or the layout reports swiping disabled.
        if (onSwipeItemClickListener != null && swipeLayout.isSwipeEnable()) {
            onSwipeItemClickListener.onItemClick(this, menu, v.getId());
        }
    }

    public OnSwipeItemClickListener getOnSwipeItemClickListener() {
        return onSwipeItemClickListener;
    }

    public void setOnSwipeItemClickListener(
            OnSwipeItemClickListener onSwipeItemClickListener) {
        this.onSwipeItemClickListener = onSwipeItemClickListener;
    }

    public void setLayout(SwipeMenuLayout layout) {
        this.swipeLayout = layout;
    }

}
