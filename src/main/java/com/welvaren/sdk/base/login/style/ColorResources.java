/*
 * Static and not final, so these can be reassigned; the shown views read them when built.
 */
package com.welvaren.sdk.base.login.style;

/**
 * Colours of the login views.
 */
public class ColorResources {
    public static int dividerColor = 0xffdadada;
    public static int textColor = 0xff1f1f1f;
    public static int hintColor = 0xffa5a5a5;
    public static int linkColor = 0xff34689c;
}
