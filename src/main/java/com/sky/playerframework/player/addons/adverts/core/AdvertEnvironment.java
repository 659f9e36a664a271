package com.sky.playerframework.player.addons.adverts.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's store of played advert breaks: one set of break entries per stream cache key, kept in
 * shared preferences.
 */
public class AdvertEnvironment implements AdvertConfigSource {

    private static final String PREFERENCES = "played_adverts";

    private final SharedPreferences preferences;

    public AdvertEnvironment(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void savePlayedAdverts(String cacheKey, String storeEntry) {
        Set<String> entries = new HashSet<>(preferences.getStringSet(cacheKey, new HashSet<String>()));
        entries.add(storeEntry);
        preferences.edit().putStringSet(cacheKey, entries).apply();
    }

}
