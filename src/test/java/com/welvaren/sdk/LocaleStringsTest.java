/*
 * Checks that LocaleStrings.get follows the JVM default locale on each call: English text under
 * English, and the key itself under Chinese.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class LocaleStringsTest {
    /**
     * Captured per test instance so restoreLocale can undo the locale change for later tests.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void englishTextUnderEnglishElseTheKey() {
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("Forgot password?", LocaleStrings.get("忘记密码"));
        Locale.setDefault(Locale.CHINA);
        assertEquals("忘记密码", LocaleStrings.get("忘记密码"));
    }
}
