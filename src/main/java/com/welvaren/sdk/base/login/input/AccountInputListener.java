/*
 * AccountInput keeps one, set through setListener, and its return value decides whether the clear
 * button shows.
 */
package com.welvaren.sdk.base.login.input;

/**
 * Told of each change of an input row's text. False lets the row show its clear button while it
 * has text.
 */
public interface AccountInputListener {
    boolean onInputChanged(AccountInput input, CharSequence text);
}
