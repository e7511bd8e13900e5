/*
 * Inflates the bar layout, writes the five labels into it, and attaches one listener object per
 * tab container, each given this bar. The position in the id arrays fixes the index each tab
 * reports.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

/**
 * Five-category bar at the top of the mall list (air tickets, entrance tickets, visas, vouchers,
 * others). A tap on tab i is passed to the listener as index i, the same index MallSort reads.
 */
public class ShoppingNavigationBar extends LinearLayout
{
	/**
	 * Order matches label_1 to label_5, so index i is the category tab i reports.
	 */
	private static final String[] LABELS = { "机票", "门票", "签证", "餐券", "其他" };

	/**
	 * Read by the ShoppingTab listeners; null until setOnSelectLabelListener is called.
	 */
	public OnSelectLabelListener tabListener;

	public interface OnSelectLabelListener
	{
		void onCategoryClick(int position);

		/**
		 * Called by the tab click listeners; hands on to onCategoryClick.
		 */
		default void onTabClick(int position)
		{
			onCategoryClick(position);
		}
	}

	public ShoppingNavigationBar(Context context)
	{
		super(context);
		init();
	}

	public ShoppingNavigationBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public void setOnSelectLabelListener(OnSelectLabelListener listener)
	{
		this.tabListener = listener;
	}

	private void init()
	{
		View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_navigation_bar, this, true);
		// Both arrays must stay aligned with LABELS: entry i of each belongs to tab i.
		int[] layoutIds = { R.id.rl_label_1, R.id.rl_label_2, R.id.rl_label_3, R.id.rl_label_4, R.id.rl_label_5 };
		int[] labelIds = { R.id.label_1, R.id.label_2, R.id.label_3, R.id.label_4, R.id.label_5 };
		for (int i = 0; i < labelIds.length; i++)
		{
			TextView label = (TextView) view.findViewById(labelIds[i]);
			// Missing labels are skipped, but the five containers below are used without a check,
			// so the layout must define all of them.
			if (label != null)
			{
				label.setText(LABELS[i]);
			}
		}
		view.findViewById(layoutIds[0]).setOnClickListener(new ShoppingTab0Listener(this));
		view.findViewById(layoutIds[1]).setOnClickListener(new ShoppingTab1Listener(this));
		view.findViewById(layoutIds[2]).setOnClickListener(new ShoppingTab2Listener(this));
		view.findViewById(layoutIds[3]).setOnClickListener(new ShoppingTab3Listener(this));
		view.findViewById(layoutIds[4]).setOnClickListener(new ShoppingTab4Listener(this));
	}
}
