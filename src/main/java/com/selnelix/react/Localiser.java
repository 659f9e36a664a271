/*
 * Declares how label text is looked up: initialise with a callback told when labels are ready,
 * load a key-to-text map with setLabels, read labels by key, pair or resource array, and clear
 * them.
 */
package com.selnelix.react;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.react.bridge.ReactContext;

import java.util.HashMap;

/**
 * Gives the display text of a label key.
 */
public interface Localiser {

    void initialise(Context context, ReactContext reactContext, LocaliserCallback callback);

    void setLabels(HashMap<String, String> labels);

    void clear();

    String getLabel(String key);

    String getLabelOrKey(String key);

    String getLabelFromPair(String[] keyValuePair);

    String getLabelFromArray(Resources resources, int arrayId);
}
