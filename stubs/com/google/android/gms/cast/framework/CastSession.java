// Stand-in for the Google Cast SDK (not served by the registry): a session with the receiver device. The
// messages the app sends are kept per namespace (getSentMessages) and the receiver's answers can be
// delivered to the app's channel callbacks (receiveMessage).
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.PendingCastResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CastSession extends Session {

    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient;
    private final Map<String, Cast.MessageReceivedCallback> channels = new HashMap<>();
    private final Map<String, List<String>> sentMessages = new HashMap<>();
    private boolean connected;

    CastSession(String sessionId, CastDevice castDevice) {
        super(sessionId);
        this.castDevice = castDevice;
        this.remoteMediaClient = new RemoteMediaClient();
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    /** Null unless connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    /** The receiver application's status text; null unless connected. */
    public String getApplicationStatus() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        return connected ? "Ready to cast" : null;
    }

    public PendingResult<Status> sendMessage(String namespace, String message) {
        if (!connected) {
            throw new IllegalStateException("Not connected to a device");
        }
        List<String> messages = sentMessages.get(namespace);
        if (messages == null) {
            messages = new ArrayList<>();
            sentMessages.put(namespace, messages);
        }
        messages.add(message);
        PendingCastResult<Status> result = new PendingCastResult<>(status -> status);
        result.setResult(Status.RESULT_SUCCESS);
        return result;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
        if (!connected) {
            throw new IOException("Not connected to a device");
        }
        channels.put(namespace, callback);
    }

    public void removeMessageReceivedCallbacks(String namespace) throws IOException {
        channels.remove(namespace);
    }

    /** The messages sent on a namespace, oldest first. */
    public List<String> getSentMessages(String namespace) {
        List<String> messages = sentMessages.get(namespace);
        return messages == null ? Collections.<String>emptyList() : Collections.unmodifiableList(messages);
    }

    /** The receiver sends a message on a namespace; it reaches the channel's callback on the main thread. */
    public void receiveMessage(final String namespace, final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Cast.MessageReceivedCallback callback = channels.get(namespace);
            if (connected && callback != null) {
                callback.onMessageReceived(castDevice, namespace, message);
            }
        });
    }
}
