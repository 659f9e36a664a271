package com.selnelix.downloads.database;

import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;

/**
 * One single-method interface per kind of write. Each realm operation class implements one and
 * returns deferred work from execute.
 */
public class DownloadCallbacks {

    public interface SaveCallback {
        io.a.b_2 execute(DownloadRecord content);
    }

    public interface UpdateCallback {
        io.a.b_2 execute(DbUpdateModel state);
    }

    public interface DeleteCallback {
        io.a.b_2 execute(String contentId);
    }

    public interface DeleteAllCallback {
        io.a.b_2 execute();
    }
}
