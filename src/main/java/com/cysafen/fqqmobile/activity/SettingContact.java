/*
 * Lists the saved favorite contacts from ContactDao, opens one when a row is tapped, and adds a
 * contact handed back under request code REQUEST_ADD_CONTACT. The activity owns one contacts list,
 * and the adapter holds that same list by reference. Because of this, loadContacts refills the
 * list in place, and a notifyDataSetChanged call is enough to redraw. Contacts are reloaded on
 * create, on every resume and after a successful add.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.util.ToastUtil;
import com.cysafen.db.ContactDao;
import com.cysafen.fqqmobile.R;
import model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingContact extends BaseTitleActivity {

	private ListView contactListView;
	/**
	 * Shared with ContactAdapter by reference. It must be refilled with clear and addAll rather
	 * than replaced, or the adapter keeps showing the old list.
	 */
	List<ContactInfo> contacts;
	private ContactAdapter adapter;
	private ContactDao contactDao;
	private static final int REQUEST_ADD_CONTACT = 999;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contactDao = new ContactDao(this);
		bindViews();
		bindListeners();
		// Must run before the adapter is built, because on the first call loadContacts creates the
		// list the adapter is given.
		loadContacts();
		adapter = new ContactAdapter(this, contacts);
		contactListView.setAdapter(adapter);
	}

	private void bindListeners() {
		contactListView.setOnItemClickListener(new SettingContactItemClickListener(this));
	}

	@Override
	protected void onResume() {
		// Skips the reload when onCreate has not yet built the adapter. Otherwise it picks up
		// contacts changed by screens opened from here.
		if (adapter != null) {
			loadContacts();
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	private class ContactAdapter extends BaseAdapter {

		private List<ContactInfo> contacts;
		private Context context;

		private ContactAdapter(Context context, List<ContactInfo> contacts) {
			this.context = context;
			this.contacts = contacts;
		}

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Views are inflated and their unused fields hidden only once. Recycled views come
				// back through getTag already set up this way.
				convertView = LayoutInflater.from(context).inflate(R.layout.passenger_list_item, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.idNumberText = (TextView) convertView.findViewById(R.id.tv_id_number);
				holder.birthText = (TextView) convertView.findViewById(R.id.tv_birth);
				holder.genderText = (TextView) convertView.findViewById(R.id.tv_gender);
				holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb_select);
				holder.birthText.setVisibility(View.GONE);
				holder.genderText.setVisibility(View.GONE);
				holder.selectBox.setVisibility(View.GONE);
				
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			if (holder != null) {
				ContactInfo contact = contacts.get(position);
				// Shows the last name, a slash, the first name, four spaces and the phone number;
				// for example Wang, Lei and 5550100 give "Wang/Lei    5550100".
				holder.nameText.setText(String.valueOf(contact.getLastName()) + "/" + contact.getFirstName() + "    " + contact.getPhoneNumber());
				// The second line of the row carries the email.
				holder.idNumberText.setText(contact.getEmail());
			}
			return convertView;
		}

		private class ViewHolder {
			public TextView nameText;
			public TextView idNumberText;
			public TextView birthText;
			public TextView genderText;
			public CheckBox selectBox;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ADD_CONTACT && resultCode == RESULT_OK) {
			ContactInfo contact = (ContactInfo) data.getExtras().get("data");
			// true when the contact is already stored
			boolean contains = contactDao.addIfAbsent(contact);
			// Only a newly stored contact triggers a reload. A duplicate leaves the list unchanged
			// and just shows a message.
			if (!contains) {
				loadContacts();
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.show(R.string.not_repeat_in_contact);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void bindViews() {
		contactListView = (ListView) findViewById(R.id.contact_listview);
	}

	private void loadContacts() {
		if (contacts == null)
			contacts = new ArrayList<ContactInfo>();
		else
			contacts.clear();
		// After each call the list holds exactly what getAllFavorites returned.
		contacts.addAll(contactDao.getAllFavorites());
	}
	@Override
	protected int getLayoutId() {
		return R.layout.contacts;
	}
	@Override
	protected String getTitleText() {
		return getString(R.string.contact);
	}
}
