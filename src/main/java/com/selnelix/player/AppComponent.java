package com.selnelix.player;

/**
 * The playback, subtitle, language and app-state preferences that the player and the app read
 * (implemented by util/AppPreferences through UserSettings).
 */
public interface AppComponent {

    boolean isReducedQualityStreaming();

    boolean isStreamOverMobileDataRestricted();

    boolean isStreamingSubtitleIndexUserPref();

    void setStreamingSubtitleIndexUserPref(boolean flag);

    void setShownBaOnboarding(boolean flag);

    boolean isShownBaOnboarding();

    void setShowDoubleTapToZoomMessage(boolean flag);

    boolean isShowDoubleTapToZoomMessage();

    boolean isKidsAutoplayOptOut(boolean defaultValue);

    boolean isGlobalBookmarkingOptOut();

    int getLaunchedWithoutDownloadsCount();

    boolean isAppBackgrounded();

    void setAppBackgrounded(boolean flag);

    boolean isCountryOutsideRestrictedMarkets(String countryCode);

    String getPersonaStoreLanguage();

    String getPersonaStoreSubtitleLanguage();

    void setOrderedSubtitleLanguageMappings(String value);

    String getOrderedSubtitleLanguageMappings();

    void setOrderedAudioLanguageMappings(String value);

    boolean isLoggedIn();

    /** The user's ATT id for the Cast receiver, or null. */
    String getAttId();

    /** The user's UWS token for the Cast receiver, or null. */
    String getUwsToken();
}
