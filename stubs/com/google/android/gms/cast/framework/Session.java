// Stand-in for the Google Cast SDK (not served by the registry): a session with a receiver device.
package com.google.android.gms.cast.framework;

public abstract class Session {

    private final String sessionId;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public abstract boolean isConnected();
}
