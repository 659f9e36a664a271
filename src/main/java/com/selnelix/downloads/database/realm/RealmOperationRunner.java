/*
 * Turns one RealmOperation into a Completable. Subscribing stores the emitter and posts a runnable
 * to the main handler, and that runnable starts an asynchronous Realm transaction that calls the
 * operation's transact. When the transaction ends, the runner closes a repository instance and
 * then either completes the emitter or fails it: a primary-key clash gets the
 * content-already-exists code, and any other error gets the operation's own coded error.
 * Downstream signals are delivered on the io scheduler.
 */
package com.selnelix.downloads.database.realm;

import android.os.Handler;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;

import timber.log.Timber;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

class RealmOperationRunner implements CompletableOnSubscribe, Realm.Transaction.OnSuccess, Realm.Transaction.OnError {

    private Handler handler;
    /**
     * Set on each subscribe, so a resubscription replaces the earlier emitter and only the latest
     * subscriber receives the result.
     */
    private CompletableEmitter subscriber;
    private RealmOperation callback;
    private final RealmDownloadRepository realmProvider;

    RealmOperationRunner(RealmOperation callback, RealmDownloadRepository provider, Handler mainHandler) {
        this.callback = callback;
        this.handler = mainHandler;
        this.realmProvider = provider;
    }

    io.reactivex.Completable toCompletable() {
        // create defers all work until subscription; observeOn moves only the delivery of
        // completion or error, not the transaction itself.
        return io.reactivex.Completable.create(this).observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public void onSuccess() {
        Timber.d("Download content saved to realm");
        realmProvider.close();
        if (hasSubscriber(subscriber)) {
            subscriber.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        Timber.d(error, "Realm write error for download content : %s", error.getMessage());
        realmProvider.close();
        if (hasSubscriber(subscriber)) {
            // A primary-key clash, such as copying in a record whose key is already stored, gets
            // its own code instead of the operation's generic one.
            if (error instanceof RealmPrimaryKeyConstraintException) {
                subscriber.onError(CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_CONTENT_ALREADY_EXISTS));
            } else {
                subscriber.onError(callback.getError());
            }
        }
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws Exception {
        subscriber = emitter;
        // Starting the async transaction from the main thread gives Realm a looper on which to
        // deliver onSuccess and onError.
        handler.post(createRunnable());
    }

    private void runOperation() {
        getRealm().executeTransactionAsync(createTransaction(), this, this);
    }

    Runnable createRunnable() {
        return this::runOperation;
    }

    Realm.Transaction createTransaction() {
        return this::transact;
    }

    /**
     * Runs on Realm's background thread inside the write transaction.
     */
    private void transact(Realm realm) {
        Timber.d("doAsyncOperation thread: %s", Thread.currentThread());
        callback.transact(realm);
    }

    public Realm getRealm() {
        return realmProvider.openRealm();
    }

    private boolean hasSubscriber(CompletableEmitter subscriber) {
        return subscriber != null;
    }

    interface RealmOperation {

        void transact(Realm realm);

        CodedDownloadException getError();
    }
}
