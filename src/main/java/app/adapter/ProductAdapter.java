/*
 * Shows products as list rows with a picture, title, price, usage period and remaining stock. Rows
 * are reused through a GuessHolder kept in the view tag. The picture is reset to a default and
 * then fetched through the application's shared image loader when the product has an image
 * address. addProducts and clearProducts change the held list in place and ask the list to redraw.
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
import com.cysafen.module.bean.Product;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Product> products;

	public Object getItem(int position) {
		return getProduct(position);
	}

	public ProductAdapter(Context context, ArrayList<Product> products) {
		this.context = context;
		this.products = products;
	}

	public void addProducts(ArrayList<Product> products) {
		// Appends at the current end and keeps the existing order; the held list must not be null.
		this.products.addAll(this.products.size(), products);
		notifyDataSetChanged();
	}

	public void clearProducts() {
		if (products != null) {
			// Removing every element of the list from itself leaves the list empty.
			products.removeAll(products);
			notifyDataSetChanged();
		}

	}

	public int getCount() {
		return products.size();
	}

	public Product getProduct(int position) {
		return products.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GuessHolder holder;
		if (convertView == null) {
			holder = new GuessHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shopping_guess_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.sop_item_img);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.surplus = (TextView) convertView
					.findViewById(R.id.tv_surplus);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (GuessHolder) convertView.getTag();
		}
		Product product = getProduct(position);
		// The default picture is set on every bind, so a reused row whose product has a null img
		// shows it instead of the previous product's picture.
		holder.image.setImageResource(R.drawable.default_pic);
		if (product.img != null) {
			FqqApplication
					.getInstance()
					.getImageLoader()
					.displayImage(product.img, holder.image,
							FqqApplication.getInstance().getDisplayOptions());
		}
		String usageTime = context.getString(R.string.usage_time);
		String depStart = product.depStart;
		String depEnd = product.depEnd;
		// The usage period reads as the usage_time text, the start, a hyphen and the end, with no
		// spaces added.
		holder.time.setText(usageTime + depStart + "-" + depEnd);
		holder.title.setText(product.title);
		holder.price.setText(new StringBuilder(context.getString(R.string.RMB)).append(
				product.price));
		String surplusStr = String.valueOf(product.mallReserve);
		holder.surplus.setText(new StringBuilder(context.getString(R.string.surplus)).append(
				surplusStr).append(context.getString(R.string.zhang)));
		return convertView;
	}

	private class GuessHolder {
		private ImageView image;
		private TextView price;
		private TextView title;
		private TextView surplus;
		private TextView time;
	}
}
