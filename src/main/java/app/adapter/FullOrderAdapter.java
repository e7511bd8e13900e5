/*
 * Shows FullOrder entries as title, state and buy time rows, reusing views through a tag-held
 * ViewHolder. appendOrders adds a page to the end and redraws.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.FullOrder;

import java.util.ArrayList;

public class FullOrderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FullOrder> fullOrders;

	public FullOrderAdapter(Context context, ArrayList<FullOrder> fullOrders) {

		this.context = context;
		this.fullOrders = fullOrders;
	}

	public void appendOrders(ArrayList<FullOrder> orders) {
		// Inserting at index size is the same as appending, so earlier positions keep their rows.
		fullOrders.addAll(fullOrders.size(), orders);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return fullOrders.size();
	}

	@Override
	public Object getItem(int position) {

		return fullOrders.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Only newly inflated rows look up their views, while recycled rows reuse the holder from the
	 * tag. Every field is then overwritten for the current position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_blow_fullorder, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.state = (TextView) convertView.findViewById(R.id.state);
			holder.buyTime = (TextView) convertView.findViewById(R.id.buytime);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FullOrder aFullOrder = fullOrders.get(position);
		// Set on every bind, so each title stays on one line and long titles are cut with an
		// ellipsis at the end (valueOf("END") gives TruncateAt.END).
		holder.title.setSingleLine();
		holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

		holder.title.setText(aFullOrder.getTitle());
		holder.state.setText(aFullOrder.getState());
		holder.buyTime.setText(aFullOrder.getBuyTime());

		return convertView;
	}

	private class ViewHolder {
		private TextView title;
		private TextView state;
		private TextView buyTime;
	}

}
