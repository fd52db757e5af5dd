/*
 * A checked error that carries only a message and is handed to WelvarenDialogListener.onError.
 */
package com.welvaren.net;

/**
 * A page of a WebViewDialog that failed to load.
 */
public class DialogError extends Throwable {
    public DialogError(String message) {
        super(message);
    }
}
