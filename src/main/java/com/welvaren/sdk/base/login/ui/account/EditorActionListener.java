/*
 * Starts a login when the keyboard's Done action is pressed in a field that uses this listener.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final LoginPanel owner;

    EditorActionListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.owner.doLogin();
            return true;
        }
        // Other actions return false, so the default keyboard handling still runs.
        return false;
    }
}
