/*
 * As a TimerTask this runs on the timer's thread once scheduled, asking the input method manager
 * to show the soft keyboard for the redeem text field with no flags.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final MallMyWalletRedeemed redeemed;

    ShowKeyboardTask(MallMyWalletRedeemed redeemed) {
        this.redeemed = redeemed;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) redeemed.mRedeemedEt
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(redeemed.mRedeemedEt, 0);
    }
}
