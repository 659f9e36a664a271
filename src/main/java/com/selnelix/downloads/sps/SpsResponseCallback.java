/*
 * Bridges the SPS client's callback to an RxJava SingleEmitter. A success emits the response, and
 * an error becomes an SpsCallException built from the request type, the SPS error and the content
 * id.
 */
package com.selnelix.downloads.sps;

import com.selnelix.downloads.errors.SpsCallException;

import com.sky.sps.client.SpsCallback;
import com.sky.sps.errors.SpsError;

import io.reactivex.SingleEmitter;

public class SpsResponseCallback<T> implements SpsCallback<T> {

    private final String contentId;
    private final SingleEmitter<? super T> subscriber;
    private SpsRequestType requestType;

    public SpsResponseCallback(SingleEmitter<T> subscriber,
                               SpsRequestType requestType,
                               String contentId) {
        this.subscriber = subscriber;
        this.requestType = requestType;
        this.contentId = contentId;
    }

    @Override
    public void onError(SpsError spsError) {
        timber.log.Timber.d("Sps onError with error code: %s", spsError.getStatusCode());
        timber.log.Timber.d("onError for : %s", contentId);
        if (isSubscribed(subscriber)) {
            // tryOnError drops the error when the Single is already disposed, instead of sending
            // it to RxJava's global error handler.
            subscriber.tryOnError(SpsCallException.forSpsCall(requestType, spsError, contentId));
        }
    }

    @Override
    public void onSuccess(T response) {
        timber.log.Timber.d("onSuccess for : %s", contentId);
        if (isSubscribed(subscriber)) {
            subscriber.onSuccess(response);
        }
    }

    private boolean isSubscribed(SingleEmitter<? super T> subscriber) {
        // Only a null emitter counts as not subscribed.
        return subscriber != null;
    }
}
