/*
 * Wraps one Context so callers can ask whether a Feature is supported without passing the context
 * each time.
 */
package com.selnelix.util;

import android.content.Context;

import com.selnelix.features.Feature;

public class ContextChecker {
    private Context context;

    public ContextChecker(Context context) {
        this.context = context;
    }

    public boolean isSupported(final Feature feature) {
        return feature.isSupported(context);
    }
}
