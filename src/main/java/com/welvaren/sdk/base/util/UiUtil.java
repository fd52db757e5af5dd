/*
 * Shows a short toast, or an alert with a title and message whose single button carries the
 * LocaleStrings text for a fixed key and has no listener, so a tap only dismisses it.
 */
package com.welvaren.sdk.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.welvaren.sdk.LocaleStrings;

public class UiUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(LocaleStrings.get("确定"), null).show();
    }
}
