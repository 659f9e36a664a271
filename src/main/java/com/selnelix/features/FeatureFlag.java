package com.selnelix.features;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.sky.atlas.prod.es.R;
import timber.log.Timber;

/**
 * The app's feature flags. Each is read from the "featureToggles" JSON object that the app's
 * configuration stores in the shared preferences (flag name to boolean); a flag it doesn't name
 * keeps its default. The JSON is read once and kept until reset().
 */
public enum FeatureFlag implements Feature {
    FEATURE_PUSH_NOTIFICATION(true);

    private static JSONObject toggles;

    private final boolean enabledByDefault;

    FeatureFlag(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }

    @Override
    public boolean isEnabled(Context context) {
        return readToggles(context).optBoolean(name(), enabledByDefault);
    }

    /** Forgets the toggles read, so the next check reads them again. */
    public static synchronized void reset() {
        toggles = null;
    }

    private static synchronized JSONObject readToggles(Context context) {
        if (toggles == null) {
            String json = context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                    .getString("featureToggles", null);
            try {
                toggles = json == null ? new JSONObject() : new JSONObject(json);
            } catch (JSONException e) {
                Timber.e(e, "Unreadable feature toggles");
                toggles = new JSONObject();
            }
        }
        return toggles;
    }
}
