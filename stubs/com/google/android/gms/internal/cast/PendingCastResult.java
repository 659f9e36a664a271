// Stand-in for the Google Cast SDK (not served by the registry): the pending result of a request to the
// receiver, answered on the main looper (built on Play services' own BasePendingResult).
package com.google.android.gms.internal.cast;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingCastResult<R extends Result> extends BasePendingResult<R> {

    /** Builds the result a failure (timeout, cancel) hands to the callback. */
    public interface FailedResultFactory<R> {
        R create(Status status);
    }

    private final FailedResultFactory<R> failedResultFactory;

    public PendingCastResult(FailedResultFactory<R> failedResultFactory) {
        super(Looper.getMainLooper());
        this.failedResultFactory = failedResultFactory;
    }

    @Override
    protected R createFailedResult(Status status) {
        return failedResultFactory.create(status);
    }
}
