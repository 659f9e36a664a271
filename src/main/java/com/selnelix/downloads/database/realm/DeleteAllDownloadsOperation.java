/*
 * Removes every stored download record. execute returns a Completable from a RealmOperationRunner,
 * which on subscription runs transact inside an asynchronous Realm transaction and, on a failure
 * other than a primary-key clash, reports the coded error from getError.
 */
package com.selnelix.downloads.database.realm;

import android.os.Handler;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.database.DownloadCallbacks;

import io.realm.Realm;

class DeleteAllDownloadsOperation implements DownloadCallbacks.DeleteAllCallback, RealmOperationRunner.RealmOperation {

    private final RealmOperationRunner operation;

    DeleteAllDownloadsOperation(RealmDownloadRepository provider, Handler mainHandler) {
        this.operation = new RealmOperationRunner(this, provider, mainHandler);
    }

    @Override
    public void transact(Realm realm) {
        RealmDeletes.deleteAll(realm);
    }

    @Override
    public io.reactivex.Completable execute() {
        return operation.toCompletable();
    }

    @Override
    public CodedDownloadException getError() {
        // Reported for any transaction failure except a primary-key clash.
        return CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_DELETE_ALL_DOWNLOADS_METADATA);
    }
}
