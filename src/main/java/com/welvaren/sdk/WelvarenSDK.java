/*
 * Opens the account server's oauth page for a provider in a WebViewDialog. Its result goes to the
 * current LoginPresenter's signInListener, so LoginManager.showLogin must have run first. Signing
 * out of either provider drops every WebView cookie, not only that provider's.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.webkit.CookieManager;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.WebViewDialog;

/**
 * Sign-in with Facebook, Google and Apple. These sign-in services are not part of the SDK: the
 * provider's page is the account server's oauth/&lt;provider&gt; page in a WebViewDialog, which ends
 * at welvaren://complete with the account. Signing out clears the pages' cookies.
 */
public class WelvarenSDK {
    public static final String SDK_VERSION = "1.0.0";
    private static final WelvarenSDK instance = new WelvarenSDK();

    public static WelvarenSDK getInstance() {
        return instance;
    }

    public void facebookSignIn(Activity activity, int invokeType) {
        signIn(activity, "facebook", invokeType);
    }

    public void googleSignInAccount(Activity activity) {
        signIn(activity, "google", LoginManager.googleInvokeType);
    }

    /** Invoke type 1003 binds: the page gets the logged-in guest's token. */
    public void signIn(Activity activity, String provider, int invokeType) {
        // Example: provider google with invoke type 1003 gives baseUrl + "oauth/google?token=" +
        // the guest token. That token is empty unless a guest is logged in, and it is appended
        // without URL encoding.
        String url = SdkConfig.baseUrl + "oauth/" + provider + (invokeType == 1003 ? "?token=" + LoginManager.getInstance().guestToken() : "");
        new WebViewDialog(activity, url, LoginManager.getInstance().presenter.signInListener).show(provider, provider);
    }

    public void facebookLogout() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public void googleSignOut() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
