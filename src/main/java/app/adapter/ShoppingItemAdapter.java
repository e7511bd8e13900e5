/*
 * Shows shopping offers as list rows with a picture, title, price, usage time and remaining count.
 * Each row's views are found once and kept in a ShoppingHolder in the view tag. Every bind resets
 * the picture to a default before handing the image URL to the application's shared image loader.
 * addShoppingItems appends and redraws, while clearShoppingItems only empties the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.ShoppingItem;

import java.util.ArrayList;

public class ShoppingItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ShoppingItem> items;

	public Object getItem(int position) {
		return getShoppingItem(position);
	}

	public ShoppingItemAdapter(Context context, ArrayList<ShoppingItem> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public void addShoppingItems(ArrayList<ShoppingItem> items) {
		// New items go after the existing ones; both the held list and the one passed in must be
		// non-null.
		this.items.addAll(this.items.size(), items);
		notifyDataSetChanged();
	}

	public void clearShoppingItems() {
		items.clear();
	}

	public ShoppingItem getShoppingItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingHolder holder;
		if (convertView == null) {
			holder = new ShoppingHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shopping_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.sop_item_img);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.surplus = (TextView) convertView
					.findViewById(R.id.tv_surplus);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.grabButton = (TextView) convertView
					.findViewById(R.id.now_grab);
			convertView.setTag(holder);
		} else {
			holder = (ShoppingHolder) convertView.getTag();
		}
		ShoppingItem shoppingItem = getShoppingItem(position);
		// The tag is set to this item's URL just before the check below, so that check passes
		// whenever the URL is not null.
		holder.image.setTag(shoppingItem.getImgUrl());
		holder.image.setImageResource(R.drawable.default_pic);
        if (null != holder.image.getTag() && holder.image.getTag().equals(shoppingItem.getImgUrl()))
		    FqqApplication.getInstance().getImageLoader().displayImage(
				shoppingItem.getImgUrl(), holder.image, FqqApplication.getInstance().getDisplayOptions());
		// Price, usage time and remaining count are each a string resource followed by the value;
		// the count also gets the zhang resource as a suffix.
		holder.price.setText(new StringBuilder(context.getString(R.string.RMB)).append(
				shoppingItem.getPrice()));
		holder.title.setText(shoppingItem.getTitle());
		holder.time.setText(new StringBuilder(context.getString(R.string.usage_time)).append(
				shoppingItem.getTime()));
		holder.surplus.setText(new StringBuilder(context.getString(R.string.surplus)).append(
				shoppingItem.getSurplus()).append(context.getString(R.string.zhang)));
		return convertView;
	}

	/**
	 * View references for one row, stored in the row's tag and reused when the row is recycled.
	 */
	private class ShoppingHolder {
		private ImageView image;
		private TextView price;
		private TextView title;
		private TextView surplus;
		private TextView time;
		private TextView grabButton;
	}
}
