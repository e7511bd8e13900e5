/*
 * Collects one passenger's travel-document details in a form and turns the form into a Passenger
 * object. The form starts blank, or pre-filled when the launching intent carries a Passenger.
 * onCreate runs readIntent first because it finds every view and loads the code arrays that
 * bindListeners, initSpinners and fillForm then use. Each spinner's display list and its code
 * array are read by the same position: saving turns the selected position into a code, and filling
 * turns a stored code back into a position. Country fields keep their code in the view tag and the
 * readable name in the text. The back key and the title close action both open a discard
 * confirmation instead of closing.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;
import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomerSpinner;
import model.Passenger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TicketAddPassenger extends BaseTitleActivity {
	public static final String EXTRA_EDIT_PASSENGER = "edt_passenger";
	public static final String EXTRA_PASSENGER = "passenger";
	/**
	 * Request codes for the two country pickers; onActivityResult compares against them to decide
	 * which country view receives the picked result.
	 */
	public static final int REQUEST_NATIONALITY = 100;
	public static final int REQUEST_ISSUE = 200;
	Button birthdayButton;
	Button expirationButton;
	private CustomerSpinner idTypeSpinner;
	private CustomerSpinner passengerTypeSpinner;
	private CustomerSpinner genderSpinner;
	private TextView nationalityView;
	private TextView issueView;
	private Button finishButton;
	private EditText idNumberEdit;
	EditText firstNameEdit;
	EditText lastNameEdit;
	Passenger passenger;
	private String[] idTypeCodes;
	private String[] passengerTypeCodes;
	private String[] genderCodes;
	Date birthday;
	Date expiration;
	/**
	 * Defaults to the moment the activity was created and is replaced by readIntent when a usable
	 * departureDate extra arrives; both age checks in validateForm measure against it.
	 */
	private Date departureDate = new Date();
	/**
	 * Month/day/four-digit-year pattern, used both to store birthday and expiration in the
	 * Passenger and to parse a departure date passed as a string.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	Handler handler = new PassengerHandler(this);

	/**
	 * Returns the message for the first failing check in this fixed order, or null when every
	 * check passes; for empty fields the message is that field's label string.
	 */
	final String validateForm() {

		// The date fields are judged by the picker buttons' text, not by the birthday and
		// expiration Date fields, and this text is not trimmed, unlike the three edit fields
		// below.
		if (birthdayButton.getText().toString().isEmpty()) {
			return getString(R.string.date_of_birth);
		}

		if (expirationButton.getText().toString().isEmpty()) {
			return getString(R.string.documents_expired);
		}

		if (idNumberEdit.getText().toString().trim().isEmpty()) {
			return getString(R.string.paperwork_number);
		}

		if (firstNameEdit.getText().toString().trim().isEmpty()) {
			return getString(R.string.fly_first_name);
		}

		if (lastNameEdit.getText().toString().trim().isEmpty()) {
			return getString(R.string.fly_last_name);
		}

		// Position 1 of the passenger-type list gets an extra check: it is rejected when
		// AppUtils.isOver12Years reports true for the birthday against departureDate.
		if (passengerTypeSpinner.getSelectedItemPosition() == 1) {
			if (AppUtils.isOver12Years(birthday, departureDate)) {
				return getString(R.string.match_date);
			}
		}

		// This infant check applies to every passenger type, not only to the type checked above.
		if (AppUtils.isInfant(birthday, departureDate)) {
			return getString(R.string.age_less_than_two);
		}

		return null;
	}

	/**
	 * Builds a fresh Passenger on each call, so later edits to the form do not change one already
	 * handed out.
	 */
	final Passenger buildPassenger() {
		Passenger passenger = new Passenger();
		saveToPassenger(passenger);
		return passenger;
	}

	/**
	 * Dates that were never set become empty strings, and title is always empty. Each spinner
	 * position indexes its code array, so the display and code arrays must have the same order and
	 * length. Country codes come from the view tags, which stay null until fillForm or a picker
	 * result sets them.
	 */
	private void saveToPassenger(Passenger passenger) {
		passenger.birthday = (birthday != null ? dateFormat.format(birthday) : "");
		passenger.gender = genderCodes[genderSpinner.getSelectedItemPosition()];
		passenger.idNumber = idNumberEdit.getText().toString();
		passenger.idType = idTypeCodes[idTypeSpinner.getSelectedItemPosition()];
		passenger.firstName = firstNameEdit.getText().toString();
		passenger.title = "";
		passenger.lastName = lastNameEdit.getText().toString();
		passenger.passengerType = passengerTypeCodes[passengerTypeSpinner.getSelectedItemPosition()];
		passenger.expiration = (expiration != null ? dateFormat.format(expiration) : "");
		passenger.nationality = (String) nationalityView.getTag();
		passenger.issueCountry = (String) issueView.getTag();
	}

	/**
	 * Each spinner gets the same display list twice, through setList and through an adapter built
	 * on the shared spinner item layout.
	 */
	private void initSpinners() {
		List<String> idtypes = Arrays.asList(getResources().getStringArray(
				R.array.idtypes));
		ArrayAdapter<String> idTypeAdapter = new ArrayAdapter<String>(this,
				R.layout.passenger_spinner_item, idtypes);
		idTypeSpinner.setList(idtypes);
		idTypeSpinner.setAdapter(idTypeAdapter);
		List<String> typesName = Arrays.asList(getResources().getStringArray(
				R.array.passenger_type));
		ArrayAdapter<String> typesAdapter = new ArrayAdapter<String>(this,
				R.layout.passenger_spinner_item, typesName);
		passengerTypeSpinner.setList(typesName);
		passengerTypeSpinner.setAdapter(typesAdapter);
		List<String> types = Arrays.asList(getResources().getStringArray(
				R.array.gender_type));
		ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this,
				R.layout.passenger_spinner_item, types);
		genderSpinner.setList(types);
		genderSpinner.setAdapter(genderAdapter);
	}

	/**
	 * Does nothing unless readIntent found a passenger to edit. The Date fields are rebuilt from
	 * the stored strings with the Date(String) parser. A stored code missing from its code array
	 * leaves that spinner at its default selection. Button texts take the stored strings as they
	 * are.
	 */
	private void fillForm() {
		if (passenger != null) {
			birthday = new Date(passenger.birthday);
			expiration = new Date(passenger.expiration);
			firstNameEdit.setText(passenger.firstName);
			lastNameEdit.setText(passenger.lastName);

			int passengerType = indexOfValue(passengerTypeCodes, passenger.passengerType);
			if (passengerType != -1) {
				passengerTypeSpinner.setSelection(passengerType);
			}

			int genderIdx = indexOfValue(genderCodes, passenger.gender);
			if (genderIdx != -1) {
				genderSpinner.setSelection(genderIdx);
			}

			int idTypeIdx = indexOfValue(idTypeCodes, passenger.idType);
			if (idTypeIdx != -1) {
				idTypeSpinner.setSelection(idTypeIdx);
			}

			birthdayButton.setText(passenger.birthday);

			nationalityView.setTag(passenger.nationality);
			nationalityView.setText(AppUtils.countryNameByCode(this, passenger.nationality));

			issueView.setTag(passenger.issueCountry);
			issueView.setText(AppUtils
					.countryNameByCode(this, passenger.issueCountry));

			expirationButton.setText(passenger.expiration);
			idNumberEdit.setText(passenger.idNumber);
		}
	}

	/**
	 * Linear search that returns the first matching index; it returns -1 for a null array, for no
	 * match, or for a null value, because equals(null) is false.
	 */
	private int indexOfValue(String[] values, String value) {
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				if (values[i].equals(value)) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Besides reading the edited passenger and departure date, this caches the code arrays and
	 * looks up every view, so it must run before any method that uses these fields. A departure
	 * string that fails to parse only logs the error and leaves departureDate at its default.
	 */
	private void readIntent(Intent data) {
		if (data != null && data.getExtras() != null) {
			passenger = (Passenger) data.getExtras().get(EXTRA_EDIT_PASSENGER);
			Object obj = data.getExtras().get("departureDate");
			if (obj instanceof Date) {
				departureDate = (Date) obj;
			} else if (obj instanceof String) {
				try {
					departureDate = dateFormat.parse((String) obj);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		idTypeCodes = getResources().getStringArray(R.array.idtypes_code);
		passengerTypeCodes = getResources().getStringArray(R.array.passenger_type_code);
		genderCodes = getResources().getStringArray(R.array.gender_type_code);
		genderSpinner = ((CustomerSpinner) findViewById(R.id.gender));
		passengerTypeSpinner = ((CustomerSpinner) findViewById(R.id.type));
		birthdayButton = ((Button) findViewById(R.id.btn_newpassenger_birthday));
		expirationButton = ((Button) findViewById(R.id.btn_passenger_Expiration));
		idTypeSpinner = ((CustomerSpinner) findViewById(R.id.sp_idtype));
		nationalityView = ((TextView) findViewById(R.id.sp_nationality));
		issueView = ((TextView) findViewById(R.id.sp_issue));
		finishButton = ((Button) findViewById(R.id.btn_newpassenger_finish));
		idNumberEdit = ((EditText) findViewById(R.id.edt_newpassenger_idnumber));
		firstNameEdit = ((EditText) findViewById(R.id.edt_newpassenger_passenger_first_name));
		lastNameEdit = ((EditText) findViewById(R.id.edt_newpassenger_passenger_last_name));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful picker results are applied: the iata extra becomes the tag that
		// saveToPassenger reads, and the name extra becomes the visible text; other request codes
		// are ignored.
		if (resultCode == RESULT_OK) {
			String iata = data.getStringExtra("iata");
			String label = data.getStringExtra("name");
			if (REQUEST_NATIONALITY == requestCode) {
				nationalityView.setText(label);
				nationalityView.setTag(iata);
			} else if (REQUEST_ISSUE == requestCode) {
				issueView.setText(label);
				issueView.setTag(iata);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Consuming the back key-down here keeps the activity from closing directly; the
		// confirmation dialog decides whether it closes.
		if (KeyEvent.KEYCODE_BACK == keyCode
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			confirmGiveUp();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * The positive button is handled by PassengerCancelListener; the negative button has no
	 * listener, so it only dismisses the dialog and the form stays open.
	 */
	public void confirmGiveUp() {
		AlertDialog alert = new AlertDialog.Builder(TicketAddPassenger.this)
				.setTitle(getString(R.string.out)).setMessage(getString(R.string.give_up_editors))
				.setPositiveButton(getString(R.string.right), new PassengerCancelListener(this))
				.setNegativeButton(getString(R.string.deny), null).create();
		alert.show();
	}

	@Override
	protected void closeActivity() {
		confirmGiveUp();
	}

	/**
	 * A single text watcher and a single focus listener are shared across the name and ID fields
	 * instead of one per field.
	 */
	private void bindListeners() {
		PassengerNameTextWatcher textWatcher = new PassengerNameTextWatcher(
				this);
		PassengerFocusListener focusListener = new PassengerFocusListener(this);
		idNumberEdit.setOnFocusChangeListener(focusListener);
		firstNameEdit.setOnFocusChangeListener(focusListener);
		lastNameEdit.setOnFocusChangeListener(focusListener);
		birthdayButton.setOnClickListener(new BirthDatePickerOpener(this));
		expirationButton.setOnClickListener(new ExpiryDatePickerOpener(this));
		finishButton.setOnClickListener(new PassengerConfirmListener(this));
		firstNameEdit.addTextChangedListener(textWatcher);
		lastNameEdit.addTextChangedListener(textWatcher);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntent(getIntent());
		bindListeners();
		initSpinners();
		fillForm();
		// The country click listeners are attached only after fillForm has set the initial tags
		// and texts.
		nationalityView.setOnClickListener(new PassengerCountryClickListener(this));
		issueView.setOnClickListener(new PassengerIssuingCountryClickListener(this));
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.add_passenger);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.new_passenger_layout;
	}
}
