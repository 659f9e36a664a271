package com.selnelix.react;

import com.selnelix.domain.AppSettings;
import com.selnelix.provider.ReactServices;

/**
 * The playback settings of the app configuration JS sends: playback is allowed unless the
 * configuration's "playbackAllowed" is false; "region" is the user's region ("" when absent).
 */
public class ConfigAppSettings implements AppSettings {

    @Override
    public boolean isPlaybackAllowed() {
        return !Boolean.FALSE.equals(ReactServices.getConfigLoader().getValue("playbackAllowed"));
    }

    @Override
    public String getRegion() {
        Object region = ReactServices.getConfigLoader().getValue("region");
        return region instanceof String ? (String) region : "";
    }
}
