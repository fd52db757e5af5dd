/*
 * Tests the bind list shown after a guest or automatic login: its rows per sign-in provider,
 * switching to a fresh guest, binding a guest through the Facebook page, and the NetFun layout
 * with a closing header. It also covers failure toasts on the login panel and forgetting saved
 * accounts. Each test reaches its view through the real UI and the in-memory server, then waits
 * for the shown screen to change.
 */
package com.welvaren.sdk.base.login.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvaren.sdk.SdkConfig;
import com.welvaren.sdk.base.login.AccountSharedPreference;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.LoginTestBase;
import com.welvaren.sdk.base.login.view.account.AccountView;
import com.welvaren.sdk.base.model.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BindAccountViewTest extends LoginTestBase {
    /**
     * "Play as guest" needs the server's guest reply before the bind list appears, so await polls
     * for it.
     */
    private BindAccountView guestBindList() {
        showLogin();
        tap("Play as guest");
        await(() -> shown() instanceof BindAccountView);
        return (BindAccountView) shown();
    }

    /** Taps the bind list's row of that icon file. */
    private void tapRow(BindAccountView view, String iconFile) {
        // Builds each row through the adapter and matches it by the icon file name kept as the
        // icon view's tag. Every matching row is clicked, not only the first.
        for (int i = 0; i < view.accountList.getAdapter().getCount(); i++) {
            ItemHolder row = (ItemHolder) view.accountList.getAdapter().getView(i, null, view.accountList).getTag();
            if (iconFile.equals(row.iconView.getTag())) {
                row.root.performClick();
                idle();
            }
        }
    }

    @Test
    public void autoLoginWelcomesBackThenContinues() throws Exception {
        Account saved = createAccount("fred", "secret1");
        // A last-login entry plus auto_login make showLogin sign straight in and open the bind
        // list with a welcome line instead of the login panel.
        new AccountSharedPreference(activity).put(saved, AccountSharedPreference.lastLoginKey);
        activity.getSharedPreferences("welvaren_login", 0).edit().putBoolean("auto_login", true).apply();
        showLogin();
        await(() -> shown() instanceof BindAccountView);
        BindAccountView view = (BindAccountView) shown();
        assertNotNull(find(view, TextView.class, "Welcome back\nfred"));
        // The account is asserted with no idle in between, so the continue button reports to the
        // game synchronously.
        view.continueButton.performClick();
        assertEquals("fred", account.getString("userName"));
    }

    @Test
    public void switchMakesANewGuest() {
        BindAccountView first = guestBindList();
        String firstGuest = LoginManager.getInstance().guestToken();
        // The switch view and the switch text must each bring a new guest token, and account stays
        // null, so switching reports no login to the game.
        first.switchAccountView.performClick();
        await(() -> shown() != first);
        assertTrue(shown() instanceof BindAccountView);
        assertNotEquals(firstGuest, LoginManager.getInstance().guestToken());
        assertNull(account);
        BindAccountView second = (BindAccountView) shown();
        String secondGuest = LoginManager.getInstance().guestToken();
        second.switchText.performClick();
        await(() -> shown() != second);
        assertNotEquals(secondGuest, LoginManager.getInstance().guestToken());
    }

    @Test
    public void guestSeesARowForEachProviderAndTheAccountRow() {
        BindAccountView view = guestBindList();
        assertEquals(1100, LoginManager.registerType);
        // The channel is 4399 here; the GP test gets 3 rows, so the extra row is the 4399 account
        // row, which opens AccountView.
        assertEquals(4, view.accountList.getAdapter().getCount());
        assertNotNull(view.continueButton.getParent());
        tapRow(view, "btn_login_4399.png");
        assertTrue(shown() instanceof AccountView);
    }

    @Test
    public void otherChannelsHaveNo4399Row() {
        SdkConfig.channel = "GP";
        // loginIcons is static and is cleared before and after, so the GP list is built fresh and
        // no later test inherits it.
        BindAccountView.loginIcons = null;
        BindAccountView view = guestBindList();
        assertEquals(3, view.accountList.getCount());
        BindAccountView.loginIcons = null;
    }

    @Test
    public void facebookRowBindsTheGuest() throws Exception {
        BindAccountView view = guestBindList();
        String guestToken = LoginManager.getInstance().guestToken();
        tapRow(view, "btn_login_facebook.png");
        // The guest's token travels on the Facebook page URL, so the server binds the new provider
        // account to this guest. The result keeps the guest's token, takes the Facebook user name
        // and is no longer a guest.
        assertEquals(SdkConfig.baseUrl + "oauth/facebook?token=" + guestToken, pageUrl());
        signIn("gina");
        assertEquals("gina", account.getString("userName"));
        assertEquals(guestToken, account.getString("token"));
        assertFalse(account.getBoolean("guest"));
    }

    @Test
    public void netFunBindListClosesFromItsHeader() {
        SdkConfig.channel = "NetFun";
        showLogin();
        // Calls quickLogin on the presenter directly instead of tapping a button.
        LoginManager.getInstance().presenter.quickLogin();
        await(() -> shown() instanceof BindAccountView);
        BindAccountView view = (BindAccountView) shown();
        assertNull(view.continueButton.getParent());
        assertNotNull(view.closeView.getParent());
        // 240 dp converted to pixels, e.g. 480 at density 2, within 1 px. This NetFun list has no
        // continue button, and the close view still reports the account to the game.
        assertEquals(view.getResources().getDisplayMetrics().density * 240, view.headerView.getLayoutParams().height, 1);
        view.closeView.performClick();
        assertNotNull(account);
    }

    @Test
    public void failedLoginShowsWhyAndTheViewStays() throws Exception {
        createAccount("hank", "secret1");
        showLogin();
        Object panel = shown();
        type("Please enter your user name or email", "hank");
        // "wrong12" is 7 characters, so it passes the local length check and is rejected by the
        // server, whose message becomes the toast.
        type("Please enter your password", "wrong12");
        tap("Log in");
        assertEquals("Wrong name or password", awaitToast());
        assertSame(panel, shown());
        // With the server stopped, the same tap ends in the network toast. reset makes awaitToast
        // wait for that second toast, and the same panel instance stays shown both times.
        server.stop();
        ShadowToast.reset();
        tap("Log in");
        assertEquals("Network error, please try again later", awaitToast());
        assertSame(panel, shown());
    }

    @Test
    public void forgettingAnAccountClearsTheLastLoginOnlyWhenItIsThatOne() {
        showLogin();
        AccountSharedPreference store = LoginManager.getInstance().getAccountStore();
        Account kept = new Account();
        kept.name = "Kept";
        Account other = new Account();
        other.name = "Other";
        store.put(kept, AccountSharedPreference.lastLoginKey);
        LoginManager.getInstance().presenter.forgetAccount(other);
        assertNotNull(store.get(AccountSharedPreference.lastLoginKey));
        Account sameName = new Account();
        sameName.name = "kEPT";
        // forgetAccount matches names regardless of case: "Other" leaves the last login in place,
        // while "kEPT" clears the saved "Kept".
        LoginManager.getInstance().presenter.forgetAccount(sameName);
        assertNull(store.get(AccountSharedPreference.lastLoginKey));
    }
}
