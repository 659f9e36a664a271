package com.selnelix.downloads.database.realm;

import com.selnelix.downloads.database.realm.model.DownloadRecord;

import b.a.a_2;

import io.realm.Realm;

class RealmDeletes {
    static void deleteAll(Realm realm) {
        realm.a(DownloadRecord.class).b().a();
    }

    /**
     * A missing record is only logged. The transaction still succeeds, so callers see no error.
     */
    static void deleteByContentId(Realm realm, String contentId) {
        DownloadRecord content = realm.a(DownloadRecord.class).a("contentId", contentId).c();
        if (content != null) {
            content.ax();
        } else {
            a_2.b("Could not find asset to delete contentId -> %s", contentId);
        }
    }
}
