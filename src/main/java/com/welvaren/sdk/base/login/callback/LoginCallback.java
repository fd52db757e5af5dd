/*
 * PanelCallback implements it for LoginManager. Button taps start logins through the presenter,
 * onClose and the Dialog's cancel share one path, and the long clicks feed other presenter calls.
 */
package com.welvaren.sdk.base.login.callback;

import com.welvaren.sdk.base.model.Account;

/**
 * What the login panel and the social login view tell of the player's taps.
 */
public interface LoginCallback {
    void onAction(int loginChannel, String loginUser, String loginPsd);

    void onFacebookLogin(int loginInvokeType);

    void onGoogleLogin(int loginInvokeType);

    void onAppleLogin(int loginInvokeType);

    void onGuestLogin();

    void onDeleteAccount(Account account);

    void onClose();

    void onBack();

    void onSwitchAccount();

    void onLoginLongClick();

    void onAccountIconLongClick();

    void onPasswordIconLongClick();

    void onReturnLongClick();
}
