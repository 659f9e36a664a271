package com.selnelix.player.controls;

import android.text.TextUtils;

import com.selnelix.player.engine.Player;
import com.selnelix.player.rating.ParentalRatingsConverter;
import com.selnelix.player.subtitles.SubtitleController;
import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.util.SubtitleAnalytics;

/**
 * The subtitles of the playing video, on the player and its controls: a video with subtitles in
 * the chosen language shows the subtitle button, and plays them while the viewer's subtitle
 * preference is on. The proposition and the ratings converter are not needed for the subtitles.
 */
public class PlaybackControlsPresenter implements SubtitleController {

    private final Player player;
    private final VideoPlayerControlsView controlsView;
    private final SubtitleAnalytics subtitleAnalytics;
    private String subtitleLanguage;

    public PlaybackControlsPresenter(Player player, VideoPlayerControlsView controlsView, SubtitleAnalytics subtitleAnalytics,
                                     String proposition, ParentalRatingsConverter parentalRatingsConverter) {
        this.player = player;
        this.controlsView = controlsView;
        this.subtitleAnalytics = subtitleAnalytics;
    }

    /**
     * Without a language the video has no subtitles: the button goes and none play.
     */
    @Override
    public void selectSubtitle(String languageCode) {
        subtitleLanguage = languageCode;
        if (TextUtils.isEmpty(languageCode)) {
            controlsView.hideSubtitleButton();
            player.setSubtitleLanguage(null);
            return;
        }
        controlsView.showSubtitleButton();
        if (controlsView.getSubtitleEnabledPreference()) {
            player.setSubtitleLanguage(languageCode);
            controlsView.setSubtitleSelected();
            subtitleAnalytics.trackSubtitlesOn();
        } else {
            player.setSubtitleLanguage(null);
            controlsView.setSubtitleUnselected();
        }
    }

    /**
     * The player stops showing subtitles; the next selectSubtitle brings them back.
     */
    @Override
    public void release() {
        if (subtitleLanguage != null) {
            player.setSubtitleLanguage(null);
            subtitleLanguage = null;
        }
    }
}
