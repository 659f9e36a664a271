// Stand-in for the Google Cast SDK (not served by the registry): the message callback of a Cast channel.
package com.google.android.gms.cast;

public final class Cast {

    private Cast() {}

    /** Receives the messages a receiver sends on a custom namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
