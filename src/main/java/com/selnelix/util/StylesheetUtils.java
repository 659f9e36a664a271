/*
 * Answers layout and color questions from the "stylesheet" map in the React configuration, and
 * each method walks a fixed path of nested keys. Every lookup first goes through getStylesheet,
 * which yields null until the config loader is ready. Each method has its own default for that
 * case and for any exception thrown while walking the path.
 */
package com.selnelix.util;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.provider.ReactServices;

/**
 * Utils for reading keys/values from the Stylesheet
 */
public class StylesheetUtils {

    public static boolean shouldShowAddToCalendar(String classification) {
        ReadableMap stylesheet = getStylesheet();

        if (stylesheet != null) {
            try {
                // ReadableMapUtils.getMap returns an empty map when "classifications" is missing,
                // and the raw getMap on that map returns null, so the next call throws and the
                // catch returns false.
                return ReadableMapUtils.getMap(stylesheet, "classifications")
                        .getMap(classification)
                        .getBoolean("shouldShowAddToCalendar");
            } catch (Exception ex) {
                return false;
            }
        }

        return false;
    }


    public static boolean isWatchLiveGridPortrait(String brand) {
        ReadableMap stylesheet = getStylesheet();

        if (getStylesheet() != null) {
            // The layout value is compared ignoring case, so "Portrait" counts here, unlike the
            // case-sensitive equals in isPdpRecommendationPortrait and isPdpPosterPortrait.
            try {
                //To get the correct parent node under brand
                return ReadableMapUtils.getMap(stylesheet, "sectionNavigations")
                        .getMap(brand).getString("watchLiveGridLayout")
                        .equalsIgnoreCase("portrait");
            } catch (Exception ex) {
                return false;
            }
        }

        return false;
    }

    public static boolean isPdpRecommendationPortrait(String classification) {
        ReadableMap stylesheet = getStylesheet();

        if (stylesheet != null) {
            try {
                return ReadableMapUtils.getMap(stylesheet, "classifications")
                        .getMap(classification)
                        .getString("pdpRecommendationLayout")
                        .equals("portrait");
            } catch (Exception ex) {
                return false;
            }
        }

        return false;
    }

    public static boolean isPdpRecommendationLandscape(String classification) {
        ReadableMap stylesheet = getStylesheet();

        if (getStylesheet() != null) {
            try {
                // The result is the negation of a case-insensitive portrait test, and any missing
                // level or failed lookup gives true, so landscape is the default.
                return !ReadableMapUtils.getMap(stylesheet, "classifications")
                        .getMap(classification)
                        .getString("pdpRecommendationLayout")
                        .equalsIgnoreCase("portrait");
            } catch (Exception ex) {
                return true;
            }
        }
        return true;
    }

    public static boolean isPdpPosterPortrait(String classification) {
        ReadableMap stylesheet = getStylesheet();

        if (stylesheet != null) {
            try {
                // Defaults to true, so a portrait poster is used when the stylesheet or the
                // orientation entry is absent.
                return ReadableMapUtils.getMap(stylesheet, "classifications")
                        .getMap(classification)
                        .getString("pdpPosterImageOrientation")
                        .equals("portrait");
            } catch (Exception ex) {
                return true;
            }
        }

        return true;
    }

    public static String getAgeRatingBadgeColor(String ageRating) {
        ReadableMap ageRatingBadgeColors = getAgeRatingBadgeColors();

        // Returns null when the configuration is not ready, the color table is absent, or the
        // table has no entry for the rating.
        if (ageRatingBadgeColors != null && ageRatingBadgeColors.hasKey(ageRating)) {
            return ageRatingBadgeColors.getString(ageRating);
        }

        return null;
    }

    private static ReadableMap getAgeRatingBadgeColors() {
        ReadableMap stylesheet = getStylesheet();
        if (stylesheet != null && stylesheet.hasKey("ageRatingBadgeColors")) {
            return stylesheet.getMap("ageRatingBadgeColors");
        }
        return null;
    }

    /**
     * Read only after ReactServices reports the configuration is ready. Before that, every lookup in this
     * class falls back to its default.
     */
    private static ReadableMap getStylesheet() {
        if (ReactServices.getConfigLoader().isReady()) {
            return (ReadableMap) ReactServices.getConfigLoader().getValue("stylesheet");
        }
        return null;
    }

    public static boolean isHudFadeOutEnabled() {
        ReadableMap stylesheet = getStylesheet();
        if (stylesheet != null) {
            try {
                // Any failure along player, animation and hudsFadeOut leaves the fade-out enabled.
                return ReadableMapUtils.getMap(stylesheet, "player")
                        .getMap("animation")
                        .getBoolean("hudsFadeOut");
            } catch (Exception ignored) {
                return true;
            }
        }
        return true;
    }
}
