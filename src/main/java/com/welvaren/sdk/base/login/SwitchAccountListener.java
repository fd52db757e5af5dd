/*
 * ActionForwarder implements it by sending the current account to the game's listener.
 */
package com.welvaren.sdk.base.login;

/**
 * Told when the player leaves the welcome or bind view with the account that is logged in.
 */
public interface SwitchAccountListener {
    void onSwitch();
}
