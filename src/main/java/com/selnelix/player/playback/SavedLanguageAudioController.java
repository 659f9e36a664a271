package com.selnelix.player.playback;

import android.text.TextUtils;

import com.selnelix.player.utils.AudioSelection;

/**
 * Switches the stream to the audio language saved with the player language defaults, when the
 * stream offers it and another one is chosen.
 */
public class SavedLanguageAudioController implements AudioController {

    private final AudioSelection audioSelection;
    private final String savedLanguageCode;

    public SavedLanguageAudioController(AudioSelection audioSelection, String savedLanguageCode) {
        this.audioSelection = audioSelection;
        this.savedLanguageCode = savedLanguageCode;
    }

    @Override
    public void applySavedLanguage() {
        if (audioSelection == null || TextUtils.isEmpty(savedLanguageCode)) {
            return;
        }
        for (String language : audioSelection.getAudioLanguages()) {
            if (savedLanguageCode.equalsIgnoreCase(language)) {
                if (!language.equals(audioSelection.getSelectedAudioLanguage())) {
                    audioSelection.selectAudioLanguage(language);
                }
                return;
            }
        }
    }
}
