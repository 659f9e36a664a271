/*
 * Passes each DisposableWrapper call straight to one CompositeDisposable. Following RxJava's
 * rules, clear leaves the helper usable, while after dispose any added subscription is disposed at
 * once.
 */
package com.selnelix.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * DisposableWrapper over one CompositeDisposable.
 */
public class CommonHelper implements DisposableWrapper {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }
}
