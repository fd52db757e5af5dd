/*
 * Watches an AccountInput's edit field and clear button for the owner. Each text change is first
 * offered to owner.listener. Only when there is no listener, or it returns false, does the clear
 * button's visibility follow the text length.
 */
package com.welvaren.sdk.base.login.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Tells the row's listener of each change and shows the clear button while there is text, unless
 * the listener handled it; a tap on the clear button empties the field.
 */
class InputTextListener implements TextWatcher, View.OnClickListener {
    final AccountInput owner;

    InputTextListener(AccountInput owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.listener == null || !owner.listener.onInputChanged(owner, s)) {
            owner.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        // Emptying the field fires onTextChanged with length 0, which hides the clear button
        // unless the listener takes the change.
        owner.editText.setText("");
    }
}
