// Stand-in for Realm (an in-memory store); see README, Stand-ins.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Realm's RealmSchema: the object schemas by class name. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> schemas = new HashMap<>();

    public RealmObjectSchema get(String className) {
        return schemas.get(className);
    }
}
