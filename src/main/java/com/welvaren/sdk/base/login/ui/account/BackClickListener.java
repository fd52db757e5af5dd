/*
 * Forwards a click on the panel's back button to loginListener.onBack. Clicks on any other view,
 * or clicks made with no listener set, are ignored.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LoginPanel owner;

    BackClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.owner.loginListener != null && view == this.owner.backButton) {
            this.owner.loginListener.onBack();
        }
    }
}
