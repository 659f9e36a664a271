package com.selnelix.libs.player.core;

import java.util.List;

/**
 * A source of items fetched on request; the listener hears of the items or of the failure.
 */
public interface DataRepository<T> {

    void fetchData(RequestListener<T> requestListener);

    void cancelRequests();

    interface RequestListener<T> {
        void onSuccess(List<T> data);

        void onError(RequestError error);
    }

    /**
     * Why a fetch failed; null when nothing more is known.
     */
    class RequestError extends Exception {
        public RequestError(String message) {
            super(message);
        }
    }
}
