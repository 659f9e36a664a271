// Stand-in for Realm (an in-memory store); see README, Stand-ins.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Realm's RealmObjectSchema: field names and types. */
public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        return this;
    }
}
