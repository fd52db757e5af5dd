/*
 * Routes every tap in AccountView by comparing the clicked view with the owner's fields by
 * identity; a view that matches none is ignored.
 */
package com.welvaren.sdk.base.login.view.account;

import android.view.View;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.UiHelper;

class AccountViewClickListener implements View.OnClickListener {
    final AccountView owner;

    AccountViewClickListener(AccountView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.loginButton) {
            owner.presenter.login(1000, owner.accountInput.getText(), owner.passwordInput.getText());
        } else if (v == owner.termsLink) {
            // Opening the terms goes through the same presenter entry as login, with code 1300 and
            // empty credentials.
            owner.presenter.login(1300, "", "");
        } else if (v == owner.forgetLink) {
            owner.callback.onAction(1201);
        } else if (v == owner.backButton) {
            LoginManager.getInstance().showBindView(1100);
        } else if (v == owner.agreementToggle) {
            owner.agreed = !owner.agreed;
            // The image follows the new flag: point.png when agreed, off.png when not.
            owner.agreementToggle.setBackgroundDrawable(UiHelper.assetDrawable(owner.agreed ? "point.png" : "off.png"));
        }
    }
}
