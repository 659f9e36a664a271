package com.selnelix.player.legacy.ads.tracking;

import com.selnelix.domain.networkinfo.entity.ConnectionType;
import com.selnelix.player.model.PlayState;

import java.util.Map;

/**
 * Tracks the ad session of one playback: its start, each ad break and advert, and the errors the
 * player's external modules report.
 */
public interface LegacyAdsTracker {

    void onSessionStart(long position);

    void onAdBreakStart(long position);

    void onAdStart(String advertId);

    void onAdBreakEnd(long position);

    void onExternalModuleError(ExternalModuleError error);

    /**
     * An external module's error with the playback's state when it came.
     */
    class ExternalModuleError {
        private Map<String, ?> data;
        private int bitrate;
        private long position;
        private PlayState playState;
        private ConnectionType networkType;

        public Map<String, ?> getData() {
            return data;
        }

        public void setData(Map<String, ?> data) {
            this.data = data;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public PlayState getPlayState() {
            return playState;
        }

        public void setPlayState(PlayState playState) {
            this.playState = playState;
        }

        public ConnectionType getNetworkType() {
            return networkType;
        }

        public void setNetworkType(ConnectionType networkType) {
            this.networkType = networkType;
        }
    }
}
