package com.welvaren.sdk.base.login.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welvaren.sdk.base.login.LoginTestBase;

import org.junit.Test;

public class LoginPanelTest extends LoginTestBase {
    private LoginPanel panel() {
        return (LoginPanel) shown();
    }

    @Test
    public void registerThenLogInByNameAndPassword() {
        showLogin();
        LoginPanel panel = panel();
        panel.switchAccountButton.performClick();
        assertEquals(1002, panel.state);
        panel.accountInput.editText.setText("alice");
        panel.passwordInput.editText.setText("secret1");
        panel.confirmButton.performClick();
        await(() -> account != null);
        assertNotNull(account);
        assertEquals("alice", account.getString("userName"));
        assertFalse(account.getBoolean("guest"));
    }
}
