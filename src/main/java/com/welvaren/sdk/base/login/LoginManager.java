/*
 * Runs the whole login as one singleton. showLogin keeps the host Activity and listener, builds
 * the panel, presenter and Dialog, and then either logs the last account in or shows the panel.
 * Each server call runs on its own thread through ServerCall and comes back on the main thread to
 * onAnswer, which turns the answer into a message or an account Bundle for dispatchResult. Views
 * replace one another inside the one Dialog, and most methods use state that only showLogin sets.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.bind.BindAccountView;
import com.welvaren.sdk.base.login.presenter.LoginPresenter;
import com.welvaren.sdk.base.login.ui.account.LoginPanel;
import com.welvaren.sdk.base.login.ui.account.SocialLoginView;
import com.welvaren.sdk.base.login.view.account.AccountView;
import com.welvaren.sdk.base.login.view.forget.ForgetPsdView;
import com.welvaren.sdk.base.model.Account;
import com.welvaren.sdk.base.model.SdkInfo;
import com.welvaren.sdk.base.ui.ChannelManager;
import com.welvaren.sdk.base.ui.UiHelper;
import com.welvaren.sdk.base.util.UiUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The login of the game: one Dialog that shows one login view at a time, the calls to the account
 * server at SdkConfig.baseUrl, and dispatchResult, where every login result ends.
 */
public class LoginManager {
    public static SdkInfo sdkInfo;
    /** 1002 while registering, 1100 while a guest is logged in, else 0. */
    public static int registerType = 0;
    public static int facebookInvokeType;
    public static int googleInvokeType;
    public static boolean useOverseasProtocol = false;
    /** The account whose reset mail was sent last. */
    public static String pendingAccount;
    public static boolean facebookEnabled = true;
    public static boolean googleEnabled = true;
    public static boolean appleEnabled = true;
    private static final LoginManager instance = new LoginManager();

    public int currentAction;
    public LoginPresenter presenter;
    Activity activity;
    WelvarenDialogListener listener;
    Dialog dialog;
    LoginPanel panel;
    /**
     * Null from showLogin until a successful dispatchResult; guestToken and showBindView read it.
     */
    Account account;
    private AccountSharedPreference accountStore;
    private ActionForwarder actionCallback;
    private ProgressDialog progress;
    /**
     * True only from a loginWithAccount call with autoLogin until the dispatchResult that reads
     * and clears it.
     */
    private boolean autoLogin;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * With auto-login on and a last login stored, logs that account in; else shows the login panel
     * (SocialLoginView on the NetFun channel).
     */
    public void showLogin(Activity activity, WelvarenDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
        UiHelper.init(activity.getApplicationContext());
        accountStore = new AccountSharedPreference(activity);
        Account last = accountStore.get(AccountSharedPreference.lastLoginKey);
        sdkInfo = new SdkInfo(activity, last == null ? "" : last.userName);
        // Cleared so that a guest token from an earlier session is not sent with this session's
        // first call.
        account = null;
        actionCallback = new ActionForwarder(this);
        panel = "NetFun".equals(ChannelManager.getInstance().getChannel()) ? new SocialLoginView(activity) : new LoginPanel(activity);
        presenter = new LoginPresenter(activity, panel);
        PanelCallback panelCallback = new PanelCallback(this);
        panel.setCallback(panelCallback);
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Cancelling the Dialog, by the back key or otherwise, takes the same path as the panel's
        // close button.
        dialog.setOnCancelListener(panelCallback);
        // Example: auto_login true plus a stored last login skips the panel. The token call runs
        // with no progress dialog; a non-guest success shows the welcome view, and a failure shows
        // the panel.
        if (isAutoLogin() && last != null) {
            loginWithAccount(last, true, true);
        } else {
            showPanel();
        }
    }

    /** The login panel, in state 1006 while a reset mail is pending. */
    public void showPanel() {
        // 1006 is the code sendResetMail posts with, so the panel opens in its reset-mail state
        // while pendingAccount is set.
        panel.onStateChanged(pendingAccount == null ? 1000 : 1006);
        show(panel);
    }

    /** The welcome view (1000) or the bind list (1100) of the logged-in account. */
    public void showBindView(int returnCode) {
        BindAccountView view = new BindAccountView(activity);
        view.userName = account.userName;
        view.setCallback(actionCallback);
        view.updateLayout(returnCode);
        show(view);
    }

    public void showAccountView() {
        AccountView view = new AccountView(activity);
        view.callback = actionCallback;
        show(view);
    }

    public void showForgetView() {
        show(new ForgetPsdView(activity));
    }

    private void show(View view) {
        dialog.setContentView(view);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showProgress(String message) {
        // Any earlier progress dialog is dismissed first, so at most one is open.
        hideProgress();
        progress = ProgressDialog.show(activity, null, message);
    }

    private void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    public ArrayList getAccounts() {
        return accountStore.getAccounts();
    }

    public AccountSharedPreference getAccountStore() {
        return accountStore;
    }

    private boolean isAutoLogin() {
        return activity.getSharedPreferences("welvaren_login", Context.MODE_PRIVATE).getBoolean("auto_login", false);
    }

    /**
     * Every successful dispatchResult sets this to true, so the next showLogin logs in by token
     * without showing the panel.
     */
    public void setAutoLogin(boolean autoLogin) {
        activity.getSharedPreferences("welvaren_login", Context.MODE_PRIVATE).edit().putBoolean("auto_login", autoLogin).apply();
    }

    /** The token of the logged-in guest, which a login or a sign-in binds; else "". */
    public String guestToken() {
        return account != null && account.guest ? account.token : "";
    }

    /** Logs in by name and password, or registers the name in state 1002. */
    public void login(LoginPanel view, int loginChannel, String loginUser, String loginPsd) {
        // The code travels with the request and comes back to onAnswer, so 1002 both picks the
        // register path and marks the result. The guest token is always sent, empty when no guest
        // is logged in.
        post(loginChannel, loginChannel == 1002 ? "user/register" : "user/login", "name", loginUser, "password", loginPsd, "token", guestToken());
    }

    public void loginAccount(AccountView view, String loginUser, String loginPsd) {
        login(null, 1000, loginUser, loginPsd);
    }

    /**
     * Logs a saved account in by its token. After an auto-login the welcome view shows, or the
     * login panel if it fails; silent shows no progress.
     */
    public void loginWithAccount(Account account, boolean autoLogin, boolean silent) {
        // Stored before posting because the result arrives later on the main thread, where
        // dispatchResult reads it.
        this.autoLogin = autoLogin;
        if (!silent) {
            showProgress(LocaleStrings.get("正在登录"));
        }
        post(1001, "user/token", "name", account.name, "token", account.token);
    }

    /** The guest account of this device. */
    public void quickLogin() {
        post(1100, "user/guest", "did", sdkInfo.did);
    }

    /** A new guest account. */
    public void quickRegister() {
        // Sends no fields, an empty form body, where quickLogin sends the device id.
        post(1100, "user/guest");
    }

    public void sendResetMail(String name) {
        post(1006, "user/reset_mail", "name", name);
    }

    public void openOtherLogin(Context context, int invokeType) {
        WelvarenSDK.getInstance().signIn((Activity) context, "apple", invokeType);
    }

    /** Posts the fields (name, value, ...) to path off the main thread; onAnswer gets the answer. */
    private void post(int code, String path, String... fields) {
        // Calls are not queued: two quick taps start two requests whose answers may come back in
        // either order.
        new Thread(new ServerCall(this, code, path, fields)).start();
    }

    /** On the main thread: answer is null when the server could not be reached. */
    void onAnswer(int code, JSONObject answer) {
        hideProgress();
        // No answer gives the network message. A code of 0 gives null, which means success. A
        // missing code counts as 1, a failure, and the answer's msg is shown, or "" if it has
        // none.
        String message = answer == null ? LocaleStrings.get("网络异常，请稍后再试") : answer.optInt("code", 1) == 0 ? null : answer.optString("msg");
        if (code == 1006) {
            if (message == null) {
                // A reset answer leaves the current view in place; only pendingAccount changes,
                // for showPanel to read later.
                pendingAccount = answer.optString("name");
            }
            UiUtil.showToast(activity, message == null ? answer.optString("msg") : message);
        } else {
            dispatchResult(code, message, message == null ? Account.fromJson(answer).toBundle() : null);
        }
    }

    /**
     * Where every login ends. A message is shown and the view stays (the panel comes after a failed
     * auto-login). Else the account is saved as the last login, auto-login goes on, and a guest
     * sees the bind list, an auto-login the welcome view, and any other login goes to the game.
     */
    public void dispatchResult(int code, String message, Bundle values) {
        // Read and cleared first, so the flag never outlives one result, whether it failed or not.
        boolean welcome = autoLogin;
        autoLogin = false;
        if (message != null) {
            UiUtil.showToast(activity, message);
            if (welcome) {
                // On showLogin's auto-login path no view has been shown yet, so without this the
                // Dialog would never appear.
                showPanel();
            }
            return;
        }
        account = Account.fromBundle(values);
        // Saved twice: under its name for the account list, and under lastLoginKey for the next
        // auto-login.
        accountStore.put(account, account.name);
        accountStore.put(account, AccountSharedPreference.lastLoginKey);
        setAutoLogin(true);
        if (account.guest) {
            // The guest test comes first, so a guest auto-login also lands on the bind list.
            registerType = 1100;
            showBindView(1100);
        } else if (welcome) {
            showBindView(1000);
        } else {
            // Only this branch closes the Dialog and tells the game directly; the other two hand
            // actionCallback to the bind view instead.
            dismiss();
            listener.onComplete(account.toBundle());
        }
    }
}
