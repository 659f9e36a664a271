/*
 * Reads typed values out of React Native bridge maps, and converts bridge maps and arrays to
 * org.json objects and Java lists. Each typed getter first checks with hasTypedKey that the key
 * exists and holds the expected ReadableType. When it does not, a required lookup throws
 * ConverterException carrying the key, and an optional one returns a fallback: false, "", null,
 * Double.MIN_VALUE, an int marker, or an empty map or array. The short overloads delegate to the
 * longer ones with required set to false. Because the empty map and array are returned for absent
 * nested values, the first step of a chained lookup needs no null check.
 */
package com.selnelix.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.selnelix.data.error.ConverterException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ReadableMap utils
 */
public final class ReadableMapUtils {

    public static boolean getBoolean(@NonNull ReadableMap map, @NonNull final String key) throws ConverterException {
        return getBoolean(map, key, false);
    }

    /**
     * A key holding another type counts as absent, so a string "true" gives false, or throws when
     * isRequired is set. An explicit null value has type Null and is treated the same way.
     */
    public static boolean getBoolean(@NonNull ReadableMap map, @NonNull final String key, boolean isRequired) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.Boolean)) {
            return map.getBoolean(key);
        }
        if (isRequired) {
            throw new ConverterException(key);
        } else {
            return false;
        }
    }

    public static String getString(@NonNull ReadableMap map, String key) throws ConverterException {
        return getString(map, key, false);
    }

    /**
     * The value is trimmed, so "  abc " yields "abc". An absent optional key also yields "", so
     * the caller cannot tell a blank value from a missing key.
     */
    public static String getString(@NonNull ReadableMap map, @NonNull final String key, boolean isRequired) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.String)) {
            return map.getString(key).trim();
        }
        if (isRequired) {
            throw new ConverterException(key);
        } else {
            return "";
        }
    }

    /**
     * As getString, but an absent or non-string value gives null instead of "".
     */
    @Nullable
    public static String getNullableString(@NonNull ReadableMap map, @NonNull final String key, boolean isRequired) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.String)) {
            return map.getString(key).trim();
        }
        if (isRequired) {
            throw new ConverterException(key);
        }
        return null;
    }

    public static double getDouble(@NonNull ReadableMap map, String key) throws ConverterException {
        return getDouble(map, key, false);
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number, so
     * a caller checking for a value below zero will not detect an absent key.
     */
    public static double getDouble(@NonNull ReadableMap map, @NonNull final String key, boolean isRequired) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.Number)) {
            return map.getDouble(key);
        }
        if (isRequired) {
            throw new ConverterException(key);
        } else {
            return Double.MIN_VALUE;
        }
    }

    /**
     * Integer.MIN_VALUE marks an absent value here and in getInt(map, key); getInt(map, key, int) lets the caller pick
     * the marker.
     */
    public static int getInt(@NonNull ReadableMap map, @NonNull final String key, boolean required) throws ConverterException {
        return getInt(map, key, required, Integer.MIN_VALUE);
    }

    public static int getInt(@NonNull ReadableMap map, @NonNull final String key) throws ConverterException {
        return getInt(map, key, false, Integer.MIN_VALUE);
    }

    public static int getInt(@NonNull ReadableMap map, @NonNull final String key, int defaultValue) throws ConverterException {
        return getInt(map, key, false, defaultValue);
    }

    /**
     * The bridge has a single Number type, so any numeric value passes this check, fractional ones
     * included.
     */
    public static int getInt(@NonNull ReadableMap map, @NonNull final String key, boolean required, final int defaultValue) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.Number)) {
            return map.getInt(key);
        }
        if (required) {
            throw new ConverterException(key);
        } else {
            return defaultValue;
        }
    }

    public static ReadableMap getMap(@NonNull ReadableMap map, @NonNull final String key) throws ConverterException {
        return getMap(map, key, false);
    }

    /**
     * The empty map from an absent optional key answers hasKey with false, so the typed getters in
     * this class fall back to their defaults on it, while its raw getMap and getString return
     * null.
     */
    public static ReadableMap getMap(@NonNull ReadableMap map, @NonNull final String key, boolean required) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.Map)) {
            return map.getMap(key);
        }
        if (required) {
            throw new ConverterException(key);
        } else {
            return emptyReadableMap();
        }
    }

    public static ReadableArray getArray(@NonNull ReadableMap map, @NonNull final String key) throws ConverterException {
        return getArray(map, key, false);
    }

    /**
     * An absent optional key gives an array of size 0, so index loops over the result do nothing.
     */
    public static ReadableArray getArray(@NonNull ReadableMap map, @NonNull final String key, boolean required) throws ConverterException {
        if (hasTypedKey(map, key, ReadableType.Array)) {
            return map.getArray(key);
        }
        if (required) {
            throw new ConverterException(key);
        } else {
            return emptyReadableArray();
        }
    }

    /**
     * A null map yields false rather than throwing, so getters handed null follow the optional or
     * required path. Comparing the type also rejects keys whose value is an explicit null.
     */
    public static boolean hasTypedKey(@Nullable ReadableMap map, @NonNull final String key, @NonNull ReadableType type) {
        return map != null && map.hasKey(key) && map.getType(key) == type;
    }

    /**
     * Recursively copies every entry into an org.json.JSONObject. Numbers always go through getDouble, so an
     * integer 3 is stored as the double 3.0.
     */
    public static org.json.JSONObject toJsonObject(ReadableMap map) throws org.json.JSONException {
        org.json.JSONObject jsonObj = new org.json.JSONObject();
        ReadableMapKeySetIterator iter = map.keySetIterator();
        while (iter.hasNextKey()) {
            String key = iter.nextKey();
            ReadableType type = map.getType(key);
            switch (type) {
                // org.json removes a key when it is put with null, so Null entries do not appear
                // in the resulting object.
                case Null:jsonObj.put(key, (Object) null);break;
                case Boolean:jsonObj.put(key, map.getBoolean(key));break;
                case Number:jsonObj.put(key, map.getDouble(key));break;
                case String:jsonObj.put(key, map.getString(key));break;
                case Map:jsonObj.put(key, toJsonObject(map.getMap(key)));break;
                case Array:jsonObj.put(key, toJsonArray(map.getArray(key)));break;
                // A type outside the six handled cases is skipped and gets no entry.
                default:
                    break;
            }
        }
        return jsonObj;
    }

    public static org.json.JSONArray toJsonArray(ReadableArray array) throws org.json.JSONException {
        org.json.JSONArray jsonArr = new org.json.JSONArray();
        for (int i = 0; i < array.size(); i++) {
            ReadableType type = array.getType(i);
            switch (type) {
                // Unlike the object case, a JSONArray keeps the null at index i, so positions
                // match the source array.
                case Null: jsonArr.put(i, (Object) null);break;
                case Boolean: jsonArr.put(i, array.getBoolean(i));break;
                case Number: jsonArr.put(i, array.getDouble(i));break;
                case String: jsonArr.put(i, (Object) array.getString(i));break;
                case Map: jsonArr.put(i, toJsonObject(array.getMap(i)));break;
                case Array: jsonArr.put(i, toJsonArray(array.getArray(i)));break;
                default: break;
            }
        }
        return jsonArr;
    }

    /**
     * Only top-level values are compared, using equals on the toHashMap result. A string nested
     * inside a child map is not found, and a number such as 3 never matches the string "3".
     */
    public static boolean containsValue(ReadableMap readableMap, String value) {
        if (readableMap != null) {
            return readableMap.toHashMap().containsValue(value);
        }
        return false;
    }

    public static List<Long> toLongList(ReadableArray readableArray) {
        List<Long> outList = new ArrayList<>();
        try {
            // The bridge list is cast without a check, so a non-string element only fails when the
            // loop assigns it to inString; that ClassCastException returns an empty list instead
            // of a partial one. For ["12", "7"] the result is [12, 7]. A string that is not a
            // decimal long throws NumberFormatException out of this method.
            for (String inString : (ArrayList<String>) (Object) readableArray.toArrayList()) {
                outList.add(Long.valueOf(inString));
            }
            return outList;
        } catch (ClassCastException e) {
            timber.log.Timber.e("Error reading id of item to delete");
            return Collections.emptyList();
        }
    }

    public static List<ReadableMap> toReadableMapList(ReadableArray readableArray) {
        List<ReadableMap> outList = new ArrayList<>();
        // A ClassCastException while collecting elements gives an empty list and drops any maps
        // already read.
        try {
            for (int i = 0; i < readableArray.size(); ++i) {
                outList.add(readableArray.getMap(i));
            }
            return outList;
        } catch (ClassCastException e) {
            timber.log.Timber.e("Error reading list of readable maps");
            return Collections.emptyList();
        }
    }

    /**
     * Empty map returned by getMap for an optional key that is absent or not a map. Its toHashMap
     * is an empty HashMap.
     */
    private static ReadableMap emptyReadableMap() {
        return new ReadableMap(){
            @Override
            public boolean hasKey(String name) {
                // Because hasKey is false for every key, hasTypedKey is false on this map, which
                // sends nested typed getters to their fallbacks.
                return false;
            }

            @Override
            public boolean isNull(String name) {
                return false;
            }

            @Override
            public boolean getBoolean(String name) {
                return false;
            }

            @Override
            public double getDouble(String name) {
                return 0;
            }

            @Override
            public int getInt(String name) {
                return 0;
            }

            @Override
            public String getString(String name) {
                return null;
            }

            @Nullable
            @Override
            public ReadableArray getArray(String name) {
                return null;
            }

            @Override
            public Dynamic getDynamic(String name) {
                return null;
            }

            @Override
            public ReadableType getType(String name) {
                return null;
            }

            @Override
            public ReadableMapKeySetIterator keySetIterator() {
                return null;
            }

            @Nullable
            @Override
            public ReadableMap getMap(String name) {
                return null;
            }

            @Override
            public HashMap<String, Object> toHashMap() {
                return new HashMap<>();
            }

            @Override
            public Iterator<Map.Entry<String, Object>> getEntryIterator() {
                return null;
            }
        };
    }

    /**
     * Empty array returned by getArray for an optional key. Its size is 0, so index loops over it
     * do nothing, and toArrayList is empty.
     */
    private static ReadableArray emptyReadableArray() {
        return new ReadableArray(){
            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean isNull(int index) {
                return false;
            }

            @Override
            public boolean getBoolean(int index) {
                return false;
            }

            @Override
            public double getDouble(int index) {
                return 0;
            }

            @Override
            public int getInt(int index) {
                return 0;
            }

            @Override
            public String getString(int index) {
                return null;
            }

            @Override
            public ReadableArray getArray(int index) {
                return null;
            }

            @Override
            public ReadableMap getMap(int index) {
                return null;
            }

            @Override
            public Dynamic getDynamic(int index) {
                return null;
            }

            @Override
            public ReadableType getType(int index) {
                return null;
            }

            @Override
            public ArrayList<Object> toArrayList() {
                // An empty list here makes toLongList on this array return an empty list.
                return new ArrayList<>();
            }
        };
    }
}
