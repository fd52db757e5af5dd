/*
 * Four outcome callbacks. LoginManager.dispatchResult and ActionForwarder.onSwitch call onComplete
 * with the logged-in account's Bundle.
 */
package com.welvaren.net;

import android.os.Bundle;

/**
 * What the game, and the SDK's own pages, hear of a login or a page: the result, an error, or a
 * cancel.
 */
public interface WelvarenDialogListener {
    void onComplete(Bundle values);

    void onError(DialogError e);

    void onWelvarenException(WelvarenException e);

    void onCancel();
}
