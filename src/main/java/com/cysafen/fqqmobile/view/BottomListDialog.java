/*
 * Shows a list of strings in a dialog fixed to the bottom of the screen and stretched to the full
 * display width, and reports the tapped row through ItemSelectListener. onCreateView takes its
 * rows from the constructor's list, or from the "items" argument bundle when one is present.
 * BottomListItemClickListener reads this dialog's listener and items, calls back with the tapped
 * position and string, then dismisses the dialog. The positive text view only dismisses the
 * dialog, with no callback.
 */
package com.cysafen.fqqmobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import app.adapter.ListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的listview对话框
 */
@SuppressLint({"NewApi", "ValidFragment" })
public class BottomListDialog extends DialogFragment implements View.OnClickListener {
	
	// Package-private so BottomListItemClickListener can read it; when it is still null after
	// onCreateView, a row tap only dismisses the dialog.
	ItemSelectListener listener;
	
	private Context context;
	
	private ListView listView;
	
	// The same list is handed to the adapter in onCreateView, so the position a row click reports
	// indexes the string shown in that row.
	List<String> items = new ArrayList<String>();
	
	private TextView positiveView;
	
	private ListDialogAdapter adapter;
	
	/**
	 * 列表条目被选中时的回调接口
	 */
	public static interface ItemSelectListener {

		public void onItemSelected(int position, String item);

	}
	
	public BottomListDialog() {
	}

	// The style argument is not used. The context and items given here are used later in
	// onCreateView; the items go into the arguments too, which a dialog recreated through the
	// empty constructor gets back.
	public BottomListDialog(Context context, int style, List<String> items) {
		
		this.context = context;
		this.items = items;
		Bundle args = new Bundle();
		args.putStringArrayList("items", new ArrayList<String>(items));
		setArguments(args);
	}
	
	public void onStart() {
		super.onStart();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The width becomes the display width in pixels, and the height is kept at whatever the
		// window's layout attributes already hold.
		getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
		Window window = getDialog().getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);

	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Requesting a window feature has to happen before the dialog's content is set, which is
		// why this comes first in view creation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View v = inflater.inflate(R.layout.view_list_bottom_dialog, container, false);
	
		positiveView = (TextView) v.findViewById(R.id.view_list_bottom_dialog_positiveTv);
		
		listView = (ListView) v.findViewById(R.id.view_list_bottom_dialog_itemLv);
		
		adapter = new ListDialogAdapter(context);
		
		// The bundle wins over the constructor's list, so a dialog rebuilt from its arguments
		// still shows the same rows.
		if (getArguments() != null) {
			items = getArguments().getStringArrayList("items");
		}
		// A recreated dialog has lost its listener: its activity takes the picks when it is one.
		if (listener == null && getActivity() instanceof ItemSelectListener) {
			listener = (ItemSelectListener) getActivity();
		}
		adapter.setItems(items);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new BottomListItemClickListener(this));
		
		positiveView.setOnClickListener(this);
		
		return v;
	}

	@Override
	public void onClick(View v) {
		// This listener is registered only on the positive view, so the dialog closes without
		// telling the listener about any pick.
		if (v.getId() == positiveView.getId()) {
			dismissAllowingStateLoss();
		}
	}
	
	public void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}
}
