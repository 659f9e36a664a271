/*
 * Keeps cancelled transaction ids as a string set in SharedPreferences under one key. Additions
 * read a copy of the set, add to it and write it back with commit. clearConfirmed removes the ids
 * that a BatchCancelResult reports. No set is held in memory between calls.
 */
package com.selnelix.downloads.sps;

import android.content.SharedPreferences;

import com.selnelix.downloads.sps.model.BatchCancelResult;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Persists the ids of cancelled download transactions until their
 * cancellation is confirmed.
 */
public class CancelledTransactionStore {

    private static final String CANCELLED_TRANS_KEY = "TRANSACTIONS_TO_BE_CANCELLED";
    private final SharedPreferences prefs;

    public CancelledTransactionStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Null ids are ignored, and the set makes a repeated id a no-op. commit writes synchronously
     * on the calling thread.
     */
    public void addCancelled(String transactionId) {
        if (transactionId == null) {
            return;
        }
        final Set<String> cancelledTransactions = loadCancelled();
        final SharedPreferences.Editor editor = edit();
            cancelledTransactions.add(transactionId);
            editor.putStringSet(CANCELLED_TRANS_KEY, cancelledTransactions);
        editor.commit();
    }

    /**
     * Same as addCancelled for many ids, with a single write; a null list is ignored.
     */
    public void addAllCancelled(List<String> transactionIds) {
        if (transactionIds == null) {
            return;
        }
        final Set<String> cancelledTransactions = loadCancelled();
        final SharedPreferences.Editor editor = edit();
            cancelledTransactions.addAll(transactionIds);
            editor.putStringSet(CANCELLED_TRANS_KEY, cancelledTransactions);
        editor.commit();
    }




    private SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    /**
     * Reads without copying because the set is only inspected; true when at least one id is
     * stored.
     */
    public boolean hasCancelled() {
        boolean hasCancelled = false;
        final Set<String> cancelledTransactions =
                prefs.getStringSet(CANCELLED_TRANS_KEY, Collections.<String>emptySet());

        if (!cancelledTransactions.isEmpty()) {
            hasCancelled = true;
        }
        return hasCancelled;
    }

    /**
     * A null id set completes at once. Otherwise the removal runs on the subscriber's thread when
     * the Completable is subscribed, and its true result is discarded.
     */
    public io.reactivex.Completable clearConfirmed(BatchCancelResult request) {
        final Set<String> transactions = request.getTransactions();
        if (transactions == null) {
            return io.reactivex.Completable.complete();
        }
        return
               Single.just(transactions)
                       .flatMap((Function<Set<String>, SingleSource<Boolean>>) this::removeConfirmedAsync)
                       .ignoreElement();
    }

    private Single<Boolean> removeConfirmedAsync(Set<String> transactions) {
        return
            Single.fromCallable(() -> removeConfirmed(transactions));
    }

    /**
     * Example: stored {t1, t2} and confirmed {t2, t9} leave {t1}, since ids that are not stored
     * are ignored. The set is written back even when nothing changed, and the result is always
     * true.
     */
    private Boolean removeConfirmed(Set<String> transactions) throws Exception {

        final Set<String> persistedUnconfirmed = loadCancelled();

        if (persistedUnconfirmed != null && transactions != null) {
            for (String confirmed : transactions) {
                if (persistedUnconfirmed.contains(confirmed)) {
                    persistedUnconfirmed.remove(confirmed);
                }
            }
            saveCancelled(persistedUnconfirmed);
        }

        return true;
    }

    private void saveCancelled(Set<String> unconfirmedTransactions) {
        final SharedPreferences.Editor editor = edit();
            editor.putStringSet(CANCELLED_TRANS_KEY, unconfirmedTransactions);
        editor.commit();
    }

    private Set<String> loadCancelled() {
        // Copy, as the set returned by SharedPreferences must not be modified
        return new HashSet<>(prefs.getStringSet(CANCELLED_TRANS_KEY, new HashSet<String>()));
    }

    /**
     * Returns a fresh list whose order follows the set's iteration, so callers should not rely on
     * that order.
     */
    public List<String> getCancelled() {
        final List<String> transactions = new ArrayList<>();
        transactions.addAll(loadCancelled());
        return transactions;
    }

}
