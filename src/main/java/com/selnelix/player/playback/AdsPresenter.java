package com.selnelix.player.playback;

import com.selnelix.player.sps.SessionStore;
import com.selnelix.player.sps.VideoDownloader;

/**
 * The adverts of a playback that plays them, with the SPS session and the video downloader they
 * are fetched through.
 */
public class AdsPresenter implements AdsContract.Presenter {

    private final AdsContract.View view;
    private final SessionStore sessionStore;
    private final VideoDownloader videoDownloader;

    public AdsPresenter(AdsContract.View view, SessionStore sessionStore, VideoDownloader videoDownloader) {
        this.view = view;
        this.sessionStore = sessionStore;
        this.videoDownloader = videoDownloader;
    }
}
