/*
 * Receives JS's configuration, labels and feature toggles and hands each to the native side.
 * setConfig stores the map in the config loader and then tells the app the config has loaded.
 * setLabels copies the string entries into a plain map for the localiser. setFeatureToggles saves
 * the JSON to shared preferences, then clears the cached flag and autoplay answers.
 */
package com.selnelix.react.rnModule;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.selnelix.ApplicationModule;
import com.selnelix.NowTVApp;
import com.selnelix.features.FeatureFlag;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactEventHandler;

import java.util.HashMap;

import eu.sky.atlas.prod.es.R;

/**
 * Where JS hands the native side its configuration, its display labels and its feature toggles.
 */
public class RNConfigModule extends ReactContextBaseJavaModule {

    public RNConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNConfigModule";
    }

    @ReactMethod
    public void setConfig(ReadableMap config) {
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(config);
        // Runs after the store, so code reacting to onConfigLoaded already finds the new map in
        // the config loader.
        NowTVApp.get(getReactApplicationContext()).onConfigLoaded();
    }

    /**
     * Only string values are kept as labels.
     */
    @ReactMethod
    public void setLabels(ReadableMap labels) {
        HashMap<String, String> labelMap = new HashMap<>();
        ReadableMapKeySetIterator iterator = labels.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Numbers, booleans, arrays and nested maps are dropped, so {a: "x", b: 2} yields only
            // a mapped to "x".
            if (labels.getType(key) == ReadableType.String) {
                labelMap.put(key, labels.getString(key));
            }
        }
        ReactServices.getLocaliser().setLabels(labelMap);
    }

    /**
     * Stores the feature toggles JSON where the feature switches read it, and forgets the answers
     * given from the earlier toggles.
     */
    @ReactMethod
    public void setFeatureToggles(String featureTogglesJson) {
        Context context = getReactApplicationContext();
        // commit writes before returning, unlike apply, so the JSON is stored before the flag and
        // autoplay caches below are cleared.
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                .edit().putString("featureToggles", featureTogglesJson).commit();
        FeatureFlag.reset();
        ApplicationModule.getAutoPlaySwitchRepository(context).clearCache();
    }
}
