/*
 * Dispatches clicks inside SocialLoginView by matching the clicked view against its close, login,
 * agreement and policy views, and ignores every click while the view has no callback. The three
 * provider buttons go through the view's own methods, which add a per-provider code. Guest, policy
 * and close call the callback directly.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.view.View;

import com.welvaren.sdk.base.ui.UiHelper;

class SocialLoginClickListener implements View.OnClickListener {
    final SocialLoginView owner;

    SocialLoginClickListener(SocialLoginView socialLoginView) {
        this.owner = socialLoginView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.owner.callback != null) {
            if (view == this.owner.facebookButton) {
                this.owner.onFacebookClick();
            } else if (view == this.owner.googleButton) {
                this.owner.onGoogleClick();
            } else if (view == this.owner.guestButton) {
                this.owner.callback.onGuestLogin();
            } else if (view == this.owner.agreeCheckBox) {
                // Flips agreed and shows "off.png" when cleared or "point.png" when set. The view
                // starts agreed, with "point.png" showing.
                if (this.owner.agreed) {
                    this.owner.agreed = false;
                    this.owner.agreeCheckBox.setBackgroundDrawable(UiHelper.assetDrawable("off.png"));
                    return;
                }
                this.owner.agreed = true;
                this.owner.agreeCheckBox.setBackgroundDrawable(UiHelper.assetDrawable("point.png"));
            } else if (view == this.owner.policyText) {
                this.owner.callback.onAction(1300, "", "");
            } else if (view == this.owner.appleButton) {
                this.owner.onAppleClick();
            } else if (view == this.owner.closeButton) {
                this.owner.callback.onClose();
            }
        }
    }
}
