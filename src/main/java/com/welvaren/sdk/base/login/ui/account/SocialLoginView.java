/*
 * Builds a compact login dialog on top of LoginPanel. It removes the inherited back button and
 * footer, clears the content area, and fills it with a close icon, a column of login buttons and
 * an agreement row. Provider buttons start hidden and are shown according to LoginManager flags,
 * and then the dialog height is shrunk to fit. All clicks go to one SocialLoginClickListener,
 * which calls back into this view or straight to the LoginCallback set through setCallback. The
 * agreement state it toggles is read back through isAgreed.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.callback.LoginCallback;
import com.welvaren.sdk.base.ui.LayoutHelper;
import com.welvaren.sdk.base.ui.UiHelper;

public final class SocialLoginView extends LoginPanel {
    /**
     * Starts true to match the checkbox's initial "point.png" image. SocialLoginClickListener
     * flips it and isAgreed reports it.
     */
    boolean agreed = true;
    /**
     * Stays null until setCallback is called. While it is null, every click on this view does
     * nothing.
     */
    LoginCallback callback = null;
    /**
     * One shared listener serves every clickable view here and tells them apart by identity.
     */
    private View.OnClickListener clickListener = new SocialLoginClickListener(this);
    final ImageView closeButton;
    final ImageView googleButton;
    final ImageView facebookButton;
    final ImageView appleButton;
    final ImageView guestButton;
    final ImageView agreeCheckBox;
    final TextView agreeText;
    final TextView policyText;

    public SocialLoginView(Context context) {
        super(context);
        // The inherited back button and footer are taken out of rootLayout and the content area is
        // emptied, so only the views built below are shown.
        this.rootLayout.removeView(this.backButton);
        this.rootLayout.removeView(this.footerView);
        this.contentLayout.removeAllViews();
        this.contentLayout.setPadding(0, 0, 0, 0);
        // Fixed size of 260 by 250 dp. The height may be reduced at the end of the constructor.
        ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
        layoutParams.width = UiHelper.dp(260.0f);
        layoutParams.height = UiHelper.dp(250.0f);
        this.rootLayout.setLayoutParams(layoutParams);
        UiHelper.init(context.getApplicationContext());
        this.backButton.setVisibility(View.GONE);
        this.titleView.setVisibility(View.GONE);
        // Top row holding only the close icon, placed by the margins given to
        // LayoutHelper.layoutMargins.
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutHelper.layoutMargins(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.dp(20.0f), 0, UiHelper.dp(8.0f), 0, 0);
        ImageView imageView = new ImageView(context);
        LayoutHelper.layoutMargins(imageView, UiHelper.dp(16.0f), UiHelper.dp(16.0f), UiHelper.dp(226.0f), 0, 0, 0);
        imageView.setImageDrawable(UiHelper.assetDrawable("btn_welback_close.png"));
        this.closeButton = imageView;
        this.closeButton.setOnClickListener(this.clickListener);
        linearLayout.addView(this.closeButton);
        this.contentLayout.addView(linearLayout);
        // Centered vertical column that receives the login buttons in the fixed order google,
        // facebook, apple, guest, whatever order their flags are checked in later.
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LayoutHelper.layoutGravity(linearLayout2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        this.contentLayout.addView(linearLayout2);
        // Each provider button is created hidden and is made visible only if its LoginManager flag
        // is set. The guest button is never hidden.
        ImageView imageView2 = new ImageView(context);
        LayoutHelper.layoutMargins(imageView2, UiHelper.dp(200.0f), UiHelper.dp(40.0f), 0, UiHelper.dp(4.0f), 0, 0);
        imageView2.setBackgroundDrawable(UiHelper.assetDrawable("btn_login_google_netfun.png"));
        this.googleButton = imageView2;
        this.googleButton.setVisibility(View.GONE);
        this.googleButton.setOnClickListener(this.clickListener);
        ImageView imageView3 = new ImageView(context);
        LayoutHelper.layoutMargins(imageView3, UiHelper.dp(200.0f), UiHelper.dp(40.0f), 0, UiHelper.dp(4.0f), 0, 0);
        imageView3.setBackgroundDrawable(UiHelper.assetDrawable("btn_login_facebook_netfun.png"));
        this.facebookButton = imageView3;
        this.facebookButton.setVisibility(View.GONE);
        this.facebookButton.setOnClickListener(this.clickListener);
        ImageView imageView4 = new ImageView(context);
        LayoutHelper.layoutMargins(imageView4, UiHelper.dp(200.0f), UiHelper.dp(40.0f), 0, UiHelper.dp(4.0f), 0, 0);
        // Counts the visible login buttons. It starts at 1 for the guest button.
        int i = 1;
        imageView4.setBackgroundDrawable(UiHelper.assetDrawable("btn_login_apple_netfun.png"));
        this.appleButton = imageView4;
        this.appleButton.setVisibility(View.GONE);
        this.appleButton.setOnClickListener(this.clickListener);
        ImageView imageView5 = new ImageView(context);
        LayoutHelper.layoutMargins(imageView5, UiHelper.dp(200.0f), UiHelper.dp(40.0f), 0, UiHelper.dp(4.0f), 0, 0);
        imageView5.setBackgroundDrawable(UiHelper.assetDrawable("btn_login_guest_netfun.png"));
        this.guestButton = imageView5;
        this.guestButton.setOnClickListener(this.clickListener);
        linearLayout2.addView(this.googleButton);
        linearLayout2.addView(this.facebookButton);
        linearLayout2.addView(this.appleButton);
        linearLayout2.addView(this.guestButton);
        // Agreement row: a small checkbox image followed by the agreement text and the tappable
        // policy text.
        LinearLayout linearLayout3 = new LinearLayout(context);
        LayoutHelper.layoutGravity(linearLayout3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView6 = new ImageView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UiHelper.dp(12.0f), UiHelper.dp(12.0f));
        layoutParams2.topMargin = UiHelper.dp(9.0f);
        layoutParams2.rightMargin = UiHelper.dp(5.0f);
        imageView6.setLayoutParams(layoutParams2);
        imageView6.setBackgroundDrawable(UiHelper.assetDrawable("point.png"));
        // Tapping the checkbox toggles agreed through SocialLoginClickListener.
        imageView6.setOnClickListener(this.clickListener);
        this.agreeCheckBox = imageView6;
        linearLayout3.addView(this.agreeCheckBox);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiHelper.dp(25.0f));
        layoutParams3.topMargin = UiHelper.dp(7.0f);
        textView.setLayoutParams(layoutParams3);
        // Text size in pixels from the dp conversion, as in AccountItemHolder, so it does not
        // follow font scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(10.0f));
        textView.setTextColor(0xffa5a5a5);
        textView.setText(LocaleStrings.get("我已阅读并接受"));
        this.agreeText = textView;
        TextView textView2 = new TextView(context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiHelper.dp(25.0f));
        layoutParams4.topMargin = UiHelper.dp(7.0f);
        textView2.setLayoutParams(layoutParams4);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(10.0f));
        textView2.setTextColor(0xff3497f4);
        textView2.setText(LocaleStrings.get("4399服务规章"));
        // Only the policy text is clickable; the agreement text has no listener.
        textView2.setOnClickListener(this.clickListener);
        this.policyText = textView2;
        // When the saved "language" preference is "10", the policy text is placed before the
        // agreement text. Any other or missing value keeps the agreement text first.
        if ("10".equals(context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", ""))) {
            linearLayout3.addView(this.policyText);
            linearLayout3.addView(this.agreeText);
        } else {
            linearLayout3.addView(this.agreeText);
            linearLayout3.addView(this.policyText);
        }
        this.contentLayout.addView(linearLayout3);
        // Each enabled provider is made visible and counted, so i ends between 1 and 4.
        if (LoginManager.facebookEnabled) {
            this.facebookButton.setVisibility(View.VISIBLE);
            i++;
        }
        if (LoginManager.googleEnabled) {
            this.googleButton.setVisibility(View.VISIBLE);
            i++;
        }
        if (LoginManager.appleEnabled) {
            this.appleButton.setVisibility(View.VISIBLE);
            i++;
        }
        // Shrink the dialog by 40dp for every hidden login button
        if (i < 4) {
            // For example, with only facebookEnabled set, i is 2, so the height becomes 250 - 2 *
            // 40 = 170 dp. With all three flags set, i is 4 and this block is skipped.
            ViewGroup.LayoutParams layoutParams5 = this.rootLayout.getLayoutParams();
            layoutParams5.height = UiHelper.dp(250 - (4 - i) * 40);
            this.rootLayout.setLayoutParams(layoutParams5);
        }
    }

    @Override // com.welvaren.sdk.base.login.ui.account.LoginPanel
    protected int getLayoutType() {
        return 0;
    }

    /**
     * Replaces any earlier callback. Passing null turns off all click handling in this view.
     */
    @Override // com.welvaren.sdk.base.login.ui.account.LoginPanel
    public void setCallback(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    /**
     * Passes 1101 to onFacebookLogin; the google and apple handlers below do the same with 1102
     * and 1103. Each repeats the callback null check, so it also does nothing when called directly
     * without a callback.
     */
    final void onFacebookClick() {
        if (this.callback != null) {
            this.callback.onFacebookLogin(1101);
        }
    }

    final void onGoogleClick() {
        if (this.callback != null) {
            this.callback.onGoogleLogin(1102);
        }
    }

    final void onAppleClick() {
        if (this.callback != null) {
            this.callback.onAppleLogin(1103);
        }
    }

    /**
     * Left empty, so state changes requested through LoginPanel have no effect on this view.
     */
    @Override // com.welvaren.sdk.base.login.ui.account.LoginPanel
    public void onStateChanged(int state) {
    }

    /**
     * Reports the checkbox state, which is true unless the user has cleared it.
     */
    @Override // com.welvaren.sdk.base.login.ui.account.LoginPanel
    public boolean isAgreed() {
        return this.agreed;
    }
}
