package com.selnelix.features;

import android.content.Context;

import com.selnelix.domain.features.entity.FeatureType;
import com.selnelix.sharedPreferences.SharedPreferenceProxyImpl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's feature switches, read from the feature toggles JSON that JS stores in the app
 * preferences ("featureToggles"). Answers are kept until reset().
 */
public enum FeatureFlag implements Feature, FeatureType {
    FEATURE_CHROMECAST("chromecast"),
    FEATURE_CHROMECAST_ONBOARDING("chromecastOnboarding"),
    FEATURE_DOWNLOADS("downloads"),
    FEATURE_LINEAR_PIN_PROMPT("linearPinPrompt"),
    FEATURE_PICTURE_IN_PICTURE("pictureInPicture"),
    FEATURE_PLAYER_DOUBLE_TAP_FULLSCREEN_TOAST("playerDoubleTapFullscreenToast"),
    FEATURE_PLAYER_LANGUAGE_SELECTOR("playerLanguageSelector"),
    FEATURE_PLAYER_NBA("playerNba"),
    FEATURE_PLAY_HD_ON_CHROMECAST("playHdOnChromecast"),
    FEATURE_PUSH_NOTIFICATION("pushNotification"),
    FEATURE_REDUCED_QUALITY_STREAMING("reducedQualityStreaming"),
    FEATURE_STREAM_AVAILABILITY_BADGE("streamAvailabilityBadge"),
    FEATURE_SUBTITLES("subtitles"),
    FEATURE_TRAILER_AUTO_PLAY("trailerAutoPlay");

    /**
     * One static cache is shared by all constants and keyed by constant. Its concurrent map lets
     * checks run from any thread.
     */
    private static final ConcurrentHashMap<FeatureFlag, Boolean> ANSWERS = new ConcurrentHashMap<>();

    private final String key;

    FeatureFlag(String key) {
        this.key = key;
    }

    @Override
    public String key() {
        return key;
    }

    /**
     * On the first check, the toggles are read from preferences and parsed for this key. The
     * answer is cached, including false when no toggles are stored yet. A false answer therefore
     * stays false after the toggles arrive, until reset() is called.
     */
    public boolean isEnabled(Context context) {
        Boolean answer = ANSWERS.get(this);
        if (answer == null) {
            String toggles = new SharedPreferenceProxyImpl(context).getFeatureTogglesFromSharedPreferences();
            answer = toggles != null && new FeatureStoreImpl().isFeatureEnabled(key, toggles);
            ANSWERS.put(this, answer);
        }
        return answer;
    }

    @Override
    public boolean isSupported(Context context) {
        // Support is the same answer as enabled and comes from the same cache.
        return isEnabled(context);
    }

    /**
     * Forgets every answer, so the next checks read the toggles again.
     */
    public static void reset() {
        // It clears the answers for every constant at once, so call it after new toggles are
        // stored.
        ANSWERS.clear();
    }
}
