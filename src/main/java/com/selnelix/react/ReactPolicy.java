package com.selnelix.react;

import android.content.Context;

/**
 * Asks JS whether a content may be played (its licence policy).
 */
public interface ReactPolicy {

    void request(Context context, String contentId, String contentType, Listener listener, boolean forceRefresh);

    /**
     * Waits for the answer of a policy request.
     */
    interface Listener {
    }
}
