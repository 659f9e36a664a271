package com.selnelix.corecomponents.data.model;

/**
 * HDStreamFormatVod value carried by the content models.
 */
public class HDStreamFormatVod implements java.io.Serializable {

    private final java.util.List<String> deviceIds;
    private final java.util.List<AudioTrack> audioTracks;
    private String streamUrl;

    public HDStreamFormatVod() {
        this(null, null);
    }

    /** The devices the asset streams HD to, and its audio tracks by language. */
    public HDStreamFormatVod(java.util.List<String> deviceIds, java.util.List<AudioTrack> audioTracks) {
        this.deviceIds = deviceIds;
        this.audioTracks = audioTracks;
    }

    /** The HD stream (its id on the receiver), with the devices and audio tracks it offers. */
    public HDStreamFormatVod(String streamUrl, java.util.List<String> deviceIds, java.util.List<AudioTrack> audioTracks) {
        this(deviceIds, audioTracks);
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public java.util.List<String> getDeviceIds() {
        return deviceIds;
    }

    public java.util.List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    /** The audio channel layouts (such as "5.1") offered in one language. */
    public static class AudioTrack implements java.io.Serializable {

        private final String languageCode;
        private final java.util.List<String> channels;

        public AudioTrack(String languageCode, java.util.List<String> channels) {
            this.languageCode = languageCode;
            this.channels = channels;
        }

        public String getLanguageCode() {
            return languageCode;
        }

        public java.util.List<String> getChannels() {
            return channels;
        }
    }
}
