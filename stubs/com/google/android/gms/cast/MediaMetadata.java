// Stand-in for the Google Cast SDK (not served by the registry): typed key/value metadata and images of a media item.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaMetadata {

    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
    public static final String KEY_STUDIO = "com.google.android.gms.cast.metadata.STUDIO";

    private static final String PREFIX = "com.google.android.gms.cast.metadata.";

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    /**
     * This stub lets any key take a value of any type, and its getters give null or 0 when the
     * type does not match. The Cast SDK's MediaMetadata instead throws IllegalArgumentException
     * when a well-known key is put or read as the wrong type.
     */
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /** 0 when the key is absent or holds another type. */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    /** 0 when the key is absent or holds another type. */
    public double getDouble(String key) {
        Object value = values.get(key);
        return value instanceof Double ? (Double) value : 0d;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    public List<WebImage> getImages() {
        return images;
    }

    public boolean hasImages() {
        return !images.isEmpty();
    }

    /** The well-known keys under their short names ("title"), the others as they are, and "images". */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String key = entry.getKey().startsWith(PREFIX)
                        ? entry.getKey().substring(PREFIX.length()).toLowerCase() : entry.getKey();
                json.put(key, entry.getValue());
            }
            if (!images.isEmpty()) {
                JSONArray array = new JSONArray();
                for (WebImage image : images) {
                    array.put(image.toJson());
                }
                json.put("images", array);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
