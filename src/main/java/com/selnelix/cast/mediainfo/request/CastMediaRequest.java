/*
 * Holds the inputs of one Cast load and never changes them. Every field is final and set once in
 * the constructor, and the getters only return them. It carries the video metadata, the pass, an
 * HD entitlement flag and text values: language, parental control setting, pcVerification, persona
 * audio and subtitle languages, and audio codec.
 */
package com.selnelix.cast.mediainfo.request;

import com.selnelix.data.model.ContentModel;
import com.selnelix.player.model.VideoMetaData;

/**
 * What CastPlayer hands to CastMediaInfoFactory for one cast load: the video, the user's pass and
 * the values sent to the receiver in the load's custom data.
 */
public class CastMediaRequest {

    private final VideoMetaData videoMetaData;
    private final String pcVerification;
    private final ContentModel pass;
    private final String language;
    private final boolean hdEntitled;
    private final String parentalControlSetting;
    private final String personaAudioLanguage;
    private final String personaSubtitleLanguage;
    private final String audioCodec;

    /**
     * The arguments are stored as given and none is checked. So each getter returns exactly what
     * was passed, including null.
     */
    public CastMediaRequest(VideoMetaData videoMetaData,
                            String pcVerification,
                            ContentModel pass,
                            String language,
                            boolean hdEntitled,
                            String parentalControlSetting,
                            String personaAudioLanguage,
                            String personaSubtitleLanguage,
                            String audioCodec) {
        this.videoMetaData = videoMetaData;
        this.pcVerification = pcVerification;
        this.pass = pass;
        this.language = language;
        this.hdEntitled = hdEntitled;
        this.parentalControlSetting = parentalControlSetting;
        this.personaAudioLanguage = personaAudioLanguage;
        this.personaSubtitleLanguage = personaSubtitleLanguage;
        this.audioCodec = audioCodec;
    }

    /**
     * CastMediaInfoFactory reads the load's video from here. The other getters feed the custom
     * data sent with the load.
     */
    public VideoMetaData getVideoMetaData() {
        return videoMetaData;
    }

    public String getPcVerification() {
        return pcVerification;
    }

    public ContentModel getPass() {
        return pass;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isHdEntitled() {
        return hdEntitled;
    }

    public String getParentalControlSetting() {
        return parentalControlSetting;
    }

    public String getPersonaAudioLanguage() {
        return personaAudioLanguage;
    }

    public String getPersonaSubtitleLanguage() {
        return personaSubtitleLanguage;
    }

    public String getAudioCodec() {
        return audioCodec;
    }
}
