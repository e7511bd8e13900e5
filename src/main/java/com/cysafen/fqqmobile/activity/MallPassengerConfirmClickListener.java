/*
 * Confirms the passenger choice on MallChooseInfo. It gathers the persons whose selected flag is
 * set, rejects more than maxCount, and when checkPersonCount is on requires exactly total; an
 * accepted list goes to returnResult.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

import model.PassengerInfo;

import java.util.ArrayList;

class MallPassengerConfirmClickListener implements View.OnClickListener {

    final MallChooseInfo chooseInfo;

    MallPassengerConfirmClickListener(MallChooseInfo info) {
        this.chooseInfo = info;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PassengerInfo> results = new ArrayList<PassengerInfo>();
        int index = 0;
        // selected and persons are walked by the same index, so flag i picks person i.
        for (boolean select : chooseInfo.selected) {
            if (select) {
                results.add(chooseInfo.persons.get(index));
            }
            index++;
        }
        if (results.size() > chooseInfo.maxCount) {
            ToastUtil
                    .show(String
                            .format(chooseInfo
                                            .getString(R.string.mall_passenger_choose_over_old_toast),
                                    chooseInfo.maxCount));
        } else {
            if (chooseInfo.checkPersonCount) {
                // For example, with total 2 and three people picked within maxCount, the toast
                // names 2 and nothing is returned.
                if (chooseInfo.total == results.size()) {
                    chooseInfo.returnResult(results);

                } else {
                    ToastUtil
                            .show(String
                                    .format(chooseInfo
                                                    .getString(R.string.mall_passenger_choose_over_toast),
                                            chooseInfo.total));
                }
            } else {
                chooseInfo.returnResult(results);
            }
        }
    }
}
