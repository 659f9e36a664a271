/*
 * Static delete helpers that run inside a caller's Realm write transaction.
 */
package com.selnelix.downloads.database.realm;

import com.selnelix.downloads.database.realm.model.DownloadRecord;

import timber.log.Timber;

import io.realm.Realm;

class RealmDeletes {
    static void deleteAll(Realm realm) {
        realm.where(DownloadRecord.class).findAll().deleteAllFromRealm();
    }

    /**
     * Deletes only the first record whose entityId equals contentId; when none matches it logs and
     * returns without throwing, so the surrounding operation still completes.
     */
    static void deleteByContentId(Realm realm, String contentId) {
        DownloadRecord content = realm.where(DownloadRecord.class).equalTo("entityId", contentId).findFirst();
        if (content != null) {
            content.deleteFromRealm();
        } else {
            Timber.d("Could not find asset to delete contentId -> %s", contentId);
        }
    }
}
