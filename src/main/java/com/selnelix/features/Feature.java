package com.selnelix.features;

import android.content.Context;

/**
 * A feature that the app's configuration turns on or off.
 */
public interface Feature {

    boolean isEnabled(Context context);
}
