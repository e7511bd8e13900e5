/*
 * Opens SettingContactItem for the tapped row of the contact list, passing that contact as the
 * "contact" extra.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SettingContactItemClickListener implements AdapterView.OnItemClickListener
{
    final SettingContact owner;
    
    SettingContactItemClickListener(final SettingContact contact) {
        this.owner = contact;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent i = new Intent(this.owner, SettingContactItem.class);
        // The row position is used directly as an index into contacts, so the list must be shown
        // in the same order. The cast needs the element to be Serializable at run time.
        i.putExtra("contact", (Serializable)this.owner.contacts.get(position));
        this.owner.startActivity(i);
    }
}
