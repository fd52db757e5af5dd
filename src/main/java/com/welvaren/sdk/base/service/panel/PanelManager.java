/*
 * Opens the service page in a full-screen WebViewDialog with no listener, so closing or completing
 * it reports to nobody.
 */
package com.welvaren.sdk.base.service.panel;

import android.content.Context;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.ui.WebViewDialog;

/**
 * The service panel: the server's service page in a WebViewDialog.
 */
public class PanelManager {
    private static final PanelManager instance = new PanelManager();

    public static PanelManager getInstance() {
        return instance;
    }

    public void open(Context context) {
        // The path is appended to baseUrl with no separator added; SERVICE is only the log tag.
        new WebViewDialog(context, SdkConfig.baseUrl + "service", null).show("SERVICE", LocaleStrings.get("客服中心"));
    }
}
