/*
 * Keeps accounts in the private welvaren_accounts preferences file. Each account is stored as JSON
 * text under its name, and a copy of the last login sits under lastLoginKey, so one account can
 * fill two entries. Reads parse the JSON back and give null for a missing or unreadable entry.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.sdk.base.model.Account;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The saved accounts, as JSON under their name, and the last login under lastLoginKey.
 */
public class AccountSharedPreference {
    public static String lastLoginKey = "welvaren_last_login";
    private final SharedPreferences preferences;

    public AccountSharedPreference(Context context) {
        preferences = context.getSharedPreferences("welvaren_accounts", Context.MODE_PRIVATE);
    }

    /** Saves account under key; null removes the entry. */
    public void put(Account account, String key) {
        try {
            // Putting a null string is how Android SharedPreferences removes a key; apply writes
            // to disk in the background.
            preferences.edit().putString(key, account == null ? null : account.toJson().toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Account get(String key) {
        try {
            String json = preferences.getString(key, null);
            return json == null ? null : Account.fromJson(new JSONObject(json));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(Account account) {
        put(null, account.name);
    }

    /** Every saved account, the last login entry aside. */
    public ArrayList getAccounts() {
        ArrayList accounts = new ArrayList();
        // The map from getAll has no set order, so the list order can differ between calls.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!lastLoginKey.equals(entry.getKey())) {
                accounts.add(get(entry.getKey()));
            }
        }
        return accounts;
    }

    /**
     * Matches on userName rather than the stored key, and returns the first match or null; every
     * element must be an Account.
     */
    public static Account findAccount(ArrayList accounts, String userName) {
        for (Object account : accounts) {
            if (((Account) account).userName.equals(userName)) {
                return (Account) account;
            }
        }
        return null;
    }
}
