/*
 * Tests AccountView, reached from the guest bind list, and the ForgetPsdView opened from it. It
 * covers logging a guest into a named account, the order of the input checks, the terms and
 * forgot-password links, and the reset mail with its resend and mailbox buttons. Navigation
 * between these screens goes through LoginActionHandler actions as well as taps.
 */
package com.welvaren.sdk.base.login.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginTestBase;
import com.welvaren.sdk.base.login.bind.BindAccountView;
import com.welvaren.sdk.base.login.presenter.LoginActionHandler;
import com.welvaren.sdk.base.login.ui.account.LoginPanel;
import com.welvaren.sdk.base.login.view.forget.ForgetPsdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account view (from the guest's bind list) and the forgot-password view. */
public class AccountViewsTest extends LoginTestBase {
    private AccountView accountView() {
        showLogin();
        tap("Play as guest");
        await(() -> shown() instanceof BindAccountView);
        // Action 1200 with no argument brings up AccountView directly, without tapping the 4399
        // row.
        new LoginActionHandler(activity).dispatchAction(1200, null);
        return (AccountView) shown();
    }

    @Test
    public void guestLogsIntoANamedAccount() throws Exception {
        createAccount("ivy", "secret1");
        accountView();
        type("Please enter your user name or email", "ivy");
        type("Please enter your password", "secret1");
        tap("Log in");
        await(() -> account != null);
        assertEquals("ivy", account.getString("userName"));
    }

    @Test
    public void checksGoAgreementNamePasswordLengthInOrder() {
        AccountView view = accountView();
        // Same order as the login panel, with the length check last; that check also moves focus
        // to the password field.
        view.agreementToggle.performClick();
        tap("Log in");
        assertEquals("Please read and accept the terms and the privacy policy first", ShadowToast.getTextOfLatestToast());
        view.agreementToggle.performClick();
        tap("Log in");
        assertEquals("Please enter your user name or email", ShadowToast.getTextOfLatestToast());
        assertTrue(view.accountInput.editText.hasFocus());
        type("Please enter your user name or email", "ivy");
        tap("Log in");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        type("Please enter your password", "12345");
        tap("Log in");
        assertEquals("Please enter a password of 6 to 32 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(view.passwordInput.editText.hasFocus());
    }

    @Test
    public void termsForgotLinkAndBack() {
        AccountView view = accountView();
        view.termsLink.performClick();
        assertEquals(SdkConfig.baseUrl + "user/aggreement", pageUrl());
        tap("Forgot password?");
        assertTrue(shown() instanceof ForgetPsdView);
        // From ForgetPsdView, action 1200 shows AccountView again, and its back button returns to
        // the bind list it came from.
        new LoginActionHandler(activity).dispatchAction(1200, null);
        ((AccountView) shown()).backButton.performClick();
        assertTrue(shown() instanceof BindAccountView);
    }

    @Test
    public void forgotPasswordSendsTheResetMailAndThePanelResendsIt() throws Exception {
        createAccount("jill", "secret1");
        accountView();
        tap("Forgot password?");
        ForgetPsdView forget = (ForgetPsdView) shown();
        // With the field empty, the view asks for an account and focuses the field before any
        // request is sent.
        tap("Send reset mail");
        assertEquals("Please enter your Example Games account", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.accountInput.editText.hasFocus());
        type("Please enter your user name or email", "jill");
        tap("Send reset mail");
        // A ProgressDialog is shown while the reset request is in flight.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("A reset mail was sent to jill", awaitToast());
        // The name stays in LoginManager.pendingAccount, which makes the login panel offer "Resend
        // reset mail" after going back.
        assertEquals("jill", LoginManager.pendingAccount);
        forget.backButton.performClick();
        assertTrue(shown() instanceof LoginPanel);
        // The resent mail gives the same text, so the toast is reset for awaitToast to wait for
        // the new one.
        ShadowToast.reset();
        assertEquals(View.VISIBLE, find(shown(), TextView.class, "Resend reset mail").getVisibility());
        tap("Resend reset mail");
        assertEquals("A reset mail was sent to jill", awaitToast());
    }

    @Test
    public void mailboxOpensTheHostPageElseASearchForTheHost() {
        accountView();
        tap("Forgot password?");
        // The mailbox button works from the text after "@". A known host opens its webmail page,
        // an unknown host opens a web search for that host, and text without "@" opens a search
        // with an empty query.
        type("Please enter your user name or email", "kim@gmail.com");
        tap("Open mailbox");
        assertEquals("https://mail.google.com/", pageUrl());
        type("Please enter your user name or email", "kim@mail.example");
        tap("Open mailbox");
        assertEquals("https://www.bing.com/search?q=mail.example", pageUrl());
        type("Please enter your user name or email", "kim");
        tap("Open mailbox");
        assertEquals("https://www.bing.com/search?q=", pageUrl());
    }
}
