package com.selnelix.downloads.sps;

import com.selnelix.downloads.errors.SpsCallException;

import com.sky.sps.client.SpsCallback;
import com.sky.sps.errors.SpsError;

import io.a.v;

/**
 * Adapts SPS callbacks to a subscriber. Errors are wrapped with the request type and content id.
 */
public class SpsResponseCallback<T> implements SpsCallback<T> {

    private final String contentId;
    private final v<? super T> subscriber;
    private SpsRequestType requestType;

    public SpsResponseCallback(v<T> subscriber,
                               SpsRequestType requestType,
                               String contentId) {
        this.subscriber = subscriber;
        this.requestType = requestType;
        this.contentId = contentId;
    }

    /**
     * Always logs. The error reaches the subscriber only when one was given.
     */
    @Override
    public void onError(SpsError spsError) {
        b.a.a_2.b("Sps onError with error code: %s", spsError.getStatusCode());
        b.a.a_2.b("onError for : %s", contentId);
        if (isSubscribed(subscriber)) {
            subscriber.b(SpsCallException.forSpsCall(requestType, spsError, contentId));
        }
    }

    @Override
    public void onSuccess(T response) {
        b.a.a_2.b("onSuccess for : %s", contentId);
        if (isSubscribed(subscriber)) {
            subscriber.a(response);
        }
    }

    /**
     * This only checks for null. It does not track whether the subscriber is still listening.
     */
    private boolean isSubscribed(v<? super T> subscriber) {
        return subscriber != null;
    }
}
