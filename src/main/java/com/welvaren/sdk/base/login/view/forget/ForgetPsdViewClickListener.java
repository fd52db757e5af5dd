/*
 * Sends each tap on ForgetPsdView to its presenter or to LoginManager, comparing views by
 * identity. The name is read fresh from the input on every tap.
 */
package com.welvaren.sdk.base.login.view.forget;

import android.view.View;

import com.welvaren.sdk.base.login.LoginManager;

class ForgetPsdViewClickListener implements View.OnClickListener {
    final ForgetPsdView owner;

    ForgetPsdViewClickListener(ForgetPsdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.sendButton) {
            owner.presenter.sendResetEmail(1006, owner.accountInput.getText(), "");
        } else if (v == owner.mailboxButton) {
            // The mailbox call carries only the name, with 0 and null for the rest.
            owner.presenter.openMailbox(owner.accountInput.getText(), 0, null);
        } else if (v == owner.backButton) {
            LoginManager.getInstance().showPanel();
        }
    }
}
