package com.selnelix.data.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

/**
 * Reads the shape of a catalogue answer from JS: its items are in the "result" array.
 */
public final class CatalogResponseUtils {

    public static final String KEY_RESULT = "result";

    private CatalogResponseUtils() {
    }

    public static boolean isEmptyResponse(ReadableMap response) {
        if (response == null || !response.hasKey(KEY_RESULT) || response.getType(KEY_RESULT) != ReadableType.Array) {
            return true;
        }
        ReadableArray result = response.getArray(KEY_RESULT);
        return result == null || result.size() == 0;
    }
}
