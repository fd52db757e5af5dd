package com.welvaren.sdk.base.login.callback;

/**
 * Action codes of the welcome, bind and account views (see LoginActionHandler).
 */
public interface LoginCallback2 {
    void onAction(int code);
}
