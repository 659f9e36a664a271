/*
 * Builds a JSON object of the analytics settings from string resources and the installed package
 * info, stored under the three public key names.
 */
package com.selnelix.corecomponents.util.config;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import eu.sky.atlas.prod.es.R;

/**
 * The app's playback analytics settings: the Conviva customer key and gateway, and the app version
 * the sessions are reported with.
 */
public final class AnalyticsConfig {

    public static final String KEY_CLIENT_KEY = "clientKey";
    public static final String KEY_GATEWAY_URL = "gatewayUrl";
    public static final String KEY_APP_VERSION = "appVersion";

    private AnalyticsConfig() {
    }

    /**
     * Builds a new object on each call; callers read it with the KEY_ constants.
     */
    public static JSONObject load(Context context) {
        JSONObject config = new JSONObject();
        try {
            config.put(KEY_CLIENT_KEY, context.getString(R.string.conviva_customer_key));
            config.put(KEY_GATEWAY_URL, context.getString(R.string.conviva_gateway_url));
            config.put(KEY_APP_VERSION, appVersion(context));
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of load need no try block.
            throw new IllegalStateException(e);
        }
        return config;
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version is reported when the package info cannot be read.
            return "";
        }
    }
}
