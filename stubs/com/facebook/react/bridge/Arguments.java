// Stand-in for React Native's Android bridge (com.facebook.react): plain Java, no JNI or JS engine.
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Arguments {
    private Arguments() {
    }

    /**
     * React Native returns a native, JNI-backed map here; this stub returns a plain Java map, so
     * no native library is needed.
     */
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /**
     * React Native returns a native, JNI-backed array here; this stub returns a plain Java array.
     */
    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A bridge map of the bundle's values (strings, numbers, booleans, nested bundles; others as text). */
    public static WritableMap fromBundle(android.os.Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof android.os.Bundle) {
                map.putMap(key, fromBundle((android.os.Bundle) value));
            } else if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
                put(map, key, value);
            } else {
                // React Native's fromBundle converts arrays and lists into bridge arrays and
                // throws on other types; this stub turns every such value into its toString text
                // instead.
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /** A Bundle of the map's values: texts, numbers (as doubles), booleans, maps as Bundles, arrays as lists. */
    public static android.os.Bundle toBundle(ReadableMap map) {
        if (map == null) {
            return null;
        }
        android.os.Bundle bundle = new android.os.Bundle();
        for (Map.Entry<String, Object> entry : map.toHashMap().entrySet()) {
            putBundle(bundle, entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    private static void putBundle(android.os.Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Number) {
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof Map) {
            android.os.Bundle inner = new android.os.Bundle();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                putBundle(inner, entry.getKey(), entry.getValue());
            }
            bundle.putBundle(key, inner);
        } else if (value instanceof List) {
            bundle.putSerializable(key, new java.util.ArrayList<>((List<?>) value));
        }
    }

    /** Builds a bridge map from plain Java values (Map, List, org.json objects, strings, numbers, booleans, null). */
    public static WritableMap makeNativeMap(Map<String, ?> map) {
        WritableMap result = createMap();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            put(result, entry.getKey(), entry.getValue());
        }
        return result;
    }

    /** Builds a bridge array from plain Java values, as makeNativeMap does. */
    public static WritableArray makeNativeArray(List<?> list) {
        WritableArray result = createArray();
        for (Object value : list) {
            push(result, value);
        }
        return result;
    }

    private static void put(WritableMap map, String key, Object value) {
        Object v = toBridge(value);
        if (v == null) map.putNull(key);
        else if (v instanceof Boolean) map.putBoolean(key, (Boolean) v);
        else if (v instanceof Number) map.putDouble(key, ((Number) v).doubleValue());
        else if (v instanceof String) map.putString(key, (String) v);
        else if (v instanceof ReadableMap) map.putMap(key, (ReadableMap) v);
        else map.putArray(key, (ReadableArray) v);
    }

    private static void push(WritableArray array, Object value) {
        Object v = toBridge(value);
        if (v == null) array.pushNull();
        else if (v instanceof Boolean) array.pushBoolean((Boolean) v);
        else if (v instanceof Number) array.pushDouble(((Number) v).doubleValue());
        else if (v instanceof String) array.pushString((String) v);
        else if (v instanceof ReadableMap) array.pushMap((ReadableMap) v);
        else array.pushArray((ReadableArray) v);
    }

    @SuppressWarnings("unchecked")
    private static Object toBridge(Object value) {
        if (value == JSONObject.NULL) return null;
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
                || value instanceof ReadableMap || value instanceof ReadableArray) return value;
        if (value instanceof Map) return makeNativeMap((Map<String, ?>) value);
        if (value instanceof List) return makeNativeArray((List<?>) value);
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            WritableMap map = createMap();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(map, key, json.opt(key));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            WritableArray array = createArray();
            for (int i = 0; i < json.length(); i++) {
                push(array, json.opt(i));
            }
            return array;
        }
        throw new IllegalArgumentException("Cannot pass " + value.getClass().getName() + " over the bridge");
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }

    static Dynamic dynamic(final Object value) {
        return new Dynamic() {
            @Override public boolean isNull() { return value == null; }
            @Override public ReadableArray asArray() { return (ReadableArray) value; }
        };
    }
}
