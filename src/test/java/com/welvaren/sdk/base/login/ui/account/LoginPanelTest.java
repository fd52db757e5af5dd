/*
 * Tests the login panel that showLogin opens by default. It covers name and password login,
 * registering, the order of the input checks, the password length bounds, and logging in with a
 * saved account, including editing and deleting saved accounts. It also covers the terms and
 * social sign-in pages, the NetFun social view, the hidden long-press pages and cancelling. Every
 * test runs through the real views and the in-memory server, with the base class recording what
 * the game's listener hears.
 */
package com.welvaren.sdk.base.login.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.login.AccountSharedPreference;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginTestBase;
import com.welvaren.sdk.base.model.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginPanelTest extends LoginTestBase {
    /**
     * Shown whenever the agreement toggle is off; the toggle starts on, so a single click turns it
     * off.
     */
    private static final String AGREE = "Please read and accept the terms and the privacy policy first";

    private LoginPanel panel() {
        return (LoginPanel) shown();
    }

    /** Shows the panel with a saved account and picks it from the dropdown. */
    private LoginPanel pickSavedAccount() throws Exception {
        Account saved = createAccount("dana", "secret1");
        // Stored under its own name rather than lastLoginKey, so showLogin opens the panel with a
        // dropdown instead of logging in.
        new AccountSharedPreference(activity).put(saved, saved.name);
        showLogin();
        LoginPanel panel = panel();
        panel.accountInput.dropdownView.performClick();
        assertTrue(panel.isAccountListShown());
        // Row 0 is the only saved account; clicking it fills both fields and closes the list.
        panel.accountListView.getAdapter().getView(0, null, panel.accountListView).performClick();
        return panel;
    }

    @Test
    public void logInByNameAndPassword() throws Exception {
        createAccount("bob", "secret1");
        showLogin();
        type("Please enter your user name or email", "bob");
        type("Please enter your password", "secret1");
        tap("Log in");
        await(() -> account != null);
        assertEquals("bob", account.getString("userName"));
    }

    @Test
    public void registerANameThenBackToLogin() {
        showLogin();
        tap("Create account");
        // The register form sets both the panel state and LoginManager.registerType to 1002. Back
        // puts the state to 1000 and the register type to 0.
        assertEquals(1002, panel().state);
        assertEquals(1002, LoginManager.registerType);
        panel().backButton.performClick();
        assertEquals(1000, panel().state);
        assertEquals(0, LoginManager.registerType);
        tap("Create account");
        type("Please enter your user name or email", "alice");
        type("Please enter your password", "secret1");
        tap("Register");
        await(() -> account != null);
        assertEquals("alice", account.getString("userName"));
        assertFalse(account.getBoolean("guest"));
    }

    @Test
    public void checksGoAgreementNamePasswordInOrder() {
        showLogin();
        LoginPanel panel = panel();
        // Checks run agreement first, then name, then password, and the failing field takes focus.
        // Each toast is read right after the tap, so these checks make no server call.
        panel.agreementToggle.performClick();
        tap("Log in");
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        panel.agreementToggle.performClick();
        tap("Log in");
        assertEquals("Please enter your user name or email", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.accountInput.editText.hasFocus());
        type("Please enter your user name or email", "bob");
        tap("Log in");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.passwordInput.editText.hasFocus());
    }

    @Test
    public void passwordNeedsSixToThirtyTwoChars() {
        showLogin();
        type("Please enter your user name or email", "nobody");
        String tooShortOrLong = "Please enter a password of 6 to 32 characters";
        // Boundary values: 5 and 33 characters fail locally with the length toast. 6 and 32 pass
        // and reach the server, which has no "nobody" and answers "Wrong name or password". The
        // password is the assertion message, naming the case that failed.
        for (String password : new String[]{"12345", "123456", "12345678901234567890123456789012", "123456789012345678901234567890123"}) {
            ShadowToast.reset();
            type("Please enter your password", password);
            tap("Log in");
            assertEquals(password, password.length() == 5 || password.length() == 33 ? tooShortOrLong : "Wrong name or password", awaitToast());
        }
    }

    @Test
    public void savedAccountLogsInByItsToken() throws Exception {
        LoginPanel panel = pickSavedAccount();
        assertFalse(panel.isAccountListShown());
        assertEquals("dana", panel.accountInput.getText());
        // After a pick, the password field holds savedPassword rather than the account's real
        // password, and logging in still succeeds.
        assertEquals(panel.savedPassword, panel.passwordInput.getText());
        tap("Log in");
        await(() -> account != null);
        assertEquals("dana", account.getString("userName"));
    }

    @Test
    public void unknownSavedNameClearsBothFields() throws Exception {
        LoginPanel panel = pickSavedAccount();
        // Removing the picked account from the store before logging in ends in "Please log in
        // again" and empties both fields.
        LoginManager.getInstance().getAccountStore().remove((Account) panel.accounts.get(0));
        tap("Log in");
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals("", panel.accountInput.getText());
        assertEquals("", panel.passwordInput.getText());
    }

    @Test
    public void editingAFieldDropsTheSavedPassword() throws Exception {
        LoginPanel panel = pickSavedAccount();
        // The clear button stays hidden while the saved password is shown. Setting the same text
        // doesn't count as an edit.
        assertEquals(View.GONE, panel.passwordInput.clearButton.getVisibility());
        panel.passwordInput.editText.setText(panel.savedPassword);
        assertFalse(panel.passwordInput.edited);
        // Editing the name marks both fields edited and empties the password. After a new pick,
        // typing "x" into the password wipes the field instead of adding to it.
        panel.accountInput.editText.setText("danb");
        assertTrue(panel.accountInput.edited && panel.passwordInput.edited);
        assertEquals("", panel.passwordInput.getText());
        assertEquals(View.VISIBLE, panel.accountInput.clearButton.getVisibility());
        panel.accountListView.getAdapter().getView(0, null, panel.accountListView).performClick();
        panel.passwordInput.editText.setText("x");
        assertEquals("", panel.passwordInput.getText());
        assertTrue(panel.passwordInput.edited);
    }

    @Test
    public void deleteASavedAccountAfterConfirming() throws Exception {
        LoginPanel panel = pickSavedAccount();
        Account saved = (Account) panel.accounts.get(0);
        // The account is also the last login with auto login on. Confirming the alert removes it
        // from the list and from the last-login slot, empties the name and hides the dropdown now
        // that none are left. A new showLogin then opens the panel instead of logging in
        // automatically.
        LoginManager.getInstance().getAccountStore().put(saved, AccountSharedPreference.lastLoginKey);
        LoginManager.getInstance().setAutoLogin(true);
        View row = panel.accountListView.getAdapter().getView(0, null, panel.accountListView);
        ((AccountItemHolder) row.getTag()).deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(LoginManager.getInstance().getAccounts().isEmpty());
        assertNull(LoginManager.getInstance().getAccountStore().get(AccountSharedPreference.lastLoginKey));
        assertEquals("", panel.accountInput.getText());
        assertEquals(View.GONE, panel.accountInput.dropdownView.getVisibility());
        showLogin();
        assertTrue(shown() instanceof LoginPanel);
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        showLogin();
        panel().termsLink.performClick();
        // The terms page comes from the configured server by default. With useOverseasProtocol
        // set, the link opens a fixed external page instead.
        assertEquals(SdkConfig.baseUrl + "user/aggreement", pageUrl());
        LoginManager.useOverseasProtocol = true;
        panel().termsLink.performClick();
        assertEquals("http://protocol.example/service/202001/04-1253.html", pageUrl());
    }

    @Test
    public void socialButtonsOpenTheSignInPagesAfterTheAgreement() throws Exception {
        showLogin();
        LoginPanel panel = panel();
        // With the agreement off, the Facebook button only shows the toast. No guest is signed in,
        // so each provider page opens without a token, and signIn completes the last one opened.
        panel.agreementToggle.performClick();
        panel.facebookLoginButton.performClick();
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        panel.agreementToggle.performClick();
        panel.googleLoginButton.performClick();
        assertEquals(SdkConfig.baseUrl + "oauth/google", pageUrl());
        panel.appleLoginButton.performClick();
        assertEquals(SdkConfig.baseUrl + "oauth/apple", pageUrl());
        panel.facebookLoginButton.performClick();
        assertEquals(SdkConfig.baseUrl + "oauth/facebook", pageUrl());
        signIn("erin");
        assertEquals("erin", account.getString("userName"));
    }

    @Test
    public void socialLoginViewOnNetFun() {
        // On NetFun, showLogin opens SocialLoginView instead of the panel. Disabled providers have
        // their buttons gone, and the root is 170 dp tall, e.g. 340 px at density 2.
        SdkConfig.channel = "NetFun";
        LoginManager.googleEnabled = false;
        LoginManager.appleEnabled = false;
        showLogin();
        SocialLoginView view = (SocialLoginView) shown();
        assertEquals(View.VISIBLE, view.facebookButton.getVisibility());
        assertEquals(View.GONE, view.googleButton.getVisibility());
        assertEquals(view.getResources().getDisplayMetrics().density * 170, view.rootLayout.getLayoutParams().height, 1);
        view.agreeCheckBox.performClick();
        view.facebookButton.performClick();
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        view.policyText.performClick();
        assertEquals(SdkConfig.baseUrl + "user/aggreement", pageUrl());
        // The close button reports onCancel to the game.
        view.closeButton.performClick();
        assertTrue(cancelled);
    }

    @Test
    public void fifthLongPressShowsDeviceInfo() {
        showLogin();
        LoginPanel panel = panel();
        // Four long presses on the login button, then presses on both input icons in between,
        // neither reset its count nor open anything. The login button's fifth long press opens the
        // device-info alert.
        for (int i = 0; i < 4; i++) {
            panel.loginButton.performLongClick();
        }
        panel.passwordInput.iconView.performLongClick();
        for (int i = 0; i < 4; i++) {
            panel.accountInput.iconView.performLongClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        panel.loginButton.performLongClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void servicePanelOnReturnLongPress() {
        showLogin();
        // A long press on the return button opens the configured server's service page.
        panel().returnButton.performLongClick();
        assertEquals(SdkConfig.baseUrl + "service", pageUrl());
    }

    @Test
    public void cancellingTheLoginTellsTheGame() {
        showLogin();
        // Cancelling the Dialog, as the back key would, calls onCancel and dismisses it.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(cancelled);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
