/*
 * Builds one horizontal input row of fixed height: a 20dp icon, a weighted EditText that takes the
 * free width, and two 16dp buttons that start hidden. One InputTextListener serves both the
 * field's text changes and the clear button's taps. The row's owner hears of each change through
 * listener, which setListener sets.
 */
package com.welvaren.sdk.base.login.input;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.login.style.ColorResources;
import com.welvaren.sdk.base.ui.LayoutHelper;
import com.welvaren.sdk.base.ui.UiHelper;

/**
 * An input row of the login views: icon, text field, clear button and, for the account field, a
 * dropdown button (hidden until the view shows it). edited is false while the row holds a saved
 * account that the player has not changed.
 */
public class AccountInput extends LinearLayout {
    /** Height of a row, and of a row of the account list, in dp. */
    public static int itemHeight = 40;
    public final ImageView iconView;
    public final EditText editText;
    public final ImageView clearButton;
    public final ImageView dropdownView;
    /**
     * Starts true for an empty row; nothing in this class changes it.
     */
    public boolean edited = true;
    /**
     * Stays null until setListener is called.
     */
    AccountInputListener listener;

    public AccountInput(Context context, String iconFile, String hintKey, boolean password) {
        super(context);
        UiHelper.init(context.getApplicationContext());
        setGravity(Gravity.CENTER_VERTICAL);
        // The static itemHeight is read at construction, so changing it later does not resize rows
        // that already exist.
        LayoutHelper.layoutMargins(this, -1, UiHelper.dp(itemHeight), 0, UiHelper.dp(10), 0, 0);
        setBackgroundColor(0xfff5f5f5);
        InputTextListener textListener = new InputTextListener(this);
        iconView = new ImageView(context);
        LayoutHelper.layoutMargins(iconView, UiHelper.dp(20), UiHelper.dp(20), UiHelper.dp(10), 0, UiHelper.dp(10), 0);
        iconView.setImageDrawable(UiHelper.assetDrawable(iconFile));
        editText = new EditText(context);
        // Width 0 with weight 1 gives the field all the space left by the icon and buttons, so a
        // shown button narrows the field instead of pushing past the row's edge.
        LayoutHelper.layout(editText, 0, -1);
        ((LayoutParams) editText.getLayoutParams()).weight = 1;
        // Removing the background drops the default underline, so the row's own fill shows
        // through.
        editText.setBackgroundDrawable(null);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.dp(15));
        editText.setTextColor(ColorResources.textColor);
        editText.setHintTextColor(ColorResources.hintColor);
        editText.setHint(LocaleStrings.get(hintKey));
        if (password) {
            // The password variation masks the characters; the typeface is reset because that
            // input type otherwise switches the field to a monospace font.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTypeface(Typeface.DEFAULT);
        }
        editText.addTextChangedListener(textListener);
        clearButton = new ImageView(context);
        LayoutHelper.layoutMargins(clearButton, UiHelper.dp(16), UiHelper.dp(16), 0, 0, UiHelper.dp(10), 0);
        clearButton.setImageDrawable(UiHelper.assetDrawable("base_login_clear.png"));
        // GONE rather than INVISIBLE, so a hidden button takes no width and the field stays wide.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(textListener);
        dropdownView = new ImageView(context);
        LayoutHelper.layoutMargins(dropdownView, UiHelper.dp(16), UiHelper.dp(16), 0, 0, UiHelper.dp(10), 0);
        dropdownView.setImageDrawable(UiHelper.assetDrawable("base_login_dropdown.png"));
        // Hidden for every row; only a view that wants the account dropdown makes it visible.
        dropdownView.setVisibility(View.GONE);
        addView(iconView);
        addView(editText);
        addView(clearButton);
        addView(dropdownView);
    }

    public void setListener(AccountInputListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }
}
