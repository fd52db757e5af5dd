/*
 * Adapts the mailbox dialog's callbacks for ForgetPsdPresenter. A completed dialog is recorded
 * with StatsTracker under the presenter's context, and its result Bundle is handed to
 * LoginManager. Failure and cancel callbacks reach only the wrapped listener. That listener is
 * used for those three callbacks alone, so passing null silences them without affecting
 * completion.
 */
package com.welvaren.sdk.base.login.presenter;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.StatsTracker;
import com.welvaren.sdk.base.login.LoginManager;

/**
 * Wraps the caller's listener for the mailbox dialog. Completion is not passed to it; completion
 * is tracked and dispatched through LoginManager with code 1101. Error, exception and cancel are
 * forwarded only when a listener was given.
 */
public class ForgetPsdDialogListener implements WelvarenDialogListener {
    final ForgetPsdPresenter presenter;
    private WelvarenDialogListener listener;

    /**
     * presenter must not be null, since onComplete reads its context.
     */
    ForgetPsdDialogListener(ForgetPsdPresenter presenter, WelvarenDialogListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onComplete(Bundle values) {


        // registerType 1100 records the guest bind event; any other value records the login event.
        if (LoginManager.registerType == 1100) {
            StatsTracker.track(this.presenter.context, "guest_04", "guest_fb_bind_succeed", "");
        } else {
            StatsTracker.track(this.presenter.context, "login_101", "login_fb_succeed", "");
        }

        // values goes to LoginManager as received. Tracking runs first, so the event is recorded
        // even if dispatch throws.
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
