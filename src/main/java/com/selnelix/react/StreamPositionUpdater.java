/*
 * Contract for sending playback positions keyed by stream id, after a React context is supplied
 * through attach.
 */
package com.selnelix.react;

import com.facebook.react.bridge.ReactContext;

public interface StreamPositionUpdater {
    void attach(ReactContext context);
    void updatePosition(String streamId, long position);
}
