package com.selnelix;

import android.content.Context;

import com.selnelix.domain.AppSettings;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ConfigLoader;
import com.selnelix.util.AppPreferences;

/**
 * The app configuration's settings as the playback and details code reads them: playback is
 * allowed only when the configuration JS sent says so ("settings" -> "playbackAllowed" true); the
 * region is the one kept in the user's preferences.
 */
public class ConfigProvider {

    private final AppSettings appSettings;

    public ConfigProvider(Context context) {
        AppPreferences preferences = new AppPreferences(context.getApplicationContext());
        ConfigLoader config = ReactServices.getErrorReporter();
        appSettings = new AppSettings() {
            @Override
            public boolean isPlaybackAllowed() {
                return Boolean.TRUE.equals(config.getSettingsConfig("playbackAllowed"));
            }

            @Override
            public String getRegion() {
                return preferences.getRegion();
            }
        };
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }
}
