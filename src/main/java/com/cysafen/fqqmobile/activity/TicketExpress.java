/*
 * Edits an invoice title and a delivery address, pre-filled from a Token passed under
 * EXPRESSAGEDATA. When both fields are non-empty, a new Token is returned with RESULT_OK;
 * otherwise a toast names the first empty field.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.model.Token;
import com.cysafen.fqqmobile.R;

public class TicketExpress extends BaseTitleActivity implements View.OnClickListener {
	public static final String EXTRA_EXPRESS_DATA = "EXPRESSAGEDATA";
	private EditText invoiceTitleEdit;
	private EditText addressEdit;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		Intent intent = getIntent();
		// Any extras at all are taken to include the Token; its value fills the invoice title and
		// its label fills the address.
		if (intent.getExtras() != null) {
			Token token = (Token) intent.getExtras().get("EXPRESSAGEDATA");
			invoiceTitleEdit.setText(token.getValue());
			addressEdit.setText(token.getLabel());
		}
	}

	private void bindViews() {
		invoiceTitleEdit = ((EditText) findViewById(R.id.expressage_rise));
		addressEdit = ((EditText) findViewById(R.id.expressage_address));
		okButton = ((Button) findViewById(R.id.expressage_ok));
		okButton.setOnClickListener(this);
	}

	/**
	 * Returns the label of the first empty field, or null. The text is not trimmed, so input made
	 * only of spaces passes.
	 */
	private String validateInput() {
		if (invoiceTitleEdit.getText().toString().isEmpty()) {
			return getString(R.string.billing_rise);
		} else if (addressEdit.getText().toString().isEmpty()) {
			return getString(R.string.express_address);
		} else {
			return null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.expressage_ok:
			// On success, value carries the invoice title and label carries the address, mirroring
			// how onCreate reads them.
			if (validateInput() == null) {
				Intent intent = new Intent();
				Token token = new Token();
				token.setValue(invoiceTitleEdit.getText().toString());
				token.setLabel(addressEdit.getText().toString());
				intent.putExtra("EXPRESSAGEDATA", token);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// validateInput runs a second time here to get the message to show.
				Toast.makeText(this, validateInput(), Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	@Override
	protected String getTitleText() {
		return "新增配送地址";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.expressage;
	}
}
