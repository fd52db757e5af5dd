/*
 * Hosts the login the way a game would. On creation it puts a single status text on screen and
 * starts the login with itself as the listener. Whichever outcome callback runs last decides the
 * text that stays.
 */
package com.welvaren.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.base.login.LoginManager;

/**
 * The game's part: it starts the login and shows what its listener hears.
 */
public class ExampleActivity extends Activity implements WelvarenDialogListener {
    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        status.setText("Logging in...");
        setContentView(status);
        // Passing this twice makes the Activity both the Dialog's host and the receiver of the
        // result.
        LoginManager.getInstance().showLogin(this, this);
    }

    @Override
    public void onComplete(Bundle values) {
        status.setText("Logged in: name=" + values.getString("name") + " userName=" + values.getString("userName")
                + " guest=" + values.getBoolean("guest"));
    }

    @Override
    public void onError(DialogError e) {
        status.setText("Error: " + e.getMessage());
    }

    @Override
    public void onWelvarenException(WelvarenException e) {
        status.setText("Error: " + e.getMessage());
    }

    @Override
    public void onCancel() {
        status.setText("Login cancelled");
    }
}
