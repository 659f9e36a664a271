package com.selnelix.common;

import io.reactivex.disposables.Disposable;

/**
 * Holds a screen's or service's subscriptions so they can be dropped together.
 */
public interface DisposableWrapper {
    void add(Disposable disposable);

    /** Drops the subscriptions held; more may be added afterwards. */
    void clear();

    /** Drops the subscriptions held and any added afterwards. */
    void dispose();
}
