/*
 * Opens TicketAddContact to edit the contact shown on the contact item screen, passing it as
 * "edt_contacts". The result comes back to the item screen under request code 50.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class SettingContactEditClickListener implements View.OnClickListener
{
    final SettingContactItem owner;
    
    SettingContactEditClickListener(final SettingContactItem item) {
        this.owner = item;
    }
    
    @Override
    public void onClick(final View v) {
        final Intent i = new Intent(this.owner, TicketAddContact.class);
        i.putExtra("edt_contacts", this.owner.contact);
        this.owner.startActivityForResult(i, 50);
    }
}
