package com.selnelix.downloads.database.realm;

import android.os.Handler;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;

import b.a.a_2;

import io.a.c_2;
import io.a.e_2;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * Use one runner per operation instance. It keeps the latest emitter in a field, so sharing it
 * across concurrent subscriptions would send results to the wrong subscriber.
 */
class RealmOperationRunner implements e_2, Realm.Transaction.OnSuccess, Realm.Transaction.OnError {

    private Handler handler;
    private c_2 subscriber;
    private RealmOperation callback;
    private final RealmDownloadRepository realmProvider;

    RealmOperationRunner(RealmOperation callback, RealmDownloadRepository provider, Handler mainHandler) {
        this.callback = callback;
        this.handler = mainHandler;
        this.realmProvider = provider;
    }

    io.a.b_2 toCompletable() {
        return io.a.b_2.a(this).a(io.a.h.a_2.b());
    }

    @Override
    public void onSuccess() {
        a_2.b("Download content saved to realm");
        realmProvider.close();
        if (hasSubscriber(subscriber)) {
            subscriber.I_();
        }
    }

    /**
     * Closes the provider before signalling. A primary key conflict maps to
     * ERROR_REALM_CONTENT_ALREADY_EXISTS for every operation; all other errors map to the
     * operation's own code.
     */
    @Override
    public void onError(Throwable error) {
        a_2.a(error, "Realm write error for download content : %s", error.getMessage());
        realmProvider.close();
        if (hasSubscriber(subscriber)) {
            if (error instanceof RealmPrimaryKeyConstraintException) {
                subscriber.a(CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_CONTENT_ALREADY_EXISTS));
            } else {
                subscriber.a(callback.getError());
            }
        }
    }

    @Override
    public void subscribe(c_2 emitter) throws Exception {
        subscriber = emitter;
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

    private void transact(Realm realm) {
        a_2.b("doAsyncOperation thread: %s", Thread.currentThread());
        callback.transact(realm);
    }

    public Realm getRealm() {
        return realmProvider.openRealm();
    }

    private boolean hasSubscriber(c_2 subscriber) {
        return subscriber != null;
    }

    interface RealmOperation {

        void transact(Realm realm);

        CodedDownloadException getError();
    }
}
