/*
 * Builds the bind-by-login form inside BaseLoginView's frame: name and password inputs, a
 * right-aligned forgot link, a login button, and the agreement row in the header. Every tap goes
 * to one AccountViewClickListener. That listener reads these package fields and sends a login to
 * AccountLoginPresenter or the forgot request to callback. The view itself keeps only the
 * agreement flag.
 */
package com.welvaren.sdk.base.login.view.account;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.BaseLoginView;
import com.welvaren.sdk.base.login.callback.ActionCallback;
import com.welvaren.sdk.base.login.input.AccountInput;
import com.welvaren.sdk.base.login.presenter.AccountLoginPresenter;
import com.welvaren.sdk.base.login.style.ColorResources;
import com.welvaren.sdk.base.ui.LayoutHelper;
import com.welvaren.sdk.base.ui.UiHelper;

/**
 * Logs a guest into a named account, which the server binds it to; links to the terms and to the
 * forgot-password view (1201 through callback); back returns to the bind list.
 */
public class AccountView extends BaseLoginView {
    public final AccountInput accountInput;
    public final AccountInput passwordInput;
    /**
     * Public and never assigned here; it must be set before the forgot link is tapped, since the
     * click handler calls it without a null check.
     */
    public ActionCallback callback;
    /**
     * Starts agreed; only the toggle's click flips it.
     */
    boolean agreed = true;
    final AccountLoginPresenter presenter;
    final ImageView agreementToggle;
    final TextView termsLink;
    final TextView forgetLink;
    final Button loginButton;

    public AccountView(Context context) {
        super(context);
        // The presenter gets this view while its inputs and buttons are still null, since they are
        // made below.
        presenter = new AccountLoginPresenter(context, this);
        View.OnClickListener clickListener = new AccountViewClickListener(this);
        container.setPadding(UiHelper.dp(20), 0, UiHelper.dp(20), UiHelper.dp(10));
        titleView.setText(LocaleStrings.get("账号登录"));
        backButton.setOnClickListener(clickListener);
        accountInput = new AccountInput(context, "base_login_user.png", "请输入用户名或邮箱", false);
        passwordInput = new AccountInput(context, "base_login_password.png", "请输入密码", true);
        forgetLink = new TextView(context);
        // -2 is WRAP_CONTENT; right gravity inside the vertical container puts the link at the
        // right edge, 8dp below the password.
        LayoutHelper.layoutGravityMargins(forgetLink, -2, -2, Gravity.RIGHT, 0, UiHelper.dp(8), 0, 0);
        forgetLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(14));
        forgetLink.setTextColor(ColorResources.linkColor);
        forgetLink.setText(LocaleStrings.get("忘记密码"));
        forgetLink.setOnClickListener(clickListener);
        loginButton = button("登录", clickListener);
        agreementToggle = new ImageView(context);
        termsLink = new TextView(context);
        container.addView(accountInput);
        container.addView(passwordInput);
        container.addView(forgetLink);
        container.addView(loginButton);
        headerView.addView(agreementRow(agreementToggle, termsLink, clickListener));
    }

    public boolean isAgreementChecked() {
        return agreed;
    }
}
