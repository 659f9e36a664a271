/*
 * Converts one parsed JSON value to the Java type of a native method parameter. JSON objects and
 * arrays are first turned into plain Java maps and lists, recursively, and then into bridge maps
 * and arrays. Numbers are narrowed to int or double. JSON null becomes false or zero for
 * primitives and null for anything else.
 */
package com.selnelix.start;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Turns JSON arguments into the values a native module method takes, as the JS bridge does. */
final class JsValues {

    private JsValues() {
    }

    static Object toJava(Object json, Class<?> type) throws JSONException {
        if (json == JSONObject.NULL) {
            // Primitive parameters cannot hold null, so a null or missing argument becomes false,
            // 0 or 0d. Boxed types such as Integer, and String, get null.
            return type == boolean.class ? false : type == int.class ? 0 : type == double.class ? 0d : null;
        }
        if (ReadableMap.class.isAssignableFrom(type)) {
            return Arguments.makeNativeMap(map((JSONObject) json));
        }
        if (ReadableArray.class.isAssignableFrom(type)) {
            return Arguments.makeNativeArray(list((JSONArray) json));
        }
        if (type == int.class || type == Integer.class) {
            // intValue truncates toward zero, so 2.9 gives 2. A non-number argument throws
            // ClassCastException.
            return ((Number) json).intValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) json).doubleValue();
        }
        // A String parameter takes the text form of any value, so 5 becomes "5". Every other type
        // gets the parsed value unchanged.
        return type == String.class ? json.toString() : json;
    }

    private static Map<String, Object> map(JSONObject object) throws JSONException {
        // LinkedHashMap keeps the keys in the order the JSONObject iterates them.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(object.get(key)));
        }
        return map;
    }

    private static List<Object> list(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(plain(array.get(i)));
        }
        return list;
    }

    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return map((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return list((JSONArray) value);
        }
        // Nested JSON null becomes Java null, so makeNativeMap and makeNativeArray get a null
        // entry rather than the NULL marker object.
        return value == JSONObject.NULL ? null : value;
    }
}
