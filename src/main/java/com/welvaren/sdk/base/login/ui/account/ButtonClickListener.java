/*
 * Dispatches clicks from the main login panel by comparing the clicked view with each of the
 * panel's buttons. While loginListener is null nothing happens at all, including the login and the
 * agreement toggle.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

import com.welvaren.sdk.base.ui.UiHelper;

class ButtonClickListener implements View.OnClickListener {
    final LoginPanel owner;

    ButtonClickListener(LoginPanel loginPanel) {
        this.owner = loginPanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.owner.loginListener != null) {
            // State 1000 is applied and the panel refreshed before onBack is called, so the
            // listener sees the panel already refreshed.
            if (view == this.owner.returnButton) {
                this.owner.onStateChanged(1000);
                this.owner.refreshState();
                this.owner.loginListener.onBack();
            } else if (view == this.owner.switchAccountButton) {
                this.owner.onStateChanged(1002);
                this.owner.loginListener.onSwitchAccount();
            } else if (view == this.owner.loginButton) {
                // The login button and the confirm button both start doLogin.
                this.owner.doLogin();
            } else if (view == this.owner.facebookLoginButton) {
                this.owner.loginWithFacebook();
            } else if (view == this.owner.googleLoginButton) {
                this.owner.loginWithGoogle();
            } else if (view == this.owner.guestLoginButton) {
                this.owner.loginListener.onGuestLogin();
            } else if (view == this.owner.confirmButton) {
                this.owner.doLogin();
            } else if (view == this.owner.agreementToggle) {
                // Flips agreementAccepted and swaps the toggle's image to match: "off.png" when
                // off, "point.png" when on.
                if (this.owner.agreementAccepted) {
                    this.owner.agreementAccepted = false;
                    this.owner.agreementToggle.setBackgroundDrawable(UiHelper.assetDrawable("off.png"));
                } else {
                    this.owner.agreementAccepted = true;
                    this.owner.agreementToggle.setBackgroundDrawable(UiHelper.assetDrawable("point.png"));
                }
            } else if (view == this.owner.termsLink) {
                // Passes action code 1300 with two empty strings. SocialLoginClickListener makes
                // the same call for its policy text.
                this.owner.loginListener.onAction(1300, "", "");
            } else if (view == this.owner.appleLoginButton) {
                this.owner.loginWithApple();
            }
        }
    }
}
