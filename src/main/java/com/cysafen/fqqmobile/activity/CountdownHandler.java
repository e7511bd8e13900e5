/*
 * Drives the resend-code countdown on SettingRegisterNext. Each message 999 subtracts one second
 * from countdownDuration and reposts itself until the time runs out, then restores the resend
 * button.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.os.Message;

import com.cysafen.fqqmobile.R;

class CountdownHandler extends Handler {

    final SettingRegisterNext next;

    CountdownHandler(SettingRegisterNext next) {
        this.next = next;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 999:
                // Example: from 60000, the first message leaves 59000 and shows 59; the message
                // that reaches 0 takes the else branch.
                next.countdownDuration -= 1000;
                if (next.countdownDuration > 0) {
                    next.resendButton.setClickable(false);
                    next.resendButton.setTextColor(next.getResources().getColor(R.color.gray));
                    next.resendButton.setText(next.getResources().getString(R.string.setting_send_code_sec_later, next.countdownDuration / 1000));
                    // One delayed message per tick keeps the chain going. Other message codes are
                    // ignored.
                    next.handler.sendEmptyMessageDelayed(999, 1000);
                } else {
                    next.resendButton.setClickable(true);
                    next.resendButton.setTextColor(next.getResources().getColor(R.color.orange));
                    next.resendButton.setText(next.getResources().getString(R.string.setting_requestverifycode));
                }
                break;

            default:
                break;
        }
    }

}
