/*
 * Holds one account and converts it to and from JSON and a Bundle under the same four keys, so
 * either form can rebuild the other.
 */
package com.welvaren.sdk.base.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account of the account server: name is its id, userName the name the player logs in with.
 */
public class Account {
    public String name;
    public String userName;
    public String token;
    public boolean guest;

    public static Account fromJson(JSONObject json) {
        Account account = new Account();
        // optString yields an empty string for a missing key, whereas fromBundle's getString
        // yields null.
        account.name = json.optString("name");
        account.userName = json.optString("userName");
        account.token = json.optString("token");
        account.guest = json.optBoolean("guest");
        return account;
    }

    /** Takes guest as a boolean or as the text "true". */
    public static Account fromBundle(Bundle values) {
        Account account = new Account();
        account.name = values.getString("name");
        account.userName = values.getString("userName");
        account.token = values.getString("token");
        // A missing key becomes the text null and so false. parseBoolean ignores case, so TRUE
        // also counts, which covers string values such as a page query's.
        account.guest = Boolean.parseBoolean(String.valueOf(values.get("guest")));
        return account;
    }

    public JSONObject toJson() throws JSONException {
        // JSONObject.put with a null value removes the key, so a null token is left out and
        // fromJson later reads it back as an empty string.
        return new JSONObject().put("name", name).put("userName", userName).put("token", token).put("guest", guest);
    }

    public Bundle toBundle() {
        Bundle values = new Bundle();
        values.putString("name", name);
        values.putString("userName", userName);
        values.putString("token", token);
        values.putBoolean("guest", guest);
        return values;
    }
}
