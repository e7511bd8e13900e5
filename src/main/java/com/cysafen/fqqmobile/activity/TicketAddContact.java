/*
 * Form to add or edit a travel contact. onCreate replaces the static contact with a fresh
 * ContactInfo, which readIntent swaps for the EXTRA_CONTACTS extra when extras exist, then uses to
 * prefill four fields. bindListeners shares one text watcher and one focus listener across those
 * fields. updateFinishButton keeps finish enabled only when all four trimmed fields have text. The
 * back key and closeActivity both show a give-up dialog instead of leaving directly.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.EmailAutoCompleteTextView;

import model.ContactInfo;

/**
 * 添加新联系人页面
 */
public class TicketAddContact extends BaseTitleActivity {
	public static final String EXTRA_CONTACTS = "edt_contacts";
	public static final String EXTRA_DATA = "data";

	private Button finishButton;
	/**
	 * Copied from the passed contact; it stays 0 when no extras arrive.
	 */
	int contactId;

	EditText lastNameEdit;
	EditText firstNameEdit;
	EditText phoneEdit;
	EmailAutoCompleteTextView emailEdit;
	Context context;
	/**
	 * Static, so other classes can read it; each onCreate replaces it.
	 */
	public static ContactInfo contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contact=new ContactInfo();
		readIntent(getIntent());
		bindListeners();
	}

	private void readIntent(Intent intent) {
		context = this;
		if (intent != null) {
			if (intent.getExtras() != null) {
				// Any extras take this branch, so a caller that sends extras must include
				// EXTRA_CONTACTS, or getId below throws.
				contact = (ContactInfo) intent.getExtras().get(
						EXTRA_CONTACTS);
				contactId = contact.getId();
			}
		}
		lastNameEdit = (EditText) findViewById(R.id.edt_newcontacts_last_name);
		firstNameEdit = (EditText) findViewById(R.id.edt_newcontacts_first_name);
		phoneEdit = (EditText) findViewById(R.id.edt_newcontacts_phone);
		emailEdit = (EmailAutoCompleteTextView) findViewById(R.id.autoTv);
		finishButton = (Button) findViewById(R.id.btn_newcontacts_finish);
		if (contact != null) {
			lastNameEdit.setText(contact.getLastName());
			firstNameEdit.setText(contact.getFirstName());
			phoneEdit.setText(contact.getPhoneNumber());
			emailEdit.setText(contact.getEmail());
		}
		// Runs before bindListeners, so the prefill setText calls above fire no watcher and the
		// button state is set here.
		updateFinishButton();
	}

	private void bindListeners() {
		ContactTextWatcher textWatcher = new ContactTextWatcher(this);
		ContactFocusListener focusListener = new ContactFocusListener(this);
		firstNameEdit.addTextChangedListener(textWatcher);
		phoneEdit.addTextChangedListener(textWatcher);
		lastNameEdit.addTextChangedListener(textWatcher);
		emailEdit.addTextChangedListener(textWatcher);

		firstNameEdit.setOnFocusChangeListener(focusListener);
		phoneEdit.setOnFocusChangeListener(focusListener);
		lastNameEdit.setOnFocusChangeListener(focusListener);
		emailEdit.setOnFocusChangeListener(focusListener);

		finishButton.setOnClickListener(new ContactSaveClickListener(this));
	}

	/**
	 * For example, last name "Li" with first name "  " trims to empty and disables finish. The
	 * result is returned so callers can act on it.
	 */
	final boolean updateFinishButton() {
		boolean isEnabled = true;
		if (lastNameEdit.getText().toString().trim().isEmpty()
				|| firstNameEdit.getText().toString().trim().isEmpty()
				|| phoneEdit.getText().toString().trim().isEmpty()
				|| emailEdit.getText().toString().trim().isEmpty()) {
			isEnabled = false;
		}
		finishButton.setEnabled(isEnabled);
		return isEnabled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled; returning true consumes the key, so the default back action
		// never runs.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			// show give up alerter dialog
			showGiveUpDialog(context);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showGiveUpDialog(Context context) {
		// A null negative listener just dismisses the dialog and keeps the form open.
		new AlertDialog.Builder(context)
				.setTitle(getString(R.string.ticket_add_new_contacts_out))
				.setMessage(getString(R.string.ticket_add_new_contacts_giveup))
				.setPositiveButton(getString(R.string.confirm),
						new ContactCancelListener(this))
				.setNegativeButton(getString(R.string.cancel), null).create()
				.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ticket_add_new_contacts_layout;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.ticket_add_new_contacts_title);
	}

	@Override
	protected void closeActivity() {
		showGiveUpDialog(context);
	}
}
