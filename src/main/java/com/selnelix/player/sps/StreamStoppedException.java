package com.selnelix.player.sps;

/** The heartbeat was told by the service to stop the stream; the message is the reason. */
public class StreamStoppedException extends Exception {
    public StreamStoppedException(String reason) {
        super(reason);
    }
}
