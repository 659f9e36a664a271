package com.selnelix.player.utils;

import java.util.List;

/**
 * The audio tracks of the stream that plays: their languages and the one chosen.
 */
public interface AudioSelection {

    List<String> getAudioLanguages();

    String getSelectedAudioLanguage();

    void selectAudioLanguage(String languageCode);
}
