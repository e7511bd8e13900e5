/*
 * Shows one contact passed in under the "contact" extra, and the edit button opens an editor. When
 * the editor returns RESULT_OK with a contact under "data", that contact replaces the shown one.
 * It is then written back with ContactDao.updateFavorite and displayed again.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cysafen.db.ContactDao;
import com.cysafen.fqqmobile.R;
import model.ContactInfo;

public class SettingContactItem extends BaseTitleActivity {

	private TextView nameText;
	private TextView wayText;
	private TextView emailText;
	private Button editButton;
	private static final int REQUEST_EDIT_CONTACT = 50;
	ContactInfo contact;
	private ContactDao contactDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		contactDao = new ContactDao(this);
		// The extras must carry a "contact", because showContact reads its fields right after.
		contact = (ContactInfo) getIntent().getExtras().get("contact");
		showContact();
		editButton.setOnClickListener(new SettingContactEditClickListener(this));
	}

	private void bindViews() {
		nameText = (TextView) findViewById(R.id.contact_name);
		wayText = (TextView) findViewById(R.id.contact_way);
		emailText = (TextView) findViewById(R.id.contact_email);
		editButton = (Button) findViewById(R.id.contact_edit);
	}

	private void showContact() {
		// Last and first name are joined with no separator; for example "Wang" and "Lei" give
		// "WangLei".
		nameText.setText(String.valueOf(contact.getLastName()) + contact.getFirstName());
		wayText.setText(contact.getPhoneNumber());
		emailText.setText(contact.getEmail());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_EDIT_CONTACT && resultCode == RESULT_OK) {
			contact = (ContactInfo) data.getExtras().get("data");
			// The contact is saved before it is redisplayed, so the stored favorite and the screen
			// show the same data.
			contactDao.updateFavorite(contact);
			showContact();
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contact_item;
	}
	@Override
	protected String getTitleText() {
		return getString(R.string.contact);
	}
}
