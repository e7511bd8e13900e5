/*
 * Handler bound to TicketAddPassenger whose handleMessage is empty, so every message it receives
 * is ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.os.Message;

class PassengerHandler extends Handler {

    final TicketAddPassenger passenger;

    PassengerHandler(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    public void handleMessage(android.os.Message msg) {

    }

}
