/*
 * Keeps download transaction ids awaiting deletion as a string set in SharedPreferences, written
 * with apply. addDeleted merges new ids into the stored set.
 */
package com.selnelix.downloads.sps;

import android.content.SharedPreferences;

import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Persists the ids of download transactions to be deleted. Ids confirmed in a
 * batch update response are removed in
 * {@link #confirmBatchDelete(SpsBatchUpdateDLResponsePayload)}; the unconfirmed
 * ones remain for the next round.
 */
public class DeletedTransactionStore {

    private static final String DELETED_TRANS_KEY = "TRANSACTIONS_TO_BE_DELETED";
    private final SharedPreferences prefs;

    public DeletedTransactionStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns a new list, empty when nothing is stored, so changing it leaves the stored set
     * untouched.
     */
    public List<String> getDeleted() {
        Set<String> deletedTransactionIds = prefs.getStringSet(DELETED_TRANS_KEY, Collections.<String>emptySet());
        return new ArrayList<>(deletedTransactionIds);
    }

    /**
     * Merges rather than replaces, and a null list leaves the set unchanged. apply updates the
     * in-memory copy at once, so the read-back sees the merge and tells whether any id is stored.
     */
    public boolean addDeleted(List<String> transactionIds) {
        saveDeleted(transactionIds, true);
        return !getDeleted().isEmpty();
    }

    /**
     * extractConfirmed runs as soon as this is called, while the removal waits for subscription.
     * Errors are logged before they reach the subscriber.
     */
    public Single<Boolean> confirmBatchDelete(SpsBatchUpdateDLResponsePayload deleteResponse) {
        return
            Single.just(extractConfirmed(deleteResponse))
            .flatMap((Function<List<String>, SingleSource<Boolean>>) this::removeConfirmedAsync)
            .doOnError((Consumer<Throwable>) timber.log.Timber::e);
    }

    private List<String> extractConfirmed(SpsBatchUpdateDLResponsePayload deleteResponse) {
        List<String> result = new ArrayList<>();
        // A null confirmed list becomes an empty one, so nothing is removed.
        if (deleteResponse.getConfirmedTransactions() == null) return result;
        return deleteResponse.getConfirmedTransactions();
    }

    private Single<Boolean> removeConfirmedAsync(List<String> transactions) {
        return
            Single.fromCallable(() -> removeConfirmed(transactions));
    }

    private Set<String> toSet(List<String> list) {
        return new HashSet<>(list);
    }

    /**
     * Example: stored {a, b, c} with confirmed [b, b, d] removes b once, ignores d and stores {a,
     * c}. Saving without append replaces the stored set.
     */
    private Boolean removeConfirmed(List<String> transactions) throws Exception {
        List<String> persistedUnconfirmed = getDeleted();
        if (persistedUnconfirmed != null) {
            for (String confirmed : toSet(transactions)) {
                if (persistedUnconfirmed.contains(confirmed)) {
                    persistedUnconfirmed.remove(confirmed);
                }
            }
            saveDeleted(persistedUnconfirmed, false);
        }
        return true;
    }

    /**
     * appendToExisting true unions with the stored ids; false overwrites them.
     */
    private void saveDeleted(List<String> unconfirmedTransactions, boolean appendToExisting) {
        Set<String> set = new HashSet<>();
        if (appendToExisting) {
           set.addAll(getDeleted());
        }
        if (unconfirmedTransactions != null) {
            set.addAll(unconfirmedTransactions);
        }

        prefs.edit()
                .putStringSet(DELETED_TRANS_KEY, set)
                .apply();
    }

}
