package com.selnelix.data.converter;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.error.ConverterException;
import com.selnelix.util.ReadableArrayUtilsKt;

import java.util.ArrayList;

/**
 * Reads the content restrictions (a list of names) of a content map; none when the key is absent.
 */
public final class ContentRestrictionsMapper {

    private ContentRestrictionsMapper() {
    }

    public static ArrayList<String> fromMap(ReadableMap map) throws ConverterException {
        return ReadableArrayUtilsKt.getStringArrayList(map, "contentRestrictions");
    }
}
