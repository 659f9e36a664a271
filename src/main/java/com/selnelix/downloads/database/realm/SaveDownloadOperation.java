/*
 * Inserts one download record. execute keeps the record in a field and returns the runner's
 * Completable, and on subscription the transaction copies that record into Realm.
 */
package com.selnelix.downloads.database.realm;

import android.os.Handler;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.database.DownloadCallbacks;
import com.selnelix.downloads.database.realm.model.DownloadRecord;

import io.realm.Realm;

class SaveDownloadOperation implements DownloadCallbacks.SaveCallback, RealmOperationRunner.RealmOperation {

    private RealmOperationRunner operation;
    private DownloadRecord content;

    SaveDownloadOperation(RealmDownloadRepository provider, Handler mainHandler) {
        operation = new RealmOperationRunner(this, provider, mainHandler);
    }

    @Override
    public void transact(Realm realm) {
        // copyToRealm inserts a new managed copy and throws RealmPrimaryKeyConstraintException if
        // the primary key is already stored; the runner maps that exception to the
        // content-already-exists code instead of getError.
        realm.copyToRealm(content);
    }

    @Override
    public io.reactivex.Completable execute(DownloadRecord content) {
        this.content = content;
        return operation.toCompletable();
    }

    @Override
    public CodedDownloadException getError() {
        return CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_SAVE_DOWNLOAD_METADATA);
    }
}
