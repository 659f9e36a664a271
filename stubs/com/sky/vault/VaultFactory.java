// Stand-in for the SPS client's vault (secure key/value store); kept in the app's SharedPreferences.
package com.sky.vault;

import android.content.Context;
import android.content.SharedPreferences;

import com.sky.sps.vault.VaultApi;

/** Creates the one vault of the process; getInstance fails until create has run. */
public final class VaultFactory {
    private static VaultApi instance;

    private VaultFactory() {
    }

    public static synchronized VaultApi create(String name, Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("vault_" + name, Context.MODE_PRIVATE);
        instance = new VaultApi() {
            @Override
            public String readValue(String key) {
                return preferences.getString(key, null);
            }

            @Override
            public void writeValue(String key, String value) {
                preferences.edit().putString(key, value).commit();
            }
        };
        return instance;
    }

    public static synchronized VaultApi getInstance() {
        if (instance == null) {
            throw new VaultException("Vault not created");
        }
        return instance;
    }
}
