/*
 * Groups the single-method callback interfaces for the four writes on stored download records;
 * each returns an RxJava Completable that signals when the write finishes or fails.
 */
package com.selnelix.downloads.database;

import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;

public class DownloadCallbacks {

    public interface SaveCallback {
        io.reactivex.Completable execute(DownloadRecord content);
    }

    public interface UpdateCallback {
        io.reactivex.Completable execute(DbUpdateModel state);
    }

    public interface DeleteCallback {
        io.reactivex.Completable execute(String contentId);
    }

    public interface DeleteAllCallback {
        io.reactivex.Completable execute();
    }
}
