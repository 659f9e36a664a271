/*
 * Fans out cast channel messages: one shared instance receives each message and hands it to the
 * subscribed callbacks in the order they subscribed.
 */
package com.selnelix.data.chromecast;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the messages of the receiver's command channel (CastManager registers it for the
 * namespace) and passes each one to every subscribed callback.
 */
public final class CastMessageBus implements Cast.MessageReceivedCallback {

    private static final CastMessageBus INSTANCE = new CastMessageBus();

    /**
     * A copy-on-write list, so a callback can subscribe or unsubscribe while a message is being
     * dispatched without breaking the loop.
     */
    private final List<Cast.MessageReceivedCallback> callbacks = new CopyOnWriteArrayList<>();

    private CastMessageBus() {}

    public static CastMessageBus getInstance() {
        return INSTANCE;
    }

    public void addCallback(Cast.MessageReceivedCallback callback) {
        // A callback that is already present is not added again, so it gets each message once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Cast.MessageReceivedCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        // The loop runs over the list as it was when the loop started, so a callback added during
        // dispatch first sees the next message.
        for (Cast.MessageReceivedCallback callback : callbacks) {
            callback.onMessageReceived(castDevice, namespace, message);
        }
    }
}
