/*
 * Checks an account-and-password login form in a fixed order and hands a passing pair to
 * LoginManager.loginAccount, along with the AccountView that supplies the agreement checkbox and
 * input fields. Channel 1300 skips every check and opens the terms page in a WebViewDialog whose
 * address is built from SdkConfig.baseUrl. Each failed check shows a localized toast, and the
 * empty-name, empty-password and length failures also move focus to the field at fault.
 */
package com.welvaren.sdk.base.login.presenter;

import android.content.Context;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.view.account.AccountView;
import com.welvaren.sdk.base.ui.WebViewDialog;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.UiUtil;

public class AccountLoginPresenter {
    private Context context;
    private AccountView loginView;

    public AccountLoginPresenter(Context context, AccountView view) {
        this.context = context;
        this.loginView = view;
    }

    public void login(int loginChannel, String loginUser, String loginPsd) {
        if (loginChannel == 1300) {
            String url = SdkConfig.baseUrl + "user/aggreement";
            new WebViewDialog(this.context, url, null).show("PROTOCOL", LocaleStrings.get("服务条款"));
        } else if (!this.loginView.isAgreementChecked()) {
            UiUtil.showToast(this.context, LocaleStrings.get("请先阅读会员规章和隐私协议，并将其选中"));
        } else if (StringUtil.isEmpty(loginUser)) {
            UiUtil.showToast(this.context, LocaleStrings.get("请输入用户名或邮箱"));
            this.loginView.accountInput.editText.requestFocus();
        } else if (StringUtil.isEmpty(loginPsd)) {
            UiUtil.showToast(this.context, LocaleStrings.get("请输入密码"));
            this.loginView.passwordInput.editText.requestFocus();
        } else if (!isPasswordValid(loginPsd)) {
            UiUtil.showToast(this.context, LocaleStrings.get("请输入6-32位密码"));
            this.loginView.passwordInput.editText.requestFocus();
        } else {
            LoginManager.getInstance().loginAccount(this.loginView, loginUser, loginPsd);
        }
    }

    /**
     * Length is counted in String.length() chars, so 6 and 32 both pass while 5 or 33 fail; login
     * calls this only after StringUtil.isEmpty has rejected an empty password.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 6 && password.length() <= 32;
    }
}
