package io.realm;

/** Stand-in for Realm's RealmMigration (an in-memory store starts empty, so it never has to migrate). */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
