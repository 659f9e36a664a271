/*
 * Reads optional string values from a nested React Native map under a caller-given key.
 * getClassification returns null when the map, the key or its "classification" entry is missing.
 * getContentTypeLabel resolves a "contentTypeLabelKey" entry through the shared localiser.
 */
package com.selnelix.datalayer.metadata;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.provider.ReactServices;

public class MetadataLabelReader {

    public String getClassification(ReadableMap readableMap, String key) {
        String classification = null;

        if(readableMap != null) {
            ReadableMap reactClassification = readableMap.hasKey(key) && !readableMap.isNull(key) ? readableMap.getMap(key) : null;
            if (reactClassification != null && reactClassification.hasKey("classification")) {
                classification = reactClassification.getString("classification");
            }
        }

        return classification;
    }

    public String getContentTypeLabel(ReadableMap readableMap, String key) {
        // Defaults to a single space rather than null, so callers get a non-null label when the
        // map, the nested map or its label key is absent.
        String label = " ";

        if(readableMap != null) {
            ReadableMap reactLabel = readableMap.hasKey(key) && !readableMap.isNull(key) ? readableMap.getMap(key) : null;
            String labelKey = reactLabel != null && reactLabel.hasKey("contentTypeLabelKey") ? reactLabel.getString("contentTypeLabelKey") : null;
            if (labelKey != null) {
                label = ReactServices.getLocaliser().getLabel(labelKey);
            }
        }

        return label;
    }

}
