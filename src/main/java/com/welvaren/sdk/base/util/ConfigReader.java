/*
 * Loads the welvaren_sdk.properties asset once, as UTF-8, when constructed and answers every
 * lookup from that in-memory copy. If the asset is missing or unreadable, the error is printed and
 * every lookup gives an empty string.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the SDK settings file in the assets, welvaren_sdk.properties.
 */
public class ConfigReader {
    private final Properties settings = new Properties();

    public ConfigReader(Context context) {
        try (InputStream in = context.getAssets().open("welvaren_sdk.properties")) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The value of key, or "" when the file has none. */
    public String read(Context context, String key) {
        return settings.getProperty(key, "");
    }
}
