package com.selnelix.downloads.database.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

class DownloadsMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmObjectSchema schema = realm.m().a("Download");
        if (schema == null) return;

        if (oldVersion < 2) {
            schema.a("errorCode", String.class);
        }
        if (oldVersion < 3) {
            schema.a("channelName", String.class);
        }
        if (oldVersion < 4) {
            schema.a("status");
        }
        if (oldVersion < 5) {
            schema.a("endpoint", String.class);
            schema.a("cast", String.class);
            schema.a("genres", String.class);
            schema.a("directors", String.class);
            schema.a("yearOfRelease", String.class);
            schema.a("starRating", float.class);
            schema.a("channelLogoUrlAlt", String.class);
            schema.a("portraitImageUrl", String.class);
        }
        if (oldVersion < 6) {
            schema.a("seriesEndpoint", String.class);
            schema.a("seriesUuid", String.class);
        }
        if (oldVersion < 7) {
            schema.a("playerTitleForEpisode", String.class);
        }
        if (oldVersion < 8) {
            schema.a("startOfCredits", double.class);
        }
        if (oldVersion < 9) {
            schema.a("startTime", double.class);
        }
    }

    /**
     * All instances are equal, so configurations built by separate factories compare equal. Realm
     * refuses to open one file with differing configurations.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof DownloadsMigration;
    }

    @Override
    public int hashCode() {
        return 32;
    }
}
