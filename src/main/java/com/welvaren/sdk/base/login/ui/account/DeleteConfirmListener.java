/*
 * Carries out a confirmed account deletion. It keeps the delete click listener, to reach the
 * panel, and the row holder whose account is removed.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.welvaren.sdk.StatsTracker;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener owner;
    final AccountItemHolder holder;

    DeleteConfirmListener(DeleteAccountClickListener deleteAccountClickListener, AccountItemHolder accountItemHolder) {
        this.owner = deleteAccountClickListener;
        this.holder = accountItemHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The account is removed and the field cleared only when a loginListener exists. The
        // tracking call and the reload below run either way.
        if (this.owner.owner.loginListener != null) {
            this.owner.owner.loginListener.onDeleteAccount(this.holder.account);
            String shownName = this.owner.owner.accountInput.editText.getText().toString();
            // Clears the account field only when it still shows the deleted name, so a different
            // typed name survives.
            if (shownName.equals(this.holder.account.userName)) {
                this.owner.owner.accountInput.editText.setText("");
            }
        }
        StatsTracker.track(this.owner.owner.getHostContext(), "login_05", "login_del_user", "");
        // Order matters: the list is reloaded first, so refreshState and the adapter, which reads
        // owner.accounts in getCount and getView, see the new contents.
        this.owner.owner.loadAccounts();
        this.owner.owner.refreshState();
        ((BaseAdapter) this.owner.owner.accountListView.getAdapter()).notifyDataSetChanged();
    }
}
