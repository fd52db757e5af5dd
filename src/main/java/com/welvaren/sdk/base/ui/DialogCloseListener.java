/*
 * Serves WebViewDialog both as its close button's click listener and as its cancel listener,
 * reading the owner's listener field.
 */
package com.welvaren.sdk.base.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * The close button cancels the dialog; a cancel, by close or back key, is told to the listener.
 */
class DialogCloseListener implements View.OnClickListener, DialogInterface.OnCancelListener {
    final WebViewDialog owner;

    DialogCloseListener(WebViewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // cancel runs the OnCancelListener that show set, which is this object, so a close tap
        // reaches the listener once.
        owner.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
