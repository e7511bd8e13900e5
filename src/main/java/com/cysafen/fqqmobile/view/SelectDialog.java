/*
 * Shows a wrap-content dialog on a rounded background that lists the strings from setItems as
 * centered rows, built in code with one-pixel gray dividers between them. Each row's click goes to
 * a SelectItemClickListener, which passes the row's text to listener l and dismisses the dialog.
 * setItems has to be called before the view is created, since onCreateView reads items.length.
 */
package com.cysafen.fqqmobile.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class SelectDialog extends DialogFragment {
	
	private String[] items;
	
	/**
	 * Package-private for SelectItemClickListener; while it is null, a tap only dismisses the
	 * dialog.
	 */
	SelectListener l;
	
	public interface SelectListener {

		public void onItemSelected(String item);

	}
	
	public SelectDialog() {
	}
	
	public void setItems(String[] items) {
		this.items = items;
	}
	
	public void setListener(SelectListener l) {
		this.l = l;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Wrap-content on both sides sizes the window to fit its rows.
		getDialog().getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.round_background);
		setCancelable(true);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// The row count is read once, and rows are added in array order.
		int length = this.items.length;
		for (int i = 0;i<length;i++) {
			RelativeLayout relativeLayout = new RelativeLayout(getActivity());
			LinearLayout.LayoutParams r_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp, so the spacing changes with screen density.
			r_params.setMargins(120, 30, 120, 30);
			relativeLayout.setLayoutParams(r_params);
			
			TextView child = new TextView(getActivity());
			RelativeLayout.LayoutParams t_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			t_params.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			child.setText(this.items[i]);
			child.setTextColor(Color.parseColor("#777777"));
			child.setTextSize(17);
			child.setGravity(Gravity.CENTER);
			child.setLayoutParams(t_params);
			
			relativeLayout.addView(child);
			// The listener keeps the child text view and reads its text when the click happens.
			relativeLayout.setOnClickListener(new SelectItemClickListener(this, child));
			
			layout.addView(relativeLayout);
			// Dividers go only between rows, so n rows get n − 1 dividers.
			if (i != length - 1) {
				ImageView distance = new ImageView(getActivity());
				LinearLayout.LayoutParams i_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
				
				distance.setBackgroundColor(Color.parseColor("#777777"));
				distance.setLayoutParams(i_params);
				
				layout.addView(distance);
			}
		}

		return layout;
	}
}
