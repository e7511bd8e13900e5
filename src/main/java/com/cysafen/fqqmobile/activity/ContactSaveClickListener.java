/*
 * Saves a contact from the add-contact form. Phone and then email are validated, and the first
 * failure shows a toast and stops; the record is stored and returned to the caller only when
 * updateFinishButton reports true.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cysafen.db.ContactDao;
import com.cysafen.fqqmobile.R;

import model.ContactInfo;
import app.util.AppUtils;
import app.util.ToastUtil;

class ContactSaveClickListener implements View.OnClickListener {

    final TicketAddContact contact;

    ContactSaveClickListener(TicketAddContact contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // Phone is checked before email, so a form with both fields invalid shows only the phone
        // message.
        if (!AppUtils.isValidMobile(contact.phoneEdit.getText()
                .toString())) {
            ToastUtil.show(contact.getString(
                    R.string.input_sure_phone_number));
        } else if (!AppUtils.isValidEmail(contact.emailEdit.getText()
                .toString())) {
            ToastUtil.show(contact.getString(R.string.input_sure_email));
        } else {
            if (contact.updateFinishButton()) {
                // Constructor argument order is last name, first name, phone, email.
                ContactInfo info = new ContactInfo(contact.lastNameEdit
                        .getText().toString(), contact.firstNameEdit
                        .getText().toString(), contact.phoneEdit.getText()
                        .toString(), contact.emailEdit.getText()
                        .toString());
                ContactDao dao = new ContactDao(contact.context);
                // contactId is attached before saving, so createOrUpdateFavorite receives the
                // screen's id together with the fields.
                info.setId(contact.contactId);
                dao.createOrUpdateFavorite(info);

                // The saved contact goes back under "data", where the edit and booking screens read it.
                Intent result = new Intent();
                result.putExtra(TicketAddContact.EXTRA_DATA, info);
                contact.setResult(Activity.RESULT_OK, result);
                contact.finish();
            }
        }
    }

}
