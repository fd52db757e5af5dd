/*
 * Shared Robolectric harness for the login tests. Before each test it starts a fresh in-memory
 * AccountServer on a free port, points SdkConfig at it, resets the static LoginManager flags and
 * starts an Activity. Tests then drive the login Dialog by finding views by their text or hint and
 * tapping them. The class is itself the game's WelvarenDialogListener, so onComplete and onCancel
 * record into account and cancelled, which the tests assert on. Server replies arrive off the main
 * thread, so tests poll with await, which pumps the main looper between checks.
 */
package com.welvaren.sdk.base.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.model.Account;
import com.welvaren.stub.AccountServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import java.util.function.BooleanSupplier;

/**
 * Each test starts the stand-in account server, points the SDK at it and starts the login as a
 * game does; the game's listener records what it hears.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginTestBase implements WelvarenDialogListener {
    protected AccountServer server;
    protected Activity activity;
    /**
     * The Bundle from the last onComplete, and null until a login finishes; JUnit makes a new
     * instance per test, so this starts null and cancelled starts false every time.
     */
    protected Bundle account;
    protected boolean cancelled;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, so repeated runs don't clash; baseUrl then reads
        // the port that was actually bound.
        server = new AccountServer(0);
        SdkConfig.baseUrl = server.baseUrl();
        SdkConfig.channel = "4399";
        // These statics outlive a test, so every flag a test may change is set back here;
        // otherwise one test's channel or register type would carry into the next.
        LoginManager.pendingAccount = null;
        LoginManager.registerType = 0;
        LoginManager.useOverseasProtocol = false;
        LoginManager.facebookEnabled = true;
        LoginManager.googleEnabled = true;
        LoginManager.appleEnabled = true;
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void showLogin() {
        // Runs the main looper so that work posted while the Dialog is being shown has finished
        // before the test inspects it.
        LoginManager.getInstance().showLogin(activity, this);
        idle();
    }

    /** The view the login Dialog shows. */
    protected static View shown() {
        // Depends on the Dialog's content frame holding the current screen as its first child. A
        // screen change swaps that child, which is how tests detect navigation with instanceof or
        // !=.
        return ((ViewGroup) LoginManager.getInstance().dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for the answers of the server. */
    protected static void await(BooleanSupplier done) {
        // At most 250 rounds of 20 ms, about 5 seconds. On timeout it simply returns and the
        // test's own assertion fails. The final idle runs whatever the last reply posted.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Waits for a toast and gives its text. */
    protected static String awaitToast() {
        // A toast left from earlier satisfies this at once, so tests that expect a new toast call
        // ShadowToast.reset first.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root of that type, and with text, showing that text or hint. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // A matching root is cast to TextView for the text check, so a non-null text needs a
        // TextView type. A view without a hint turns into the string "null" and so matches only by
        // its text. The search is depth-first with children in order, and the first match wins.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return type.cast(root);
        }
        // The instanceof in the condition ends the loop at once for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing text in the login Dialog. */
    protected static void tap(String text) {
        // If no view shows that text, find gives null and this throws, so the test fails at the
        // tap.
        find(shown(), TextView.class, text).performClick();
        idle();
    }

    /** Types into the field of the login Dialog with that hint. */
    protected static void type(String hint, String text) {
        // Nothing is idled here: text watchers run inside setText, and the following tap idles
        // anyway.
        find(shown(), EditText.class, hint).setText(text);
    }

    /** Registers an account on the server, as another device would. */
    protected Account createAccount(String name, String password) throws Exception {
        // Talks to the server directly rather than through the SDK, so the account exists on the
        // server but is not among the device's saved accounts.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "user/register").openConnection();
        connection.setDoOutput(true);
        // Name and password go into the form without URL-encoding, so they must be plain text
        // without & or =.
        connection.getOutputStream().write(("name=" + name + "&password=" + password).getBytes("UTF-8"));
        // getInputStream sends the POST and reads the JSON reply.
        return Account.fromJson(new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8")));
    }

    /** The page that the newest dialog loaded. */
    protected static String pageUrl() {
        // Looks in whichever dialog opened last, because pages such as the terms and sign-in open
        // in a dialog of their own rather than in the login Dialog.
        return shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl();
    }

    /** Signs in as user on the open sign-in page and follows it to its end. */
    protected static void signIn(String user) throws Exception {
        WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class, null);
        String url = shadowOf(web).getLastLoadedUrl();
        // Plays the user submitting the sign-in form by adding user= to the loaded URL and keeping
        // any query it had, e.g. ".../oauth/facebook?token=T" becomes "...?token=T&user=gina".
        HttpURLConnection connection = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + "user=" + user).openConnection();
        // The redirect is not followed; its Location is handed to the SDK's WebViewClient instead,
        // as if the WebView were navigating there.
        connection.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, connection.getHeaderField("Location"));
        idle();
    }

    @Override
    public void onComplete(Bundle values) {
        // Tests await a non-null account as the sign that a login has finished.
        account = values;
    }

    @Override
    public void onError(DialogError e) {
    }

    @Override
    public void onWelvarenException(WelvarenException e) {
    }

    @Override
    public void onCancel() {
        cancelled = true;
    }
}
