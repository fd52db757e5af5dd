/*
 * Adapts the panel's LoginCallback and the Dialog's cancel listener onto LoginManager. Most taps
 * go straight to owner.presenter, which is read on each call so that a presenter from a later
 * showLogin is used. Back and switch-account only change the panel state and the static
 * registerType.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.base.login.callback.LoginCallback;
import com.welvaren.sdk.base.model.Account;

/**
 * The login panel's taps, and the login Dialog's cancel, handed to its LoginPresenter.
 */
class PanelCallback implements LoginCallback, DialogInterface.OnCancelListener {
    final LoginManager owner;

    PanelCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int loginChannel, String loginUser, String loginPsd) {
        owner.presenter.onLoginClick(loginChannel, loginUser, loginPsd);
    }

    @Override
    public void onFacebookLogin(int loginInvokeType) {
        owner.presenter.facebookSignIn(loginInvokeType);
    }

    @Override
    public void onGoogleLogin(int loginInvokeType) {
        owner.presenter.googleSignIn(loginInvokeType);
    }

    @Override
    public void onAppleLogin(int loginInvokeType) {
        owner.presenter.startOtherLogin(loginInvokeType);
    }

    @Override
    public void onGuestLogin() {
        owner.presenter.quickLogin();
    }

    @Override
    public void onDeleteAccount(Account account) {
        owner.presenter.forgetAccount(account);
    }

    @Override
    public void onClose() {
        owner.presenter.cancelLogin(owner.listener);
    }

    @Override
    public void onBack() {
        // Returns the panel to state 1000 and ends any registering or guest mode by resetting
        // registerType to 0.
        owner.panel.onStateChanged(1000);
        owner.panel.refreshState();
        LoginManager.registerType = 0;
    }

    @Override
    public void onSwitchAccount() {
        // Only sets registerType to 1002; nothing else changes here.
        LoginManager.registerType = 1002;
    }

    @Override
    public void onLoginLongClick() {
        owner.presenter.onLoginAttempt();
    }

    @Override
    public void onAccountIconLongClick() {
        owner.presenter.onLoginAttempt();
    }

    @Override
    public void onPasswordIconLongClick() {
        owner.presenter.resetClickCount();
    }

    @Override
    public void onReturnLongClick() {
        owner.presenter.openPanel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A Dialog cancel is handled exactly like the close button, so cancelLogin runs either
        // way.
        onClose();
    }
}
