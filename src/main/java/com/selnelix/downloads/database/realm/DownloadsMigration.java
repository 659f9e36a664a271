/*
 * Upgrades the stored Download schema step by step from any older version up to version 9, the
 * schema version set in RealmOperationFactory.
 */
package com.selnelix.downloads.database.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;

class DownloadsMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmObjectSchema schema = realm.getSchema().get("Download");
        // With no Download class in the schema there is nothing to migrate.
        if (schema == null) return;

        // Each block runs when the old version is below its step, so the steps add up: a store at
        // version 4 gets the fields of steps 5 through 9 in order, while a store at version 1 also
        // gains errorCode and channelName and loses status.
        if (oldVersion < 2) {
            schema.addField("errorCode", String.class);
        }
        if (oldVersion < 3) {
            schema.addField("channelName", String.class);
        }
        if (oldVersion < 4) {
            schema.removeField("status");
        }
        if (oldVersion < 5) {
            schema.addField("endpoint", String.class);
            schema.addField("cast", String.class);
            schema.addField("genres", String.class);
            schema.addField("directors", String.class);
            schema.addField("yearOfRelease", String.class);
            schema.addField("starRating", float.class);
            schema.addField("channelLogoUrlAlt", String.class);
            schema.addField("portraitImageUrl", String.class);
        }
        if (oldVersion < 6) {
            schema.addField("seriesEndpoint", String.class);
            schema.addField("seriesUuid", String.class);
        }
        if (oldVersion < 7) {
            schema.addField("playerTitleForEpisode", String.class);
        }
        if (oldVersion < 8) {
            schema.addField("startOfCredits", double.class);
        }
        if (oldVersion < 9) {
            schema.addField("startTime", double.class);
        }
    }

    /**
     * All DownloadsMigration instances compare equal and share a constant hash code, so two
     * configurations that each hold a new instance still match on this field.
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
