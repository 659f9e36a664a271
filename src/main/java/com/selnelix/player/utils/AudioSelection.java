package com.selnelix.player.utils;

import java.util.List;

/**
 * The audio tracks of the playing stream, by language code, and the choice among them.
 */
public interface AudioSelection {

    List<String> getAudioLanguages();

    String getSelectedAudioLanguage();

    void selectAudioLanguage(String languageCode);
}
