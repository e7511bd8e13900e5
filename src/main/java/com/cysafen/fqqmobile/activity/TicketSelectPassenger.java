/*
 * Lets the user pick passengers for a ticket from the locally stored list. On creation it binds
 * the views, attaches the click handlers, wraps every stored Passenger in an unselected
 * PassengerItem and shows the list through PassengerAdapter. passengerItems, selectedCount,
 * adapter and confirmButton are package-visible, and the listener classes receive this activity. A
 * passenger returned for REQUEST_SELECT_PASSENGER arrives in onActivityResult and is inserted at
 * the top, already selected.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.db.PassengerDao;
import com.cysafen.fqqmobile.R;

import model.Passenger;
import app.util.AppLog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketSelectPassenger extends BaseTitleActivity {

	private static final String TAG = "SelectPassenger";

	/** 跳转到添加常用旅客的requestCode */
	private static final int REQUEST_SELECT_PASSENGER = 1;

	public final static String EXTRA_DATA = "data";

	PassengerAdapter adapter;
	private ListView passengerList;
	List<PassengerItem> passengerItems;
	/**
	 * Counts items whose selected flag is true; it is reset to 0 on every reload and incremented
	 * when a new passenger is returned.
	 */
	int selectedCount = 0;
	Button confirmButton;
	private TextView newPassengerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		setupListeners();
		// passengerItems must exist before the adapter is attached, because getCount reads its
		// size directly.
		loadPassengers();
		adapter = new PassengerAdapter(this);
		passengerList.setAdapter(adapter);

	}

	private void findViews() {
		passengerList = (ListView) findViewById(R.id.lv_passenger);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		newPassengerView = (TextView) findViewById(R.id.tv_new);
		// The label ends in " +" and the span covers only the last character, so only the plus
		// sign is colored; e.g. a 4-character label gives a 6-character string with the span from
		// 5 to 6.
		String str = this.getResources().getString(R.string.new_passenger) + " +";
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(5, 192, 255));
		builder.setSpan(redSpan, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		newPassengerView.setText(builder);
	}

	private void setupListeners() {
		passengerList.setOnItemClickListener(new PassengerItemClickListener(this));

		confirmButton.setOnClickListener(new PassengerConfirmClickListener(this));

		newPassengerView.setOnClickListener(new AddPassengerClickListener(this));
	}

	/**
	 * 功能: 加载旅客列表 <br/>
	 */
	private void loadPassengers() {
		// The first call creates the list; later calls empty it, which discards every earlier
		// selection along with the items.
		if (passengerItems == null) {
			passengerItems = new ArrayList<TicketSelectPassenger.PassengerItem>();
		} else {
			passengerItems.clear();
		}

		selectedCount = 0;

		PassengerDao dao = new PassengerDao(this);
		// Each stored passenger becomes an unselected item, in the order getAllTags returns them.
		List<Passenger> ps = dao.getAllTags();

		AppLog.debugSecondary("passengers --- >" + ps.size());
		
		for (int i = 0; i < ps.size(); ++i) {
			PassengerItem item = new PassengerItem();
			item.passenger = ps.get(i);
			passengerItems.add(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for the add-passenger request is handled; other request codes
		// and cancelled results are ignored here.
		if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_PASSENGER) {
			// 添加一个旅客反馈
			Passenger p = (Passenger) data.getExtras().get("passenger");
			PassengerItem item = new PassengerItem(p);
			item.selected = true;
			// The new passenger goes in at index 0, shifting every other item down by one, and
			// counts toward selectedCount at once.
			passengerItems.add(0, item);
			selectedCount++;
			adapter.notifyDataSetChanged();
			// The confirm button is enabled whenever at least one item is counted as selected.
			confirmButton.setEnabled(selectedCount > 0);
		}
	}

	/**
	 * Adapter over passengerItems with one row per item. Each row shows the name, ticket type,
	 * document, birthday and gender, and its check box mirrors the item's selected flag.
	 */
	class PassengerAdapter extends BaseAdapter {

		final TicketSelectPassenger activity = TicketSelectPassenger.this;
		private LayoutInflater inflater;

		public PassengerAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return passengerItems.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position, so callers get the index rather than
			// a PassengerItem.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			PassengerViewHolder holder = null;
			// Rows are recycled: a view is inflated and its children cached in a
			// PassengerViewHolder only when none is passed in; otherwise the holder stored in the
			// view's tag is reused.
			if (view == null) {
				view = inflater.inflate(R.layout.passenger_list_item, null);
				holder = new PassengerViewHolder();
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.idNumberView = (TextView) view.findViewById(R.id.tv_id_number);
				holder.birthView = (TextView) view.findViewById(R.id.tv_birth);
				holder.genderView = (TextView) view.findViewById(R.id.tv_gender);
				holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
				view.setTag(holder);
			}
			else {
				holder = (PassengerViewHolder) view.getTag();
			}
			PassengerItem item = passengerItems.get(position);
			if (holder != null) {
				// passengerType "adult" picks the adult-ticket label and any other value picks the
				// child label.
				holder.nameView.setText(item.passenger.lastName + "/" + item.passenger.firstName + "  "
						+ (item.passenger.passengerType.equals("adult") ? getString(R.string.adult_ticket) : getString(R.string.child_ticket)));
				// Only the first character of idType is passed to AppUtils.documentTypeName, so
				// idType must be non-empty.
				holder.idNumberView.setText(AppUtils.documentTypeName(item.passenger.idType.charAt(0)) + ":" + item.passenger.idNumber);
				holder.birthView.setText(getString(R.string.birthday) + ":" + item.passenger.birthday);
				// Gender "M" picks the man label; any other value picks the other label.
				holder.genderView.setText(getString(R.string.gender) + ":" + (item.passenger.gender.equals("M") ? getString(R.string.man) : getString(R.string.girl)));
				holder.checkBox.setChecked(item.selected);
				// Each bind attaches a new listener for this position, replacing the one left from
				// the row's previous use.
				holder.checkBox.setOnCheckedChangeListener(new PassengerCheckedChangeListener(this, position));
			}
			return view;
		}

		private class PassengerViewHolder {
			public TextView nameView;
			public TextView idNumberView;
			public TextView birthView;
			public TextView genderView;
			public CheckBox checkBox;

		}
	}

	/**
	 * Pairs a Passenger with its selection flag. Items always start unselected, and the
	 * no-argument form holds a new empty Passenger.
	 */
	class PassengerItem {
		Passenger passenger;
		boolean selected;

		public PassengerItem() {
			selected = false;
			passenger = new Passenger();
		}

		public PassengerItem(Passenger p) {
			selected = false;
			this.passenger = p;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_passenger;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.title_select_passenger);
	}
}
