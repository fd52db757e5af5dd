/*
 * Watches the account and password fields. On the first edit that does not restore the saved
 * password, it marks both fields edited and empties the password field.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

import com.welvaren.sdk.base.login.input.AccountInputListener;
import com.welvaren.sdk.base.login.input.AccountInput;

class InputChangeListener implements AccountInputListener {
    final LoginPanel owner;

    InputChangeListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // com.welvaren.sdk.base.login.input.AccountInputListener
    public boolean onInputChanged(AccountInput input, CharSequence text) {
        // Once both fields are marked edited, further changes are left alone and false is
        // returned.
        if (this.owner.accountInput.edited && this.owner.passwordInput.edited) {
            return false;
        }
        // Any edit other than restoring the saved password clears the remembered password
        if (input != this.owner.passwordInput || !this.owner.savedPassword.equals(text.toString())) {
            this.owner.accountInput.edited = true;
            this.owner.passwordInput.edited = true;
            this.owner.passwordInput.editText.setText("");
            this.owner.passwordInput.clearButton.setVisibility(View.GONE);
            // For example, the first keystroke in the account field clears the password and
            // returns false. A password change that differs from savedPassword also clears the
            // field, but returns true.
            if (input != this.owner.passwordInput) {
                return false;
            }
        }
        return true;
    }
}
