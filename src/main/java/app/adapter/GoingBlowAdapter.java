/*
 * Lists ongoing GoingBlow sales with a picture, title, sales progress, totals, end time, price and
 * a join button. getView recycles rows through a ViewHolder. It loads the picture with the
 * application's image loader and sets the join button's label from continueMode. The button gets a
 * BlowOrderClickListener that either opens the order screen or asks for login first.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.HorizontalProgressBarWithNumber;
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

public class GoingBlowAdapter extends BaseAdapter {

	Context context;
	private ArrayList<GoingBlow> blows;
	/**
	 * Chosen at construction; only decides which label the join button shows.
	 */
	private boolean continueMode;

	public GoingBlowAdapter(Context context, ArrayList<GoingBlow> blows,
			boolean continueMode) {
		this.context = context;
		this.blows = blows;
		this.continueMode = continueMode;
	}

	/**
	 * Adds after the current end, so existing rows keep their positions, then redraws.
	 */
	public void appendBlows(ArrayList<GoingBlow> blows) {
		this.blows.addAll(this.blows.size(), blows);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list without notifying, so the view updates only on the next notify.
	 */
	public void clear() {
		blows.clear();
	}

	@Override
	public int getCount() {
		return blows.size();
	}

	@Override
	public Object getItem(int position) {
		return blows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.blow_item, null);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.blowitem_imageview);
			holder.title = (TextView) convertView
					.findViewById(R.id.blowitem_issure);
			holder.progressBar = (HorizontalProgressBarWithNumber) convertView
					.findViewById(R.id.blowitem_progressbar);
			holder.total = (TextView) convertView.findViewById(R.id.blow_item_total);
			holder.remaining = (TextView) convertView.findViewById(R.id.blow_item_still);
			holder.endTime = (TextView) convertView.findViewById(R.id.blow_item_end);
			holder.participation = (TextView) convertView
					.findViewById(R.id.blowitem_participation);
			holder.price = (TextView) convertView
					.findViewById(R.id.blowitem_pricetag);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoingBlow blow = blows.get(position);

		// The placeholder is set before loading so a recycled row never shows the previous item's
		// picture while the new one downloads.
		holder.picture.setTag(blow.getUrl());
		holder.picture.setImageResource(R.drawable.default_pic);
		if (holder.picture.getTag() != null
				&& holder.picture.getTag().equals(blow.getUrl())) {
			FqqApplication
					.getInstance()
					.getImageLoader()
					.displayImage(blow.getUrl(), holder.picture,
							FqqApplication.getInstance().getDisplayOptions());
		}

		if (continueMode) {
			holder.participation.setText("继续参与");
		} else {
			holder.participation.setText("一击即中");
		}

		holder.title.setText(blow.getTitle());

		// Total and sale are strings. They are parsed as doubles for the ratio check and as ints
		// for the bar.
		double total = Double.parseDouble(blow.getTotal());
		double sale = Double.parseDouble(blow.getSale());

        // keep a visible sliver for tiny but non-zero progress
        if (sale!=0 && sale/total<0.01){
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(1);
        }else {
            holder.progressBar.setMax(Integer.parseInt(blow.getTotal()));
            holder.progressBar.setProgress(Integer.parseInt(blow.getSale()));
        }

		holder.total.setText("总需: "+blow.getTotal());

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("还需: ");
		// start and end mark just the remaining value after the label. For "还需: 25" only "25" gets
		// the colour span.
		int start = builder.length();
		builder.append(blow.getLeft());
		int end = builder.length();

		ForegroundColorSpan blueSpan = new ForegroundColorSpan(
				Color.parseColor("#00aaee"));
		// EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking on the colour.
		builder.setSpan(blueSpan, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.remaining.setText(builder);

		holder.endTime.setText(blow.getEndTime());
		holder.price.setText(blow.getPrice());

		// A new listener on each bind ties the button to this position's blow, even when the row
		// was recycled.
		holder.participation
				.setOnClickListener(new BlowOrderClickListener(this, blow));

		return convertView;
	}

	/**
	 * Empties the list and redraws; a null list is left alone.
	 */
	public void removeAllBlows() {
		if (blows != null) {
			blows.removeAll(blows);

			notifyDataSetChanged();
		}

	}

	private class ViewHolder {
		private ImageView picture;
		private TextView title;
		private HorizontalProgressBarWithNumber progressBar;
		private TextView total;
		private TextView remaining;
		private TextView endTime;
		private TextView participation;
		private TextView price;
	}

}
