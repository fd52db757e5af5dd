/*
 * Handles the negative button of the delete dialog by only dismissing it. The saved accounts and
 * the panel stay as they were.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener owner;

    DeleteCancelListener(DeleteAccountClickListener deleteAccountClickListener) {
        this.owner = deleteAccountClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
