/*
 * Shows the user's winning records, each row with an image, title, release time and lucky number.
 * An accepted record also gets claim details with share and service buttons; one not yet accepted
 * gets an exchange button instead. Views are cached in a WinningViewHolder. Each bind attaches new
 * ExchangeClickListener, ShareClickListener and DialClickListener objects, which read records,
 * context and activity from this adapter, so those fields are package-private.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.UserWinningRecord;

import java.util.ArrayList;

public class WinningRecordAdapter extends BaseAdapter{

	ArrayList<UserWinningRecord> records;

	Context context;

	Activity activity;

	public WinningRecordAdapter(Context ctx, ArrayList<UserWinningRecord> records, Activity parent) {
		this.context = ctx;
		this.records = records;
		this.activity = parent;
	}

	public void addRecords(ArrayList<UserWinningRecord> records) {
		// Appends at the end of the caller's list and redraws.
		this.records.addAll(this.records.size(), records);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		return records.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position itself serves as the id.
		return i;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		WinningViewHolder winningViewHolder;
		if (view == null) {
			winningViewHolder = new WinningViewHolder();
			view = LayoutInflater.from(this.context).inflate(R.layout.winningrecord, null);

			winningViewHolder.image = (ImageView)view.findViewById(R.id.winning_image);
			winningViewHolder.titleView = (TextView)view.findViewById(R.id.winning_title);
			winningViewHolder.statusView = (TextView)view.findViewById(R.id.winning_isaccept);
			winningViewHolder.timeView = (TextView)view.findViewById(R.id.winning_time);
			winningViewHolder.frequencyView = (TextView)view.findViewById(R.id.winning_frequency);
			winningViewHolder.joinView = (TextView)view.findViewById(R.id.winning_join);
			winningViewHolder.numberView = (TextView)view.findViewById(R.id.winning_number);
			winningViewHolder.exchangeButton = (Button)view.findViewById(R.id.winning_exchange);
			// Captured once at inflation, before any bind changes the button; these are the values
			// that the valid branch restores.
			winningViewHolder.exchangeBackground = winningViewHolder.exchangeButton.getBackground();
			winningViewHolder.exchangeText = winningViewHolder.exchangeButton.getText();
			winningViewHolder.exchangeTextColors = winningViewHolder.exchangeButton.getTextColors();
			// getTextSize returns pixels, which is why the restore passes COMPLEX_UNIT_PX.
			winningViewHolder.exchangeTextSize = winningViewHolder.exchangeButton.getTextSize();
			winningViewHolder.shareButton = (Button)view.findViewById(R.id.winning_share);
			winningViewHolder.serviceButton = (Button)view.findViewById(R.id.winning_service);

			view.setTag(winningViewHolder);
		}
		else
			winningViewHolder = (WinningViewHolder) view.getTag();

		// Any exception while binding is swallowed, leaving the row partly updated; the click
		// listeners below are attached either way.
		try{
			UserWinningRecord userWinningRecord = this.records.get(index);

			FqqApplication.getInstance().getImageLoader().displayImage(userWinningRecord.getUrl(), winningViewHolder.image, FqqApplication.getInstance().getDisplayOptions());
			winningViewHolder.titleView.setText(userWinningRecord.getTitle());
			winningViewHolder.timeView.setText(userWinningRecord.getReleaseTime());
			winningViewHolder.numberView.setText(userWinningRecord.getLuckyNo());

			// Each branch sets every toggled view, so a recycled row never keeps the other
			// branch's visibility or labels.
			if(userWinningRecord.isAccpet()) {
				winningViewHolder.exchangeButton.setVisibility(View.GONE);

				winningViewHolder.shareButton.setVisibility(View.VISIBLE);
				winningViewHolder.serviceButton.setVisibility(View.VISIBLE);
				winningViewHolder.statusView.setVisibility(View.VISIBLE);

				// For an accepted record, the counter field shows the win time under a claim-time
				// label.
				winningViewHolder.frequencyView.setText(userWinningRecord.getWinTime());
				winningViewHolder.joinView.setText("领取时间");
			}
			else {
				winningViewHolder.exchangeButton.setVisibility(View.VISIBLE);

				// A valid record restores the exchange button's inflated styling, since the row may
				// be recycled from an expired record.
				if(!userWinningRecord.isValid()) {
					winningViewHolder.exchangeButton.setBackgroundResource(R.drawable.round_button3);
					winningViewHolder.exchangeButton.setText("已过期兑现");
					winningViewHolder.exchangeButton.setTextColor(Color.parseColor("#777777"));
					// This size is in scaled pixels, while the valid branch restores a raw pixel
					// size.
					winningViewHolder.exchangeButton.setTextSize(14);
					// Disabling the button keeps an expired record's exchange screen from opening.
					winningViewHolder.exchangeButton.setEnabled(false);
				}
				else {
					winningViewHolder.exchangeButton.setBackgroundDrawable(winningViewHolder.exchangeBackground);
					winningViewHolder.exchangeButton.setText(winningViewHolder.exchangeText);
					winningViewHolder.exchangeButton.setTextColor(winningViewHolder.exchangeTextColors);
					winningViewHolder.exchangeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, winningViewHolder.exchangeTextSize);
					winningViewHolder.exchangeButton.setEnabled(true);
				}

				winningViewHolder.shareButton.setVisibility(View.GONE);
				winningViewHolder.serviceButton.setVisibility(View.GONE);
				winningViewHolder.statusView.setVisibility(View.GONE);

				// For an unaccepted record, the same field shows the buy number under a
				// participation-count label.
				winningViewHolder.frequencyView.setText(userWinningRecord.getBuyNumber());
				winningViewHolder.joinView.setText("参与次数");
			}
		}
		catch (Exception e) {
		}

		// New listeners are created on each bind, each holding the index it was bound with; the
		// dial listener needs no position.
		winningViewHolder.exchangeButton.setOnClickListener(new ExchangeClickListener(this, index));
		winningViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, index));
		winningViewHolder.serviceButton.setOnClickListener(new DialClickListener(this));

		return view;
	}

	/**
	 * Holds the row's views plus the exchange button's original look.
	 */
	private class WinningViewHolder {
		private ImageView image;
		private TextView titleView;
		private TextView statusView;
		private TextView timeView;
		private TextView frequencyView;
		private TextView joinView;
		private TextView numberView;
		private Button exchangeButton;
		private Drawable exchangeBackground;
		private CharSequence exchangeText;
		private ColorStateList exchangeTextColors;
		private float exchangeTextSize;
		private Button shareButton;
		private Button serviceButton;
	}
}
