package io.realm;

/** Stand-in for Realm's DynamicRealm, as handed to a migration: its schema. */
public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
