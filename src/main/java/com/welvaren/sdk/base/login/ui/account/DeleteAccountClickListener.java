/*
 * Asks for confirmation before a saved account is removed. The tapped delete button's tag gives
 * the row's holder, and an AlertDialog on the host context wires its buttons to
 * DeleteConfirmListener and DeleteCancelListener.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.app.AlertDialog;
import android.view.View;

import com.welvaren.sdk.LocaleStrings;

class DeleteAccountClickListener implements View.OnClickListener {
    final LoginPanel owner;

    DeleteAccountClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AccountItemHolder accountItemHolder = (AccountItemHolder) view.getTag();
        // The user name is wrapped in U+202D and U+202C, so it keeps left-to-right order inside
        // the message even within right-to-left text.
        new AlertDialog.Builder(this.owner.getHostContext()).setMessage(LocaleStrings.get("确定删除用户") + '\u202D' + accountItemHolder.account.userName + '\u202C' + "?").setPositiveButton(LocaleStrings.get("确定"), new DeleteConfirmListener(this, accountItemHolder)).setNegativeButton(LocaleStrings.get("取消"), new DeleteCancelListener(this)).show();
    }
}
