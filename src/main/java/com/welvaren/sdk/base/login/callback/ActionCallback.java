/*
 * Each tap sends one integer code; ActionForwarder turns each code into a LoginActionHandler
 * dispatch.
 */
package com.welvaren.sdk.base.login.callback;

/**
 * Action codes of the welcome, bind and account views (see LoginActionHandler).
 */
public interface ActionCallback {
    void onAction(int code);
}
