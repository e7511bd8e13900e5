/*
 * Shows ticket orders as route, flight, time and status rows, reusing views through a tag-held
 * ViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.TicketOrder;

import java.util.ArrayList;

public class TicketOrderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TicketOrder> orders;

	public TicketOrderAdapter(Context context, ArrayList<TicketOrder> orders) {
		super();
		this.context = context;
		this.orders = orders;
	}


	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when orders are inserted or removed ahead
		// of an item.
		return position;
	}

	/**
	 * Views are looked up only when a row is inflated. A recycled row reuses its holder, and all
	 * four texts are overwritten, so nothing from the previous order stays.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_list_item, null);
			holder.fromTo = (TextView) convertView.findViewById(R.id.tv_fromto);
			holder.flight = (TextView) convertView.findViewById(R.id.tv_flight);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.status = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TicketOrder order = orders.get(position);
		holder.fromTo.setText(order.getFromTo());
		holder.flight.setText(order.getFlight());
		holder.time.setText(order.getTime());
		holder.status.setText(order.getStatus());

		return convertView;
	}

	private class ViewHolder {
		public TextView fromTo;
		public TextView flight;
		public TextView time;
		public TextView status;
	}

}
