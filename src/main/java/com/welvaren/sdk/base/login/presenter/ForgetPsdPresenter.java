/*
 * Backs the forgot-password view. sendResetEmail records the action in LoginManager.currentAction,
 * checks the account name, and asks LoginManager to show progress and send the reset mail.
 * openMailbox takes the domain after '@' in content and looks it up in a host-to-link JSON read
 * through ConfigReader. If the domain is not there, it takes the first entry of a search-link JSON
 * and puts the domain in place of ${query_word}. The chosen link opens in a WebViewDialog wrapped
 * in a ForgetPsdDialogListener, and a JSON parse failure leaves the built-in default link in
 * place.
 */
package com.welvaren.sdk.base.login.presenter;

import android.content.Context;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.MailConfigKeys;
import com.welvaren.sdk.base.login.view.forget.ForgetPsdView;
import com.welvaren.sdk.base.ui.ChannelManager;
import com.welvaren.sdk.base.ui.WebViewDialog;
import com.welvaren.sdk.base.util.ConfigReader;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.UiUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class ForgetPsdPresenter {
    private ForgetPsdView loginView;
    Context context;

    public ForgetPsdPresenter(Context context, ForgetPsdView view) {
        this.context = context;
        this.loginView = view;
    }

    public void sendResetEmail(int forgetType, String accountName, String resetNumber) {
        // This is set before the name check, so currentAction changes even when the request is
        // rejected.
        LoginManager.getInstance().currentAction = forgetType;
        if (StringUtil.isEmpty(accountName)) {
            // The channel reported by ChannelManager selects which brand name fills the %s in the
            // prompt.
            if ("NetFun".equals(ChannelManager.getInstance().getChannel())) {
                UiUtil.showToast(this.context, String.format(LocaleStrings.get("请输入%s手游会员账号"), "Sample Play"));
            } else {
                UiUtil.showToast(this.context, String.format(LocaleStrings.get("请输入%s手游会员账号"), "Example Games"));
            }
            this.loginView.accountInput.editText.requestFocus();
            return;
        }

        LoginManager.getInstance().showProgress(LocaleStrings.get("正在发送信件"));
        LoginManager.getInstance().sendResetMail(accountName);

    }

    public void openMailbox(String content, int type, WelvarenDialogListener listener) {
        String link = "http://www.126.com/";
        ConfigReader configer = new ConfigReader(this.context);
        String sLinkInfo = configer.read(this.context, MailConfigKeys.HOST_LINKS);

        try {
            JSONObject jo = new JSONObject(sLinkInfo);
            String host = "";

            if (!"".equals(content) && content != null) {
                String[] splitResult = content.split("@");
                host = splitResult.length > 1 ? splitResult[1] : "";
            }

            if (jo.has(host)) {
                // 第一组方案，直接读取
                link = jo.getString(host);
            } else {
                // 第二组方案
                sLinkInfo = configer.read(this.context, MailConfigKeys.SEARCH_LINKS);
                jo = new JSONObject(sLinkInfo);
                if (jo != null) {
                    Iterator<?> it = jo.keys();
                    // Only the first key the iterator yields is used; with a value such as
                    // "search?q=${query_word}" and host "b.com", the link becomes
                    // "search?q=b.com".
                    link = jo.getString((String) it.next());
                    link = link.replace("${query_word}", host);
                } else {
                    //第三组方案
                    link = "http://www.126.com/";
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();

        }

        // This runs after the try block, so the dialog still opens with whatever link was set
        // before any JSONException.
        new WebViewDialog(this.context, link, new ForgetPsdDialogListener(this, listener)).show("", LocaleStrings.get("信箱登录"));
    }
}
