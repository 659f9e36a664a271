/*
 * Applies the parental-control settings held in remote config. The "parentalAgeRatings" map feeds
 * both age-restriction checks and rating lookups, and "watershedTimings" decides whether the
 * watershed applies. The helpers also hand watershed checks to the React parental PIN module, turn
 * a PIN result into player callbacks, and build the locked-out error. When config values are
 * absent, these helpers mostly fall back to not restricting or to null.
 */
package com.selnelix.util;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.error.DialogAction;
import com.selnelix.player.PlayerCallbacks;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.rnModule.RNParentalPinModule;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

import java.util.HashMap;
import java.util.Map;

public class ParentalControlUtils {

    /**
     * Compares an asset rating with the maximum allowed rating by their ranks in the
     * "parentalAgeRatings" config. A maximum rating of "OFF" never restricts.
     *
     * @param maxRating   the maximum rating allowed
     * @param assetrating the rating of the asset
     * @return true if both ratings are known and the asset rating ranks at or above the maximum, otherwise false
     */
    public static boolean isAgeRestricted(final String maxRating, final String assetrating) {
        // This check does not assume the config value's type, so an absent or non-map value means
        // no restriction.
        Object ageRatingsObject = ReactServices.getConfigLoader().getValue("parentalAgeRatings");

        if (ageRatingsObject instanceof ReadableMap) {
            ReadableMap map = (ReadableMap) ageRatingsObject;

            if (!"OFF".equals(maxRating)) {
                if (bothRatingsValid(map, maxRating, assetrating)) {
                    // For example, with a config map of {"1": "U", "2": "PG", "3": "12"}, a
                    // maximum of "PG" ranks 2 and an asset of "12" ranks 3, and since 3 >= 2 the
                    // asset is restricted.
                    return getRatingRank(map, assetrating) >= getRatingRank(map, maxRating);
                }
            }
        }

        return false;
    }

    public static boolean isWatershedActive() {
        // The watershed counts as active only when at least one timing is configured. A missing
        // value gives false.
        ReadableArray watershedParentalRatings = ((ReadableArray) ReactServices.getConfigLoader().getValue("watershedTimings"));
        return watershedParentalRatings != null && watershedParentalRatings.size() > 0;
    }

    /**
     * Does nothing when no React context can be found for the given context. Otherwise the check
     * and its PIN handling are left to the native parental PIN module.
     */
    public static void checkWatershed(final Context context, RNParentalPinModule.PinSuccessListener pinSuccessListener, String classification, boolean forceCheck) {
        ReactContext rc = ContextUtils.getReactContext(context);
        if (rc != null) {
            rc.getNativeModule(RNParentalPinModule.class).isWatershed(pinSuccessListener, classification, forceCheck);
        }
    }

    /**
     * A wrong PIN dismisses the prompt only when restoreOnPinFail is set. Every other case reports
     * the PIN result, including false.
     */
    public static void applyPinResult(final boolean isPinCorrect, final boolean restoreOnPinFail, final PlayerCallbacks callbacks) {
        if (restoreOnPinFail && !isPinCorrect) {
            callbacks.onParentalPinDismissed();
        } else {
            callbacks.onParentalPinResult(isPinCorrect);
        }
    }

    /**
     * Looks the classification up as a key of the age-ratings map, so it reads in the opposite
     * direction from getRatingRank. Returns null when config or key is missing.
     */
    public static String getAgeRating(final String classification) {
        ReadableMap ageRatings = (ReadableMap) ReactServices.getConfigLoader().getValue("parentalAgeRatings");
        if (ageRatings != null && ageRatings.hasKey(classification)) {
            return ageRatings.getString(classification);
        }
        return null;
    }

    public static ErrorModel lockedOutError() {
        return ErrorModel.builder()
                .messageResId(R.array.parental_pin_locked_out_message)
                .action(DialogAction.ACTION_LOCKED_OUT)
                .build();
    }

    /**
     * Requires both ratings to appear as values in the map, so an unknown rating on either side
     * means no restriction.
     */
    private static boolean bothRatingsValid(final ReadableMap map, final String maxRating, final String ratingForComparison) {
        return ReadableMapUtils.containsValue(map, maxRating) && ReadableMapUtils.containsValue(map, ratingForComparison);
    }

    // The rank is the config key whose value equals the rating
    private static int getRatingRank(final ReadableMap ageRatings, final String currentRating) {
        // The rating is upper-cased before comparison, so the config values must be upper-case to
        // match. Keys must parse as integers, or Integer.valueOf throws. A rating with no match
        // ranks -1.
        String rating = currentRating.toUpperCase();

        HashMap<String, Object> ageRatingMap = ageRatings.toHashMap();
        for (Map.Entry entry : ageRatingMap.entrySet()) {
            if (rating.equals((String) entry.getValue())) {
                return Integer.valueOf(entry.getKey().toString());
            }
        }
        return -1;
    }
}
