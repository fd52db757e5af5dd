/*
 * Turns a finished login dialog into a tracked event and a LoginManager result. It reads
 * LoginManager.registerType at completion time, not when the listener is made.
 */
package com.welvaren.sdk.base.login.presenter;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.StatsTracker;
import com.welvaren.sdk.base.login.LoginManager;

/**
 * Behaves like the forget-password listener on every callback. There is no constructor, so
 * presenter and listener start null. presenter must be set before onComplete, or reading its
 * context throws.
 */
public class LoginDialogListener implements WelvarenDialogListener {
    /**
     * Package-private and never assigned here, so code in this package must set it before the
     * dialog can complete.
     */
    LoginPresenter presenter;
    private WelvarenDialogListener listener;

    @Override
    public void onComplete(Bundle values) {


        if (LoginManager.registerType == 1100) {
            StatsTracker.track(this.presenter.context, "guest_04", "guest_fb_bind_succeed", "");
        } else {
            StatsTracker.track(this.presenter.context, "login_101", "login_fb_succeed", "");
        }

        // 1101 is the same value LoginPanel.loginWithFacebook hands to onFacebookLogin.
        LoginManager.getInstance().dispatchResult(1101, null, values);
    }

    @Override
    public void onError(DialogError e) {
        if (this.listener != null) {
            this.listener.onError(e);
        }
    }

    @Override
    public void onWelvarenException(WelvarenException e) {
        if (this.listener != null) {
            this.listener.onWelvarenException(e);
        }
    }

    @Override
    public void onCancel() {
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }
}
