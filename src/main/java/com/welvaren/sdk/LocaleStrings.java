/*
 * Looks a text up by its key in the table for the default locale's language. The table is kept in
 * static state and reloaded only when that language changes.
 */
package com.welvaren.sdk;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * The SDK's texts, keyed by their Chinese wording. The table of the device language comes from
 * lang/&lt;language&gt;.properties in the jar; a key with no text there is shown as it is.
 */
public class LocaleStrings {
    private static String tableLanguage;
    private static Properties table;

    public static synchronized String get(String key) {
        String language = Locale.getDefault().getLanguage();
        // A locale switch at run time takes effect on the next lookup, because the cached language
        // no longer matches.
        if (!language.equals(tableLanguage)) {
            table = new Properties();
            try (InputStream in = LocaleStrings.class.getResourceAsStream("/lang/" + language + ".properties")) {
                if (in != null) {
                    table.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even after a failed or missing load, so the file is not tried again until the
            // language changes.
            tableLanguage = language;
        }
        return table.getProperty(key, key);
    }
}
