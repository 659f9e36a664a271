package com.selnelix.features;

import android.content.Context;

/**
 * A feature of the app that the feature toggles switch on or off.
 */
public interface Feature {

    boolean isSupported(Context context);

    boolean isEnabled(Context context);
}
