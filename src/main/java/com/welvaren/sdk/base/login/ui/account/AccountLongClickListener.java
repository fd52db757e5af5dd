/*
 * Routes long presses on the login button, the two input icons and the return button to matching
 * loginListener callbacks. A long press on the account input's dropdownView goes to
 * handleAccountLongPress.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

class AccountLongClickListener implements View.OnLongClickListener {
    final LoginPanel owner;

    AccountLongClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (this.owner.loginListener != null) {
            if (view == this.owner.loginButton) {
                this.owner.loginListener.onLoginLongClick();
            } else if (view == this.owner.accountInput.iconView) {
                this.owner.loginListener.onAccountIconLongClick();
            } else if (view == this.owner.passwordInput.iconView) {
                this.owner.loginListener.onPasswordIconLongClick();
            } else if (view == this.owner.returnButton) {
                this.owner.loginListener.onReturnLongClick();
            }
        }
        // Checked outside the loginListener null test, so this works even when no listener is set.
        if (view == this.owner.accountInput.dropdownView) {
            this.owner.handleAccountLongPress();
        }
        // Always true, so every long press is consumed and no regular click follows it.
        return true;
    }
}
