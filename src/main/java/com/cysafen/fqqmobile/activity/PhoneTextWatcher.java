/*
 * Updates the register screen after each phone edit. The clear button shows for any non-empty
 * text, and the next button is enabled and highlighted only at exactly 11 characters.
 */
package com.cysafen.fqqmobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cysafen.fqqmobile.R;

class PhoneTextWatcher implements TextWatcher {

    final SettingRegister register;

    PhoneTextWatcher(SettingRegister register) {
        this.register = register;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            register.clearButton.setVisibility(View.VISIBLE);
        } else {
            register.clearButton.setVisibility(View.GONE);
        }

        // Example: 10 or 12 characters both fall to the else branch and disable the button; only
        // length 11 enables it. No digit check happens here.
        if (s.length() == 11) {
            register.nextButton.setBackground(register.getResources().getDrawable(R.drawable.setting_register_btn_select));
            register.nextButton.setEnabled(true);
        } else {
            register.nextButton.setBackground(register.getResources().getDrawable(R.drawable.setting_register_btn));
            register.nextButton.setEnabled(false);
        }
    }

}
