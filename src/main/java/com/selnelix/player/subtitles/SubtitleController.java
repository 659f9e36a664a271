package com.selnelix.player.subtitles;

/**
 * Turns the subtitles of the playing video on in a given language, and lets them go when the
 * screen pauses.
 */
public interface SubtitleController {

    void selectSubtitle(String languageCode);

    void release();
}
