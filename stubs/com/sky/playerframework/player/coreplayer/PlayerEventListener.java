// Stand-in for the player framework's core player (com.sky.playerframework.player.coreplayer): a renderer; plain Java, no media decoding.
package com.sky.playerframework.player.coreplayer;

import com.sky.playerframework.player.coreplayer.api.error.ErrorCategory;
import com.sky.playerframework.player.coreplayer.api.error.ErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;

import java.util.Map;

/** The player's errors and the events that add-ons report through it. */
public interface PlayerEventListener {
    void onError(PlaybackErrorCode playerError, int errorCode);
    void onError(ErrorCategory category, int errorCode);
    void onError(ErrorCode error, int errorCode);
    void onErrorCode(int errorCode);
    void onFailover(Map<String, Object> eventDataMap);
}
