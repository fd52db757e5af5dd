/*
 * Lays out the forgot-password form in BaseLoginView's frame: one name input and two buttons, all
 * handled by a single ForgetPsdViewClickListener that reads the package fields. The presenter
 * receives the view first. The click listener later passes it the name as typed at the time of
 * each tap.
 */
package com.welvaren.sdk.base.login.view.forget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.BaseLoginView;
import com.welvaren.sdk.base.login.input.AccountInput;
import com.welvaren.sdk.base.login.presenter.ForgetPsdPresenter;
import com.welvaren.sdk.base.ui.UiHelper;

/**
 * Sends the reset mail of an account and opens the mailbox page of its address; back shows the
 * login panel.
 */
public class ForgetPsdView extends BaseLoginView {
    public final AccountInput accountInput;
    final ForgetPsdPresenter presenter;
    final Button sendButton;
    final Button mailboxButton;

    public ForgetPsdView(Context context) {
        super(context);
        presenter = new ForgetPsdPresenter(context, this);
        View.OnClickListener clickListener = new ForgetPsdViewClickListener(this);
        // Same 20dp side and 10dp bottom padding as the other login views.
        container.setPadding(UiHelper.dp(20), 0, UiHelper.dp(20), UiHelper.dp(10));
        titleView.setText(LocaleStrings.get("找回密码"));
        backButton.setOnClickListener(clickListener);
        accountInput = new AccountInput(context, "base_login_user.png", "请输入用户名或邮箱", false);
        sendButton = button("发送重置邮件", clickListener);
        mailboxButton = button("信箱登录", clickListener);
        container.addView(accountInput);
        container.addView(sendButton);
        container.addView(mailboxButton);
    }
}
