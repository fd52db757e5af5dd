/*
 * Drives the main login panel. onLoginClick records the channel in LoginManager.currentAction and
 * then runs a chain of checks whose order decides which channel skips which check. The chain ends
 * at the terms page, the reset mail, a saved-account login or a password login. The Facebook,
 * Google, other-login and quick-login entry points pass the same agreement gate before calling
 * WelvarenSDK or LoginManager. Other methods remove saved accounts from LoginManager's
 * AccountSharedPreference, cancel the dialog, and count taps so that every fifth one shows the
 * SdkInfo read from LoginManager at construction.
 */
package com.welvaren.sdk.base.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StatsTracker;
import com.welvaren.sdk.base.model.Account;
import com.welvaren.sdk.base.model.SdkInfo;
import com.welvaren.sdk.base.service.panel.PanelManager;
import com.welvaren.sdk.base.login.AccountSharedPreference;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.ui.account.LoginPanel;
import com.welvaren.sdk.base.ui.WebViewDialog;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.UiUtil;

import java.util.ArrayList;

public class LoginPresenter {
    private LoginPanel loginView;
    Context context;
    /**
     * Tap counter for onLoginAttempt; only resetClickCount sets it back to zero.
     */
    int clickCount = 0;
    /**
     * Read from LoginManager.sdkInfo once in the constructor; when it is null, logDeviceInfo does
     * nothing.
     */
    private SdkInfo sdkInfo;
    /** The listener of the sign-in pages, whose result it hands to LoginManager. */
    public final LoginDialogListener signInListener = new LoginDialogListener();

    public LoginPresenter(Context context, LoginPanel view) {
        this.context = context;
        this.loginView = view;
        sdkInfo = LoginManager.sdkInfo;
        // Gives the listener its presenter reference, so it can reach this presenter when sign-in
        // results arrive.
        signInListener.presenter = this;
    }

    public void onLoginClick(int loginChannel, String loginUser, String loginPsd) {
        LoginManager.getInstance().currentAction = loginChannel;
        // Channel 1300 is checked before the agreement box, so the terms can be read while the box
        // is unticked; LoginManager.useOverseasProtocol chooses which terms address opens.
        if (loginChannel == 1300) {
            if (LoginManager.useOverseasProtocol) {
                String url = "http://protocol.example/service/202001/04-1253.html";
                new WebViewDialog(this.context, url, null).show("PROTOCOL", LocaleStrings.get("服务条款"));
            } else {
                String url = SdkConfig.baseUrl + "user/aggreement";
                new WebViewDialog(this.context, url, null).show("PROTOCOL", LocaleStrings.get("服务条款"));
            }
        } else if (!this.loginView.isAgreementChecked()) {
            UiUtil.showToast(this.context, LocaleStrings.get("请先阅读会员规章和隐私协议，并将其选中"));
        } else if (loginChannel == 1006) {
            LoginManager.getInstance().showProgress(LocaleStrings.get("正在发送信件"));
            LoginManager.getInstance().sendResetMail(LoginManager.pendingAccount);
        } else if (StringUtil.isEmpty(loginUser)) {
            UiUtil.showToast(this.context, LocaleStrings.get("请输入用户名或邮箱"));
            this.loginView.accountInput.editText.requestFocus();
        } else if (loginChannel == 1001) {
            Account savedAccount = AccountSharedPreference.findAccount(LoginManager.getInstance().getAccounts(), loginUser);
            if (savedAccount == null) {
                UiUtil.showToast(this.context, LocaleStrings.get("请重新登录"));
                this.loginView.accountInput.editText.setText("");
                this.loginView.passwordInput.editText.setText("");
                return;
            }

            LoginManager.getInstance().loginWithAccount(savedAccount, false, false);
        } else if (StringUtil.isEmpty(loginPsd)) {
            UiUtil.showToast(this.context, LocaleStrings.get("请输入密码"));
            this.loginView.passwordInput.editText.requestFocus();
        } else if (!isPasswordValid(loginPsd)) {
            // The failure is logged as a registration event when LoginManager.registerType is
            // 1002, and as a login event otherwise.
            if (LoginManager.registerType == 1002) {
                StatsTracker.track(this.context, "reg_30", "reg_name_check_psw_failed", "");
            } else {
                StatsTracker.track(this.context, "login_03", "login_check_psw_failed", "");
            }

            UiUtil.showToast(this.context, LocaleStrings.get("请输入6-32位密码"));
            this.loginView.passwordInput.editText.requestFocus();
        } else {
            LoginManager.getInstance().login(this.loginView, loginChannel, loginUser, loginPsd);
        }
    }

    public void facebookSignIn(int loginInvokeType) {
        if (!this.loginView.isAgreementChecked()) {
            UiUtil.showToast(this.context, LocaleStrings.get("请先阅读会员规章和隐私协议，并将其选中"));
        } else {
            LoginManager.facebookInvokeType = loginInvokeType;
            WelvarenSDK.getInstance().facebookLogout();
            WelvarenSDK.getInstance().facebookSignIn((Activity) this.context, LoginManager.facebookInvokeType);
        }
    }

    public void googleSignIn(int loginInvokeType) {
        if (!this.loginView.isAgreementChecked()) {
            UiUtil.showToast(this.context, LocaleStrings.get("请先阅读会员规章和隐私协议，并将其选中"));
        } else {
            LoginManager.googleInvokeType = loginInvokeType;
            // Unlike facebookSignIn, no sign-out happens before this sign-in.
            WelvarenSDK.getInstance().googleSignInAccount((Activity) this.context);
        }
    }

    public void startOtherLogin(int loginInvokeType) {
        if (!this.loginView.isAgreementChecked()) {
            UiUtil.showToast(this.context, LocaleStrings.get("请先阅读会员规章和隐私协议，并将其选中"));
        } else {
            LoginManager.getInstance().openOtherLogin(this.context, 1103);
        }
    }

    public void quickLogin() {
        if (!this.loginView.isAgreementChecked()) {
            UiUtil.showToast(this.context, LocaleStrings.get("请先阅读会员规章和隐私协议，并将其选中"));
        } else {
            LoginManager.getInstance().quickLogin();
        }
    }

    public void onLoginAttempt() {
        this.clickCount += 1;
        // every fifth click shows the device info
        if (this.clickCount % 5 == 0) {
            logDeviceInfo();
        }
    }

    public void resetClickCount() {
        this.clickCount = 0;
    }

    public void openPanel() {
        PanelManager.getInstance().open(this.context);
    }

    public ArrayList getAccounts() {
        return LoginManager.getInstance().getAccounts();
    }

    public void forgetAccount(Account account) {
        // Auto-login is turned off even when account is null.
        LoginManager.getInstance().setAutoLogin(false);
        AccountSharedPreference accountSharedPreference = LoginManager.getInstance().getAccountStore();
        if (account != null) {
            accountSharedPreference.remove(account);
            // After the removal, the last-login entry is cleared if it names the same account,
            // comparing names ignoring case; "" + account.name turns a null name into the text
            // "null" rather than throwing.
            Account currentaccount = accountSharedPreference.get(AccountSharedPreference.lastLoginKey);
            if (currentaccount != null && ("" + account.name).equalsIgnoreCase(currentaccount.name)) {
                accountSharedPreference.put(null, AccountSharedPreference.lastLoginKey);
            }
        }
    }

    public void cancelLogin(WelvarenDialogListener loginWelvarenDialogListener) {
        if (loginWelvarenDialogListener != null) {
            loginWelvarenDialogListener.onCancel();
        }

        // onCancel runs before the dialog is dismissed.
        LoginManager.getInstance().dismiss();
    }

    /**
     * Uses the same 6-to-32 char rule as AccountLoginPresenter; onLoginClick calls it only after
     * the empty-password check.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 6 && password.length() <= 32;
    }

    private void logDeviceInfo() {
        if (sdkInfo != null) {
            // String concatenation turns any null field into the text "null", so the message is
            // always built; the same text goes to Logcat under an empty tag and to a dialog.
            String title = "" + sdkInfo.summary;
            String message = "base: " + WelvarenSDK.SDK_VERSION;
            message += ("\nclientId: " + sdkInfo.clientId);
            message += ("\nserverId: " + sdkInfo.serverId);
            message += ("\nchannel_id: " + sdkInfo.channelId);
            message += ("\ndid: " + sdkInfo.did);
            message += ("\nregister: " + sdkInfo.register);
            message += ("\nnetworkType: " + sdkInfo.networkType);
            message += ("\nappVersion: " + sdkInfo.appVersion);
            message += ("\nosVersion: " + sdkInfo.osVersion);
            message += ("\n: " + sdkInfo.systemInfo);
            message += ("\n" + sdkInfo.extraInfo);

            Log.i("", title + "\n" + message);
            UiUtil.showDialog(context, title, message);
        }
    }
}
