package com.selnelix.react.rnModule;

import com.facebook.react.bridge.ReactApplicationContext;

import io.reactivex.Single;

/**
 * The server time the app works with: the device clock.
 */
public class RNTimeService {

    public RNTimeService(ReactApplicationContext reactContext) {
    }

    /** Milliseconds since the epoch, read when subscribed. */
    public Single<Long> getServerTimestamp() {
        return Single.fromCallable(System::currentTimeMillis);
    }
}
