/*
 * Routes each action code from the welcome, bind and account views to a new LoginActionHandler,
 * with itself as the switch listener. onSwitch sends the owner's current account to the game's
 * listener.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.callback.ActionCallback;
import com.welvaren.sdk.base.login.presenter.LoginActionHandler;

/**
 * The codes of the welcome, bind and account views go to LoginActionHandler; leaving them hands
 * the logged-in account to the game.
 */
class ActionForwarder implements ActionCallback, SwitchAccountListener {
    final LoginManager owner;

    ActionForwarder(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int code) {
        new LoginActionHandler(owner.activity).dispatchAction(code, this);
    }

    @Override
    public void onSwitch() {
        owner.listener.onComplete(owner.account.toBundle());
    }
}
