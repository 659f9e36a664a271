/*
 * Deletes the stored download record for one content id through a RealmOperationRunner. execute
 * stores the id in a field and the runner's transaction reads it later at subscription time, so
 * the id from the latest execute call is the one deleted.
 */
package com.selnelix.downloads.database.realm;

import android.os.Handler;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.database.DownloadCallbacks;

import io.realm.Realm;

class DeleteDownloadOperation implements DownloadCallbacks.DeleteCallback, RealmOperationRunner.RealmOperation {

    private final RealmOperationRunner operation;
    /**
     * Read inside the transaction, not when execute runs.
     */
    private String contentId;

    DeleteDownloadOperation(RealmDownloadRepository provider, Handler mainHandler) {
        this.operation = new RealmOperationRunner(this, provider, mainHandler);
    }

    @Override
    public void transact(Realm realm) {
        RealmDeletes.deleteByContentId(realm, contentId);
    }

    @Override
    public io.reactivex.Completable execute(String contentId) {
        this.contentId = contentId;
        return operation.toCompletable();
    }

    @Override
    public CodedDownloadException getError() {
        return CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_DELETE_DOWNLOAD_METADATA);
    }
}
