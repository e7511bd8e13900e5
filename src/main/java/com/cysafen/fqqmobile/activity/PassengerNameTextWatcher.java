/*
 * Keeps Chinese characters out of the passenger name fields. When the changed text contains one,
 * that text is stripped from both name fields and a pinyin hint toast is shown.
 */
package com.cysafen.fqqmobile.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PassengerNameTextWatcher implements TextWatcher {

    final TicketAddPassenger passenger;

    PassengerNameTextWatcher(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The character class covers U+4E00 to U+9FA5, the main CJK Unified Ideographs block; one
        // match anywhere in the text is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(s);
        if (m.find()) {
            // s is the whole text of the watched field, so that field is emptied; for example,
            // "Li王" becomes "". The same text is also removed wherever it appears in the other
            // field.
            passenger.firstNameEdit.setText(passenger.firstNameEdit
                    .getText().toString().replace(s, ""));
            passenger.lastNameEdit.setText(passenger.lastNameEdit
                    .getText().toString().replace(s, ""));
            CustomToast.buildToast(
                    passenger.getApplicationContext(),
                    passenger.getString(R.string.provision_pinyin),
                    0).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
