/*
 * Resolves localised labels from a static in-memory map first and from Realm LocalisedLabel
 * records second, falling back to a caller-given value. In label-variant mode a label containing
 * "#" plus the configured variant is cut down to the text after that marker and " -"; outside that
 * mode a missing label comes back as the fallback prefixed with "**".
 */
package com.selnelix.react;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.react.bridge.ReactContext;
import com.selnelix.AppConfig;
import com.selnelix.localisation.LocalisedLabel;

import logging.core.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.HashMap;

public class LabelLocaliser implements Localiser {

    /**
     * Static, so every instance shares one cache; initialise resets it to empty and clear sets it
     * to null, after which lookups go straight to Realm.
     */
    private static HashMap<String, String> labelCache;
    private Context appContext;

    @Override
    public void initialise(Context context, ReactContext reactContext,
                            final LocaliserCallback callback) {
        appContext = context;
        labelCache = new HashMap<>();
        callback.onLocaliserInitialised();
    }

    @Override
    public void setLabels(HashMap<String, String> labels) {
        labelCache = labels;
    }

    @Override
    public void clear() {
        labelCache = null;
    }

    @Override
    public String getLabel(final String key) {
        // Outside variant mode a missing key comes back as "**" plus the key; in variant mode the
        // empty fallback turns a miss into null.
        final String result = lookupLabel(key, AppConfig.isLabelVariantMode() ? "" : key);

        if (result.isEmpty()) {
            return null;
        } else {
            return result;
        }
    }

    @Override
    public String getLabelOrKey(String key) {
        return lookupLabel(key, key);
    }

    @Override
    public String getLabelFromPair(final String[] keyValuePair) {
        // The array must hold at least two entries: the key first and the fallback second.
        return lookupLabel(keyValuePair[0], keyValuePair[1]);
    }

    @Override
    public String getLabelFromArray(final Resources resources, final int arrayId) {
        return getLabelFromPair(resources.getStringArray(arrayId));
    }

    private String lookupLabel(final String key, final String fallback) {
        // A cached value is returned even if empty, unlike Realm values, which must be non-empty
        // to be used.
        if (labelCache != null && labelCache.containsKey(key)) {
            return resolveLabelVariant(labelCache.get(key));
        }

        try {
            return lookupRealmLabel(key, fallback);
        } catch (final IllegalStateException ex) {
            // re-initialise Realm with the default configuration and try again.
            Logger.logError(ex, "Exception reading realm label");
            // On IllegalStateException Realm is re-initialised with a default configuration at
            // schema version 3 and the query is retried once; a second failure propagates to the
            // caller.
            Realm.init(appContext);
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(3L).build());
            return lookupRealmLabel(key, fallback);
        }
    }

    private String resolveLabelVariant(final String label) {
        final String lbLabel = "#" + AppConfig.getLabelVariant();

        if (AppConfig.isLabelVariantMode() && label.contains(lbLabel)) {
             return extractFallbackLabel(label, lbLabel);
        }
        return label;
    }

    private String lookupRealmLabel(final String key, final String fallback)
            throws IllegalStateException {
        final Realm realm = Realm.getDefaultInstance();
        try {
            final RealmQuery<LocalisedLabel> result = realm
                    .where(LocalisedLabel.class).equalTo("key", key);

            if (result != null
                    && result.findFirst() != null
                    && result.findFirst().getValue() != null
                    && !result.findFirst().getValue().isEmpty()) {
                return resolveLabelVariant(result.findFirst().getValue());
            }
        } finally {
            // Closed in finally so the instance is released on every return path.
            realm.close();
        }

        return AppConfig.isLabelVariantMode() ? resolveLabelVariant(fallback) : "**" + fallback;
    }

    private String extractFallbackLabel(final String labelVariant, final String lbString) {
        try {
            Logger.logDebug("Label not found. Fallback is %s", labelVariant);
            // For example, with variant "B" the label "Hi #B - Hello" splits into "Hi " and "
            // Hello", giving "Hello"; if " -" does not follow the marker, parts[1] throws and the
            // empty string is returned.
            String[] parts = labelVariant.split(lbString + " -");
            return parts[1].trim();
        } catch (Exception e) {
            Logger.logError(e, "Some problem with finding label. Fallback is %s", labelVariant);
            return "";
        }
    }
}
