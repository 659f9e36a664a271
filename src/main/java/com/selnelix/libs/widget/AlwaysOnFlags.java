package com.selnelix.libs.widget;

/**
 * Feature flag that always reports the feature as enabled.
 */
class AlwaysOnFlags {

    /**
     * Retrieves the flag for the feature.
     *
     * @return always true
     */
    static boolean isEnabled() {
        // Constant result, so callers gating on it always take the enabled path.
        return true;
    }
}
