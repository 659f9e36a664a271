/*
 * Finds the LifecycleOwner behind a view's context once, at construction. It then forwards that
 * owner's start, resume, pause and stop events to whichever callback is set when each event
 * arrives. Events that arrive before a callback is set, or after it is set to null, are dropped.
 */
package com.selnelix.corecomponents.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tells a view's callback when the screen (the LifecycleOwner activity) that holds the view starts,
 * resumes, pauses and stops. One callback at a time; null for none.
 */
public class SimpleViewLifeCycleListener {

    private LifeCycleCallback callback;

    /**
     * If no owner is found in the context chain, no observer is added and no callback is ever
     * called.
     */
    public SimpleViewLifeCycleListener(View view) {
        LifecycleOwner owner = findOwner(view.getContext());
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> dispatch(event));
        }
    }

    private static LifecycleOwner findOwner(Context context) {
        while (context != null) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            // Steps through wrappers, such as a theme wrapper around the activity, until it
            // reaches a LifecycleOwner or a context that wraps nothing.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    private void dispatch(Lifecycle.Event event) {
        // Read once, so both calls for ON_START or ON_STOP reach the same callback even if it is
        // replaced in between.
        LifeCycleCallback current = callback;
        if (current == null) {
            return;
        }
        switch (event) {
            case ON_START:
                current.onStart();
                // onStart runs before onViewStart; on ON_STOP, onStop likewise runs before
                // onViewStop.
                current.onViewStart();
                break;
            case ON_RESUME:
                current.onResume();
                break;
            case ON_PAUSE:
                current.onPause();
                break;
            case ON_STOP:
                current.onStop();
                current.onViewStop();
                break;
            // ON_CREATE, ON_DESTROY and ON_ANY are ignored.
            default:
                break;
        }
    }

    /**
     * setListener, addCallback and setCallback each replace the single callback; none of them adds
     * a second one.
     */
    public void setListener(LifeCycleCallback callback) {
        this.callback = callback;
    }

    public void addCallback(LifeCycleCallback callback) {
        this.callback = callback;
    }

    public LifeCycleCallback getCallback() {
        return callback;
    }

    public void setCallback(LifeCycleCallback callback) {
        this.callback = callback;
    }

    /** The screen's lifecycle as a view hears it; each method does nothing unless overridden. */
    public interface LifeCycleCallback {

        default void onStart() {
        }

        default void onStop() {
        }

        default void onResume() {
        }

        default void onPause() {
        }

        default void onViewStart() {
        }

        default void onViewStop() {
        }
    }
}
