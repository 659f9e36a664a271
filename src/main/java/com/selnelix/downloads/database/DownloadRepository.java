/*
 * Contract for storing download records: the writes (save, update, delete one, delete all) return
 * Completables that finish asynchronously, while the lookups and isEmpty hand their results
 * straight back to the caller.
 */
package com.selnelix.downloads.database;

import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;

import java.util.List;

public interface DownloadRepository {
    io.reactivex.Completable saveContent(DownloadRecord content);

    io.reactivex.Completable deleteContent(String contentId);

    io.reactivex.Completable deleteAll();

    io.reactivex.Completable updateState(DbUpdateModel updateModel);

    DownloadRecord findByContentId(String contentId);

    DownloadRecord findByAssetId(String assetId);

    DownloadRecord findById(long id);

    List<DownloadRecord> getAll();

    boolean isEmpty();
}
