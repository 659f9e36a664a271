/*
 * An unmodifiable set of the transaction ids SPS confirmed. The caller's set is copied, so
 * changing it afterwards leaves this result unchanged.
 */
package com.selnelix.downloads.sps.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The cancelled download transactions SPS has confirmed.
 */
public class BatchCancelResult {
    private final Set<String> transactions;

    public BatchCancelResult(Set<String> transactions) {
        this.transactions = Collections.unmodifiableSet(new HashSet<>(transactions));
    }

    public Set<String> getTransactions() {
        return transactions;
    }
}
