/*
 * Declares access to stored user and app settings, and combines the preference proxy, the download
 * bitrate preference and AppComponent into one type. It covers account and session details, push
 * registration, audio and subtitle language order, streaming and download choices, parental
 * controls, and one-time flags for onboarding and warnings.
 */
package com.selnelix.util;

import com.selnelix.data.passes.AppPreferenceManagerProxy;
import com.selnelix.downloads.quality.DLBitratePreference;
import com.selnelix.player.AppComponent;

public interface UserSettings extends AppPreferenceManagerProxy, DLBitratePreference, AppComponent {

    boolean isDeprecatedOsWarningsBlocked();

    /**
     * Takes no value, so this interface can only set the flag, not clear it. The same holds for
     * the other setters without arguments.
     */
    void setDeprecatedOsWarningsBlocked();

    boolean isParentalEnabled();

    void resetParentalControls();

    void setKidsEverDownloaded();

    boolean isKidsEverDownloaded();

    boolean isAppInstalledButNotRestarted();

    String getSessionToken();

    String getAccountId();

    boolean isSubtitleSwitchedOn();

    /**
     * The ordered code list is passed around as a single string, in the same form that
     * setOrderedAudioLanguageCodeList takes.
     */
    String getOrderedAudioLanguageCodeList();

    String getOrderedSubtitleLanguageCodeList();

    boolean isSubtitlesEnabled();

    void setProgrammeOrSeriesEverDownloaded();

    boolean isProgrammeOrSeriesEverDownloaded();

    boolean isDownloadsOnboardingShown();

    /**
     * Counts launches without downloads, and has a separate counter for kids in
     * incrementKidsLaunchedWithoutDownloadsCount.
     */
    void incrementLaunchedWithoutDownloadsCount();

    void setFcmToken(String fcmToken);

    void setCachedPushRegistration(String registrationJson);

    void setAccountId(String accountId);

    void setAutoPlay(boolean enabled);

    void setProfileName(String name);

    void setPushAgreed(boolean agreed);

    void setOrderedAudioLanguageCodeList(String codeList);

    void setReducedQualityStreaming(boolean reducedQualityStreaming);

    void setOrderedSubtitleLanguageCodeList(String codeList);

    void setAppInstalledButNotRestarted(boolean installedButNotRestarted);

    void setSubtitleSwitchedOn(boolean switchedOn);

    void setHdEnabled(boolean enabled);

    void setDownloadsOnboardingShown(boolean shown);

    boolean isStreamOverMobileData();

    void setStreamOverMobileData();

    boolean isLoggedIn();

    boolean isSubscribed();

    String getFcmToken();

    boolean isPushAgreed();

    String getCachedPushRegistration();

    void setKidsDownloadsPlaybackWarningShown();

    boolean isKidsDownloadsPlaybackWarningShown();

    void incrementKidsLaunchedWithoutDownloadsCount();

    int getKidsLaunchedWithoutDownloadsCount();
}
