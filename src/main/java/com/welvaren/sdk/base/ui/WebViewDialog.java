/*
 * Shows a URL in a full-screen dialog built in code: a coloured title bar with the title and a
 * close X above a WebView. PageClient and DialogCloseListener read the package fields url and
 * listener, so the three classes report completion, error and cancel to one listener. The content
 * is built in show(tag, title), not in the constructor, so that method must be used rather than
 * the plain show.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.net.WelvarenDialogListener;

/**
 * A page in a dialog with a title bar and a close button. Close or the back key cancel it; a page
 * that goes to welvaren://complete?... completes it with that query. The listener may be null.
 */
public class WebViewDialog extends Dialog {
    final String url;
    final WelvarenDialogListener listener;

    public WebViewDialog(Context context, String url, WelvarenDialogListener listener) {
        // Theme_NoTitleBar gives a window without the system title bar.
        super(context, android.R.style.Theme_NoTitleBar);
        this.url = url;
        this.listener = listener;
    }

    public void show(String tag, String title) {
        Log.i("WebViewDialog", tag + " " + url);
        Context context = getContext();
        DialogCloseListener closeListener = new DialogCloseListener(this);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(UiHelper.buttonColor());
        TextView titleView = new TextView(context);
        // Width 0 and weight 1 let the title take all the width the close X leaves.
        LayoutHelper.layoutGravityMargins(titleView, 0, -2, Gravity.CENTER_VERTICAL, UiHelper.dp(15), 0, 0, 0);
        ((LinearLayout.LayoutParams) titleView.getLayoutParams()).weight = 1;
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(18));
        TextView closeView = new TextView(context);
        closeView.setPadding(UiHelper.dp(15), UiHelper.dp(10), UiHelper.dp(15), UiHelper.dp(10));
        closeView.setText("X");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(18));
        closeView.setOnClickListener(closeListener);
        bar.addView(titleView);
        bar.addView(closeView);
        WebView webView = new WebView(context);
        LayoutHelper.layout(webView, -1, -1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient(this));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(webView);
        setContentView(root);
        // The cancel listener is set before show, so even an immediate back-key cancel reaches the
        // listener.
        setOnCancelListener(closeListener);
        webView.loadUrl(url);
        // Each call rebuilds the content and loads the URL into a new WebView, so calling it again
        // gives a fresh page.
        show();
    }
}
