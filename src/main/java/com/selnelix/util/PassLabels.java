/*
 * Builds localised names and descriptions for passes from the "passClassifications" config map and
 * localiser labels. Each classification entry supplies label keys, which the localiser turns into
 * text. getPassDescription then places that text into a duration template chosen by
 * getPassDurationArray. Missing config or labels lead to an empty string, or for getPassName to
 * the input unchanged.
 */
package com.selnelix.util;

import android.content.res.Resources;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.Localiser;

import eu.sky.atlas.prod.es.R;

import logging.core.Logger;

public class PassLabels {

    /**
     * The match ignores case, so "p1m" also maps to the monthly template. A week is accepted as
     * "P1W" or "P7D". Any other duration, such as "P30D", falls back to the daily template. A null
     * duration throws.
     */
    static int getPassDurationArray(String duration) {
        switch (duration.toUpperCase()) {
            case "P1M":
                return R.array.pass_month;
            case "P1W":
            case "P7D":
                return R.array.pass_week;
            default:
                return R.array.pass_day;
        }
    }

    static String getPassDescription(final int durationArrayStringId, final Resources resources, final String cmsPassClassification) {
        ReadableMap mapClassifications = (ReadableMap) ReactServices.getConfigLoader().getValue("passClassifications");
        if (mapClassifications == null) {
            return "";
        }

        // Unknown classifications use the "DEFAULT" entry.
        String classification = mapClassifications.hasKey(cmsPassClassification) ? cmsPassClassification : "DEFAULT";

        String passNamingLabelKeyString = mapClassifications.getMap(classification).getString("passNameLabelKeyLong");
        String contentTypeLabelKeyString = mapClassifications.getMap(classification).getString("contentTypeLabelKey");

        // An empty string is returned as soon as any config key or label is missing, so callers
        // never get a partly formatted description.
        if (passNamingLabelKeyString == null || contentTypeLabelKeyString == null) {
            return "";
        }

        Localiser localiser = ReactServices.getLocaliser();
        String passNamingString = localiser.getLabel(passNamingLabelKeyString);
        String contentTypeString = localiser.getLabel(contentTypeLabelKeyString);

        if (passNamingString == null || contentTypeString == null) {
            return "";
        }

        String formatted = localiser.getLabelFromArray(resources, durationArrayStringId);
        // The template must take two string arguments, in order the pass name and then the content
        // type.
        return String.format(formatted, passNamingString, contentTypeString);
    }

    /**
     * Unlike getPassDescription, this method has no "DEFAULT" fallback, so an unknown
     * classification gives an empty string.
     */
    public static String getPassNameLabel(String passClassification) {
        ReadableMap passClassifications = (ReadableMap) ReactServices.getConfigLoader().getValue("passClassifications");

        if (passClassifications != null && passClassifications.hasKey(passClassification)) {
            String labelKey = passClassifications.getMap(passClassification).getString("passNameLabelKey");
            if (labelKey != null) {
                String label = ReactServices.getLocaliser().getLabel(labelKey);
                if (label != null) {
                    return label;
                } else {
                    // No string was found for labelKey
                    return "";
                }
            } else {
                // No key found under passNameLabelKey
                return "";
            }
        }
        // No pass classifications
        return "";
    }

    /**
     * Returns the input classification unchanged when config has no entry for it. A configured
     * entry without "passName" gives null.
     */
    public static String getPassName(String assetClassification){
        String passName = assetClassification;
        ReadableMap passClassifications = (ReadableMap) ReactServices.getConfigLoader().getValue("passClassifications");
        if (passClassifications != null && passClassifications.hasKey(assetClassification)) {
            passName = passClassifications.getMap(assetClassification).getString("passName");
        }
        Logger.debug("For the asset classification -" + assetClassification + " the Pass name returned is : " + passName);
        return passName;
    }

}
