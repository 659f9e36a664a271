package com.selnelix;

/**
 * Build-time settings of the app. Label variant mode (labels carrying "#variant -" markers) is a
 * test build setting; this build has it off.
 */
public final class AppConfig {

    private static final boolean LABEL_VARIANT_MODE = false;
    private static final String LABEL_VARIANT = "";

    private AppConfig() {
    }

    public static boolean isLabelVariantMode() {
        return LABEL_VARIANT_MODE;
    }

    public static String getLabelVariant() {
        return LABEL_VARIANT;
    }
}
