/*
 * Applies a partial update to one stored download record, found by the update model's content id,
 * inside the runner's asynchronous transaction.
 */
package com.selnelix.downloads.database.realm;

import android.os.Handler;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.database.DownloadCallbacks;
import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;

import timber.log.Timber;

import io.realm.Realm;

class UpdateDownloadOperation implements DownloadCallbacks.UpdateCallback, RealmOperationRunner.RealmOperation {

    private final RealmOperationRunner runner;
    /**
     * Read in transact at subscription time, so execute must set it first.
     */
    private DbUpdateModel operation;

    UpdateDownloadOperation(RealmDownloadRepository provider, Handler mainHandler) {
        this.runner = new RealmOperationRunner(this, provider, mainHandler);
    }

    @Override
    public void transact(Realm realm) {
        // A missing record is logged and skipped, and the Completable still completes rather than
        // failing.
        DownloadRecord content = realm.where(DownloadRecord.class).equalTo("entityId", operation.getContentId()).findFirst();
        if (content == null) {
            Timber.d("Failed to update state. Cannot find record in DB for contentId -> %s", operation.getContentId());
            return;
        }

        // Only the model's non-null fields are written: a non-null record id goes into fileSize
        // and a non-null error code into drmState, leaving the other field as it was; with both
        // null nothing changes.
        if (operation.getRecordId() != null) content.setFileSize(operation.getRecordId());
        if (operation.getDownloadErrorCode() != null) content.setDrmState(operation.getDownloadErrorCode());
    }

    @Override
    public io.reactivex.Completable execute(DbUpdateModel operation) {
        this.operation = operation;
        return runner.toCompletable();
    }

    @Override
    public CodedDownloadException getError() {
        return CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_UPDATE_DOWNLOAD_METADATA);
    }
}
