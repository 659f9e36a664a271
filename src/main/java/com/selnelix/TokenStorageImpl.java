/*
 * Stores the account's tokens as strings in the private SharedPreferences file "app_config2", one
 * entry per key.
 */
package com.selnelix;

import android.content.Context;
import android.content.SharedPreferences;

import com.sky.skyid.TokenStorage;

/**
 * The app's private key/value store for the signed-in account's cached tokens.
 */
public class TokenStorageImpl implements TokenStorage {
    private final SharedPreferences preferences;

    public TokenStorageImpl(Context context) {
        preferences = context.getSharedPreferences("app_config2", Context.MODE_PRIVATE);
    }

    @Override
    public String getValue(String key) {
        // A key that was never stored, or has been removed, reads as null.
        return preferences.getString(key, null);
    }

    @Override
    public void putValue(String key, String token) {
        // apply() writes to disk in the background, yet later reads in this process see the new
        // value at once.
        preferences.edit().putString(key, token).apply();
    }

    @Override
    public void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
