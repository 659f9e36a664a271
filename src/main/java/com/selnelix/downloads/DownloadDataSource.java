/*
 * Read and delete access to stored downloads as RxJava types: Singles for lookups by row id or
 * content id, and Completables for deletion.
 */
package com.selnelix.downloads;

import com.selnelix.downloads.model.DownloadContentInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface DownloadDataSource {
    Single<List<DownloadContentInfo>> getAllDownloads();
    Single<DownloadContentInfo> getById(Long id);
    Single<DownloadContentInfo> getByContentId(String contentId);
    Completable deleteDownloads(List<Long> ids);
    Completable deleteAllDownloads();
}
