/*
 * Saves the passenger form as a record once validateInput accepts it, then closes the form with
 * RESULT_OK. When validation fails nothing happens here, so the form's own checks must report the
 * problem.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.view.View;

import com.cysafen.db.RecordDao2;

import model.PassengerInfo;

class SavePassengerListener implements View.OnClickListener {

    final MallOrderInputInfo info;

    SavePassengerListener(MallOrderInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.validateInput()) {
            // Gender is stored as "M" only when the text equals genderTypes[0]; any other text,
            // including empty, is stored as "F".
            String gen = info.genderTv.getText().toString();
            // The country and certificate-country codes come from the views' tags, cast to String.
            PassengerInfo passengerInfo = new PassengerInfo(
                    info.firstNameEt.getText().toString(),
                    info.lastNameEt.getText().toString(),
                    gen.equals(info.genderTypes[0]) ? "M" : "F",
                    info.birthTv.getText().toString(),
                    info.countryTv.getText().toString(),
                    info.certTypeTv.getText().toString(),
                    info.certNoEt.getText().toString(), info.certValidTv.getText().toString(),
                    "", info.certCountryTv.getText().toString(),
                    (String) info.countryTv.getTag(),
                    (String) info.certCountryTv.getTag()
            );
            passengerInfo.setIdType(info.selectedIdType);
            // An edited passenger keeps its record id, so the save replaces it instead of adding
            // a copy.
            if (info.editingId > 0) {
                passengerInfo.setId(info.editingId);
            }
            // The save comes before setResult and finish, so the caller sees RESULT_OK only after
            // the write.
            RecordDao2 dao2 = new RecordDao2(info.context);
            dao2.save(passengerInfo);
            info.setResult(Activity.RESULT_OK);
            info.finish();
        }
    }
}
