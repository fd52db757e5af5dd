/*
 * Handles a tap on a row of the account dropdown. It closes the list, then, if the tapped view
 * carries an AccountItemHolder tag, it hands that row's account to LoginPanel.selectAccount.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

class AccountItemClickListener implements View.OnClickListener {
    final LoginPanel owner;

    AccountItemClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AccountItemHolder accountItemHolder = (AccountItemHolder) view.getTag();
        this.owner.hideAccountList();
        if (accountItemHolder != null) {
            LoginPanel.selectAccount(this.owner, accountItemHolder.account);
        }
    }
}
