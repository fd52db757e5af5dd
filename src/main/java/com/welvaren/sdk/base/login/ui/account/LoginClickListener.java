/*
 * Toggles the account dropdown: a click hides the list when isAccountListShown reports it open,
 * and shows it otherwise.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginPanel owner;

    LoginClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.owner.isAccountListShown()) {
            this.owner.hideAccountList();
        } else {
            this.owner.showAccountList();
        }
    }
}
