/*
 * Turns a list of strings into ListDialogItem rows and reuses any recycled view that is already a
 * ListDialogItem.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysafen.fqqmobile.view.ListDialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bottom list dialog: one ListDialogItem per string, with a divider line under every
 * row but the last.
 */
public class ListDialogAdapter extends BaseAdapter {

	private Context context;
	private List<String> items = new ArrayList<String>();

	public ListDialogAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<String> items) {
		// A null list becomes empty, so getCount and getView never see null.
		this.items = items != null ? items : new ArrayList<String>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListDialogItem item;
		// Any other kind of recycled view is ignored and a new row is built.
		if (convertView instanceof ListDialogItem) {
			item = (ListDialogItem) convertView;
		} else {
			item = new ListDialogItem(context != null ? context : parent.getContext());
		}
		item.setTitle(items.get(position));
		// The last row hides its divider: with three items, rows 0 and 1 show it and row 2 does
		// not.
		item.setLineVisible(position < items.size() - 1);
		return item;
	}
}
