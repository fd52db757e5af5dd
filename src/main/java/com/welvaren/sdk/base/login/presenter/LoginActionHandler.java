/*
 * Keeps the Context given at construction and uses it as the Activity for the Facebook and Google
 * sign-in calls and as the context for openOtherLogin, so it must be an Activity whenever id 1202
 * or 1203 arrives.
 */
package com.welvaren.sdk.base.login.presenter;

import android.app.Activity;
import android.content.Context;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.SwitchAccountListener;

/**
 * Maps view action ids to LoginManager and WelvarenSDK calls. Ids it does not know do nothing.
 */
public class LoginActionHandler {
    private Context context;

    public LoginActionHandler(Context context) {
        this.context = context;
    }

    /**
     * Ids 1202 and 1203 first log out of their provider and then start a fresh sign-in, storing
     * 1003 in LoginManager's static invoke-type field beforehand; 1202 also passes that value to
     * facebookSignIn. Id 1008 signs out of both providers before quickRegister.
     */
    public void dispatchAction(int actionId, SwitchAccountListener listener) {
        if (actionId == 1200) {
            LoginManager.getInstance().showAccountView();
        } else if (actionId == 1201) {
            LoginManager.getInstance().showForgetView();
        } else if (actionId == 1007) {
            // The dialog is dismissed before onSwitch runs, and a null listener simply skips the
            // callback.
            LoginManager.getInstance().dismiss();
            if (listener != null){
                listener.onSwitch();
            }
        } else if (actionId == 1202) {
            LoginManager.facebookInvokeType = 1003;
            WelvarenSDK.getInstance().facebookLogout();
            WelvarenSDK.getInstance().facebookSignIn((Activity) this.context, LoginManager.facebookInvokeType);
        } else if (actionId == 1203) {
            LoginManager.googleInvokeType = 1003;
            WelvarenSDK.getInstance().googleSignOut();
            WelvarenSDK.getInstance().googleSignInAccount((Activity) this.context);
        } else if (actionId == 1204) {
            LoginManager.getInstance().openOtherLogin(this.context, 1003);
        } else if (actionId == 1008) {
            WelvarenSDK.getInstance().googleSignOut();
            WelvarenSDK.getInstance().facebookLogout();
            LoginManager.getInstance().quickRegister();
        }
    }
}
