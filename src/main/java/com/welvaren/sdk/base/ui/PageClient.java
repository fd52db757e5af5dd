/*
 * Lets the dialog's WebView load pages normally and steps in only for the completion address and
 * for load errors. Both are reported to the owner's listener when one is set.
 */
package com.welvaren.sdk.base.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvaren.net.DialogError;

/**
 * Ends the dialog when its page goes to welvaren://complete, handing the query on as a Bundle, and
 * tells the listener of a page that fails to load.
 */
class PageClient extends WebViewClient {
    final WebViewDialog owner;

    PageClient(WebViewDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A prefix match, so any address starting with these characters counts, whatever follows.
        if (!url.startsWith("welvaren://complete")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Bundle values = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            values.putString(name, uri.getQueryParameter(name));
        }
        if (owner.listener != null) {
            owner.listener.onComplete(values);
        }
        // dismiss, unlike cancel, does not run the cancel listener, so a completion is not also
        // reported as a cancel.
        owner.dismiss();
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (owner.listener != null) {
            owner.listener.onError(new DialogError(description));
        }
    }
}
