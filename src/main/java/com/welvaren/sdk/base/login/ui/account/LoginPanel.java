/*
 * Builds and drives the main account panel inside BaseLoginView's frame. The constructor puts the
 * agreement row into the header and, for layout type 1, builds every form widget up front.
 * onStateChanged then only toggles visibility and texts for the chosen state and reloads the saved
 * accounts from LoginManager. Clicks, long presses and edits go to small listener classes that
 * hold this panel and call back into its package methods. doLogin and the social methods pass the
 * player's choice to the LoginCallback from setCallback, which must be set before any of them run.
 */
package com.welvaren.sdk.base.login.ui.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.BaseLoginView;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.callback.LoginCallback;
import com.welvaren.sdk.base.login.input.AccountInput;
import com.welvaren.sdk.base.login.style.ColorResources;
import com.welvaren.sdk.base.model.Account;
import com.welvaren.sdk.base.ui.LayoutHelper;
import com.welvaren.sdk.base.ui.UiHelper;

import java.util.ArrayList;

/**
 * The login panel: name and password with the saved-account dropdown, login, register and social
 * buttons, and the agreement footer. States: 1000 login, 1002 register, 1006 resend the pending
 * reset mail. Layout type 1 builds that form; type 0 leaves the bare frame to a subclass.
 */
public class LoginPanel extends BaseLoginView {
    /**
     * Shared by every panel and reloaded by each buildForm; either may be null when its asset
     * cannot be read.
     */
    static Drawable deleteIcon;
    static Drawable deleteIconPressed;
    /** The frame's box and content, under the names this package's listeners use. */
    final LinearLayout rootLayout;
    final LinearLayout contentLayout;
    final LinearLayout footerView;
    final ImageView agreementToggle;
    final TextView termsLink;
    /**
     * Starts accepted, so a player who never touches the toggle counts as agreed.
     */
    boolean agreementAccepted = true;
    LoginCallback loginListener;
    /** Stands in the password field for a saved account, whose token logs in. */
    final String savedPassword = "********";
    /**
     * Null until loadAccounts runs; refreshState calls isEmpty on it, so onStateChanged loads
     * before it refreshes.
     */
    ArrayList accounts;
    int state = 1000;
    /**
     * Field initializers run after BaseLoginView's constructor and before this constructor's body,
     * so these listeners exist by the time agreementRow and buildForm use them.
     */
    final View.OnClickListener buttonClickListener = new ButtonClickListener(this);
    final View.OnLongClickListener longClickListener = new AccountLongClickListener(this);
    final View.OnClickListener itemClickListener = new AccountItemClickListener(this);
    final View.OnClickListener deleteClickListener = new DeleteAccountClickListener(this);
    public AccountInput accountInput;
    public AccountInput passwordInput;
    ListView accountListView;
    Button loginButton;
    Button confirmButton;
    Button returnButton;
    TextView switchAccountButton;
    TextView guestLoginButton;
    ImageView facebookLoginButton;
    ImageView googleLoginButton;
    ImageView appleLoginButton;
    LinearLayout loginLayout;

    public LoginPanel(Context context) {
        super(context);
        // rootLayout aliases headerView, so the agreement row added below lands in the header.
        rootLayout = headerView;
        contentLayout = container;
        contentLayout.setPadding(UiHelper.dp(20), 0, UiHelper.dp(20), UiHelper.dp(10));
        backButton.setOnClickListener(new BackClickListener(this));
        agreementToggle = new ImageView(context);
        termsLink = new TextView(context);
        footerView = agreementRow(agreementToggle, termsLink, buttonClickListener);
        rootLayout.addView(footerView);
        // Any type other than 1 skips buildForm and leaves the inputs, buttons and list null, so
        // onStateChanged must not be called then. An override of getLayoutType runs before its own
        // class's field initializers.
        if (getLayoutType() == 1) {
            buildForm(context);
        }
    }

    private void buildForm(Context context) {
        deleteIcon = UiHelper.assetDrawable("base_login_delete.png");
        deleteIconPressed = UiHelper.assetDrawable("base_login_delete_pressed.png");
        InputChangeListener inputListener = new InputChangeListener(this);
        accountInput = new AccountInput(context, "base_login_user.png", "请输入用户名或邮箱", false);
        accountInput.setListener(inputListener);
        accountInput.iconView.setOnLongClickListener(longClickListener);
        // Dropdown taps go to LoginClickListener rather than the shared button listener, while
        // long presses share one listener with the icons and buttons.
        accountInput.dropdownView.setOnClickListener(new LoginClickListener(this));
        accountInput.dropdownView.setOnLongClickListener(longClickListener);
        accountListView = new ListView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LayoutHelper.layout(accountListView, -1, -2);
        accountListView.setAdapter(new AccountListAdapter(this));
        // Hidden until showAccountList; refreshState hides it again whenever there are no saved
        // accounts.
        accountListView.setVisibility(GONE);
        passwordInput = new AccountInput(context, "base_login_password.png", "请输入密码", true);
        passwordInput.setListener(inputListener);
        passwordInput.iconView.setOnLongClickListener(longClickListener);
        passwordInput.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordInput.editText.setOnEditorActionListener(new EditorActionListener(this));
        loginButton = button("登录", buttonClickListener);
        loginButton.setOnLongClickListener(longClickListener);
        confirmButton = button("注册", buttonClickListener);
        returnButton = button("返回登录", buttonClickListener);
        returnButton.setOnLongClickListener(longClickListener);
        LinearLayout linkLayout = new LinearLayout(context);
        guestLoginButton = link(context, "游客登录", Gravity.LEFT);
        switchAccountButton = link(context, "注册账号", Gravity.RIGHT);
        linkLayout.addView(guestLoginButton);
        linkLayout.addView(switchAccountButton);
        LinearLayout socialLayout = new LinearLayout(context);
        // Each social button's visibility is fixed from LoginManager's flag at build time; a later
        // change of the flag neither shows nor hides it.
        facebookLoginButton = socialButton(context, "btn_login_facebook.png", LoginManager.facebookEnabled);
        googleLoginButton = socialButton(context, "btn_login_google.png", LoginManager.googleEnabled);
        appleLoginButton = socialButton(context, "btn_login_apple.png", LoginManager.appleEnabled);
        socialLayout.addView(facebookLoginButton);
        socialLayout.addView(googleLoginButton);
        socialLayout.addView(appleLoginButton);
        loginLayout = new LinearLayout(context);
        loginLayout.setOrientation(LinearLayout.VERTICAL);
        loginLayout.addView(loginButton);
        loginLayout.addView(linkLayout);
        loginLayout.addView(socialLayout);
        // The order of addition is the vertical order on screen: name, the saved-account list
        // right under it, password, the login block, then the confirm and return buttons that
        // onStateChanged swaps with the login block.
        contentLayout.addView(accountInput);
        contentLayout.addView(accountListView);
        contentLayout.addView(passwordInput);
        contentLayout.addView(loginLayout);
        contentLayout.addView(confirmButton);
        contentLayout.addView(returnButton);
    }

    private TextView link(Context context, String key, int gravity) {
        TextView link = new TextView(context);
        // Width 0 with weight 1 makes the two links split the row equally. The size is in pixels
        // already converted from dp, so the system font scale is not applied.
        LayoutHelper.layoutMargins(link, 0, UiHelper.dp(35), 0, 0, 0, 0);
        ((LinearLayout.LayoutParams) link.getLayoutParams()).weight = 1;
        link.setGravity(gravity | Gravity.CENTER_VERTICAL);
        link.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(14));
        link.setTextColor(ColorResources.linkColor);
        link.setText(LocaleStrings.get(key));
        link.setOnClickListener(buttonClickListener);
        return link;
    }

    private ImageView socialButton(Context context, String file, boolean enabled) {
        ImageView button = new ImageView(context);
        // Same equal-weight split; a GONE button takes no room, so the enabled ones share the
        // width.
        LayoutHelper.layoutMargins(button, 0, UiHelper.dp(30), UiHelper.dp(2), 0, UiHelper.dp(2), 0);
        ((LinearLayout.LayoutParams) button.getLayoutParams()).weight = 1;
        button.setBackgroundDrawable(UiHelper.assetDrawable(file));
        button.setVisibility(enabled ? VISIBLE : GONE);
        button.setOnClickListener(buttonClickListener);
        return button;
    }

    protected int getLayoutType() {
        return 1;
    }

    public void setCallback(LoginCallback loginCallback) {
        this.loginListener = loginCallback;
    }

    /** Shows the views of state (1000, 1002 or 1006) and the saved accounts. */
    public void onStateChanged(int state) {
        this.state = state;
        boolean login = state == 1000;
        boolean reset = state == 1006;
        // Example: state 1006 shows the reset title, confirmButton with the resend text and
        // returnButton, and nothing else. State 1002 shows the register title, the back button,
        // both inputs and confirmButton. Any state other than 1000 or 1006 gets the register
        // texts.
        titleView.setText(LocaleStrings.get(login ? "账号登录" : reset ? "重置密码" : "注册账号"));
        backButton.setVisibility(state == 1002 ? VISIBLE : GONE);
        accountInput.setVisibility(reset ? GONE : VISIBLE);
        passwordInput.setVisibility(reset ? GONE : VISIBLE);
        loginLayout.setVisibility(login ? VISIBLE : GONE);
        confirmButton.setVisibility(login ? GONE : VISIBLE);
        confirmButton.setText(LocaleStrings.get(reset ? "重新发送邮件" : "注册"));
        returnButton.setVisibility(reset ? VISIBLE : GONE);
        // Reloaded on every state change, so the dropdown matches what LoginManager has saved.
        loadAccounts();
        refreshState();
    }

    /** The dropdown shows while there are saved accounts. */
    public void refreshState() {
        accountInput.dropdownView.setVisibility(accounts.isEmpty() ? GONE : VISIBLE);
        if (accounts.isEmpty()) {
            hideAccountList();
        }
    }

    /** A saved account that the player has not edited logs in by its token (1001). */
    void doLogin() {
        // Trace: in state 1000 with a picked saved account (edited false), this sends 1001 with
        // the shown name and the placeholder; once edited is true it sends 1000. In 1002 or 1006
        // the state goes through unchanged.
        loginListener.onAction(state == 1000 && !accountInput.edited ? 1001 : state, accountInput.getText(), passwordInput.getText());
    }

    void loginWithFacebook() {
        loginListener.onFacebookLogin(1101);
    }

    void loginWithGoogle() {
        loginListener.onGoogleLogin(1102);
    }

    void loginWithApple() {
        loginListener.onAppleLogin(1103);
    }

    public boolean isAgreed() {
        return agreementAccepted;
    }

    public boolean isAgreementChecked() {
        return isAgreed();
    }

    Context getHostContext() {
        return getContext();
    }

    void loadAccounts() {
        // Replaces the list with whatever LoginManager returns; a null return would make
        // refreshState throw.
        accounts = LoginManager.getInstance().getAccounts();
    }

    /** Fills the fields with the account and the saved-password placeholder, both unedited. */
    static void selectAccount(LoginPanel panel, Account account) {
        panel.accountInput.editText.setText(account.userName);
        // Cleared after setText, so whatever the text change did to the flag, the name counts as
        // unedited and doLogin sends 1001.
        panel.accountInput.edited = false;
        panel.passwordInput.edited = false;
        // The placeholder only fills the field; with the name unedited, doLogin still sends 1001.
        panel.passwordInput.editText.setText(panel.savedPassword);
    }

    void handleAccountLongPress() {
        loadAccounts();
        ((BaseAdapter) accountListView.getAdapter()).notifyDataSetChanged();
        showAccountList();
    }

    boolean isAccountListShown() {
        return accountListView.getVisibility() == VISIBLE;
    }

    void showAccountList() {
        accountListView.setVisibility(VISIBLE);
    }

    void hideAccountList() {
        accountListView.setVisibility(GONE);
    }
}
