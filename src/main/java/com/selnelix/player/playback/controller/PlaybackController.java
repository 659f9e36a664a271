package com.selnelix.player.playback.controller;

import android.content.Intent;

import com.selnelix.player.model.VideoMetaData;
import com.selnelix.util.PlayerHandle;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.client.SpsCallback;

/**
 * Prepares playback of one piece of content: checks that it may play, asks for what the stream needs
 * and hands the result to its PlaybackCallbacks.
 */
public interface PlaybackController {

    void startPlayback(VideoMetaData videoMetaData, String accessToken);

    void stopPlayback();

    void checkParentalControl();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setPlayerHandle(PlayerHandle playerHandle);

    void loadUserDetails(SpsCallback<SpsUserDetailsResponsePayload> getUserDetailsCallback);
}
