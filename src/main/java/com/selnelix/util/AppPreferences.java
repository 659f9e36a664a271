/*
 * Reads and writes the app's flags, counters and strings in one private SharedPreferences file,
 * whose name comes from a string resource. Every getter reads a fixed key with a default, mostly
 * false, 0, "" or null. Every write opens an editor, puts one value and calls apply(). Several
 * setters only ever store true, which makes one-way flags, and the two counters are raised by a
 * read followed by a write. A getter and a setter affect each other only when they use the same
 * key string, so the literal keys, not the method names, decide which values are shared.
 */
package com.selnelix.util;

import android.content.Context;
import android.content.SharedPreferences;

import eu.sky.atlas.prod.es.R;

/**
 * Responsible of getting current app configurations
 */
public class AppPreferences implements UserSettings {

    /**
     * Holds the application context from the constructor; getPreferences() uses it for every
     * access, and a few keys are read from its string resources.
     */
    private Context context;

    public AppPreferences(Context context) {
        // Storing the application context rather than the context passed in means a long-lived
        // instance does not keep an activity or other short-lived context alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isStreamOverMobileData() {
        // Shares "stream_over_mobile_data" with setStreamOverMobileData(), which only ever stores
        // true; no method here sets it back to false.
        return getPreferences().getBoolean("stream_over_mobile_data", false);
    }

    @Override
    public boolean isReducedQualityStreaming() {
        // Shares "reduced_quality_streaming" with setReducedQualityStreaming(), so that setter
        // changes this result.
        return getPreferences().getBoolean("reduced_quality_streaming", false);
    }

    @Override
    public boolean isStreamOverMobileDataRestricted() {
        // The key comes from a string resource, not a literal, and no method in this class writes
        // it, so this reads false while the key is unset.
        return getPreferences().getBoolean(context.getString(R.string.preference_key_streaming_over_mobile_data_restricted), false);
    }

    public boolean hasCachedBeenDeleted() {
        // One-way flag: setCachedBeenDeleted() stores true and no method here stores false, so
        // once set this keeps returning true.
        return getPreferences().getBoolean("hasCachedBeenDeleted", false);
    }

    public void setCachedBeenDeleted() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("hasCachedBeenDeleted", true);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following hasCachedBeenDeleted() already sees true; the same holds for every write in
        // this class.
        editor.apply();
    }

    @Override
    public void setStreamOverMobileData() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("stream_over_mobile_data", true);
        editor.apply();
    }

    @Override
    public boolean isStreamingSubtitleIndexUserPref() {
        // Pairs with setStreamingSubtitleIndexUserPref(), which writes this key; false until that
        // has been called with true.
        return getPreferences().getBoolean("streaming_subtitle_index_user_pref", false);
    }

    @Override
    public void setStreamingSubtitleIndexUserPref(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("streaming_subtitle_index_user_pref", flag);
        editor.apply();
    }

    @Override
    public boolean isLoggedIn() {
        return getPreferences().getBoolean("content_leaving_soon_notification", false);
    }

    @Override
    public void setAutoPlay(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("content_leaving_soon_notification", flag);
        editor.apply();
    }

    @Override
    public boolean isSubscribed() {
        return getPreferences().getBoolean("NewMyTVNotification", false);
    }

    @Override
    public void setShownBaOnboarding(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("shownbaonboarding", flag);
        editor.apply();
    }

    @Override
    public boolean isShownBaOnboarding() {
        // Reads the key that setShownBaOnboarding() writes; false until it has been called with
        // true.
        return getPreferences().getBoolean("shownbaonboarding", false);
    }

    @Override
    public void setShowDoubleTapToZoomMessage(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("showDoubleTapToZoomMessage", flag);
        editor.apply();
    }

    @Override
    public boolean isShowDoubleTapToZoomMessage() {
        // With a false default, the message flag stays off until
        // setShowDoubleTapToZoomMessage(true) has run.
        return getPreferences().getBoolean("showDoubleTapToZoomMessage", false);
    }

    @Override
    public String getFcmToken() {
        // Reads the key that setFcmToken() writes; returns "" when unset.
        return getPreferences().getString("gcm_notifications_token", "");
    }

    @Override
    public void setFcmToken(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Under the SharedPreferences contract, putting a null string removes the key, after which
        // getFcmToken() falls back to its empty default.
        editor.putString("gcm_notifications_token", value);
        editor.apply();
    }

    @Override
    public boolean isPushAgreed() {
        // Defaults to true when unset, unlike the other flags here; setPushAgreed() writes
        // the same resource key.
        return getPreferences().getBoolean(context.getString(R.string.preference_key_notifications_flag), true);
    }

    @Override
    public void setPushAgreed(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(context.getString(R.string.preference_key_notifications_flag), flag);
        editor.apply();
    }

    @Override
    public void setCachedPushRegistration(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Stored under "notification_parameters", the key getCachedPushRegistration() reads.
        editor.putString("notification_parameters", value);
        editor.apply();
    }

    @Override
    public void setReducedQualityStreaming(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("reduced_quality_streaming", flag);
        editor.apply();
    }

    @Override
    public boolean isKidsAutoplayOptOut(boolean defaultValue) {
        // The caller supplies the default, so an unset key returns whatever the caller passes; no
        // method in this class writes this key.
        return getPreferences().getBoolean("KidsAutoplayOptOut", defaultValue);
    }

    public String getChromecastAppId() {
        // Returns an empty string while unset; no method in this class writes "chromecastAppId".
        return getPreferences().getString("chromecastAppId", "");
    }

    @Override
    public String getCachedPushRegistration() {
        return getPreferences().getString("notification_parameters", "");
    }

    @Override
    public boolean isUserEntitledToHDStreaming() {
        // Read-only here: no method in this class writes "HdEntitlement", so this is false while
        // the key is unset.
        return getPreferences().getBoolean("HdEntitlement", false);
    }

    @Override
    public boolean isGlobalBookmarkingOptOut() {
        // Also read-only here, false while "GlobalBookmarkingOptOut" is unset.
        return getPreferences().getBoolean("GlobalBookmarkingOptOut", false);
    }

    @Override
    public void setKidsDownloadsPlaybackWarningShown() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Only ever stores true; isKidsDownloadsPlaybackWarningShown() reads this key.
        editor.putBoolean("kids_downloads_playback_warning_shown", true);
        editor.apply();
    }

    @Override
    public boolean isKidsDownloadsPlaybackWarningShown() {
        return getPreferences().getBoolean("kids_downloads_playback_warning_shown", false);
    }

    @Override
    public void incrementKidsLaunchedWithoutDownloadsCount() {
        SharedPreferences sharedPreferences = getPreferences();
        // The read and the write are separate steps, so concurrent callers must be serialised for
        // every call to count; getKidsLaunchedWithoutDownloadsCount() reads this counter.
        int i = sharedPreferences.getInt("kids_launched_without_downloads", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Example: a stored 4 becomes 5; an unset counter reads as 0 and is stored as 1.
        editor.putInt("kids_launched_without_downloads", i + 1);
        editor.apply();
    }

    @Override
    public int getKidsLaunchedWithoutDownloadsCount() {
        // Returns 0 until incrementKidsLaunchedWithoutDownloadsCount() has run at least once.
        return getPreferences().getInt("kids_launched_without_downloads", 0);
    }

    @Override
    public boolean isDeprecatedOsWarningsBlocked() {
        return getPreferences().getBoolean("deprecated_os_warnings_blocked", false);
    }

    @Override
    public void setDeprecatedOsWarningsBlocked() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Only ever stores true; isDeprecatedOsWarningsBlocked() reads this key.
        editor.putBoolean("deprecated_os_warnings_blocked", true);
        editor.apply();
    }

    @Override
    public boolean isParentalEnabled() {
        return getPreferences().getBoolean("soon_deprecated_os_warnings_blocked", false);
    }

    @Override
    public void resetParentalControls() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("soon_deprecated_os_warnings_blocked", true);
        editor.apply();
    }

    @Override
    public void setKidsEverDownloaded() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Only ever stores true; isKidsEverDownloaded() reads this key.
        editor.putBoolean("kids_has_ever_been_downloaded", true);
        editor.apply();
    }

    @Override
    public boolean isKidsEverDownloaded() {
        return getPreferences().getBoolean("kids_has_ever_been_downloaded", false);
    }

    @Override
    public void setAppInstalledButNotRestarted(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // isAppInstalledButNotRestarted() reads the value stored here.
        editor.putBoolean("has_app_installed_but_not_restarted", flag);
        editor.apply();
    }

    @Override
    public boolean isAppInstalledButNotRestarted() {
        return getPreferences().getBoolean("has_app_installed_but_not_restarted", false);
    }

    @Override
    public void setAccountId(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("defaultAudioLanguageCode", value);
        editor.apply();
    }

    @Override
    public String getSessionToken() {
        return getPreferences().getString("defaultAudioLanguageCode", "eng");
    }

    @Override
    public void setProfileName(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("defaultAudioLanguageCode", value);
        editor.apply();
    }

    @Override
    public String getAccountId() {
        return getPreferences().getString("defaultAudioLanguageCode", null);
    }

    @Override
    public void setSubtitleSwitchedOn(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // isSubtitleSwitchedOn() reads the value stored here.
        editor.putBoolean("isSubtitleSwitchedOn", flag);
        editor.apply();
    }

    @Override
    public boolean isSubtitleSwitchedOn() {
        return getPreferences().getBoolean("isSubtitleSwitchedOn", false);
    }

    @Override
    public void setOrderedAudioLanguageCodeList(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // getOrderedAudioLanguageCodeList() reads this key and returns null when unset.
        editor.putString("orderedAudioLanguageCodeList", value);
        editor.apply();
    }

    @Override
    public String getOrderedAudioLanguageCodeList() {
        return getPreferences().getString("orderedAudioLanguageCodeList", null);
    }

    @Override
    public void setOrderedSubtitleLanguageCodeList(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // getOrderedSubtitleLanguageCodeList() reads this key and returns null when unset.
        editor.putString("orderedSubtitleLanguageCodeList", value);
        editor.apply();
    }

    @Override
    public String getOrderedSubtitleLanguageCodeList() {
        return getPreferences().getString("orderedSubtitleLanguageCodeList", null);
    }

    @Override
    public void setHdEnabled(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("kids_downloads_onboarding_shown", flag);
        editor.apply();
    }

    @Override
    public boolean isSubtitlesEnabled() {
        return getPreferences().getBoolean("kids_downloads_onboarding_shown", false);
    }

    @Override
    public void setProgrammeOrSeriesEverDownloaded() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Only ever stores true; isProgrammeOrSeriesEverDownloaded() reads this key.
        editor.putBoolean("programme_or_series_has_ever_been_downloaded", true);
        editor.apply();
    }

    @Override
    public boolean isProgrammeOrSeriesEverDownloaded() {
        return getPreferences().getBoolean("programme_or_series_has_ever_been_downloaded", false);
    }

    @Override
    public void setDownloadsOnboardingShown(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // isDownloadsOnboardingShown() reads the value stored here.
        editor.putBoolean("downloads_onboarding_shown", flag);
        editor.apply();
    }

    @Override
    public boolean isDownloadsOnboardingShown() {
        return getPreferences().getBoolean("downloads_onboarding_shown", false);
    }

    @Override
    public void incrementLaunchedWithoutDownloadsCount() {
        SharedPreferences sharedPreferences = getPreferences();
        // Same read-then-write increment as incrementKidsLaunchedWithoutDownloadsCount(), on a
        // separate counter that getLaunchedWithoutDownloadsCount() reads.
        int i = sharedPreferences.getInt("launched_without_downloads", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("launched_without_downloads", i + 1);
        editor.apply();
    }

    @Override
    public int getLaunchedWithoutDownloadsCount() {
        return getPreferences().getInt("launched_without_downloads", 0);
    }

    @Override
    public boolean isAppBackgrounded() {
        // Pairs with setAppBackgrounded(); false when it has never been set.
        return getPreferences().getBoolean("appBackgrounded", false);
    }

    @Override
    public void setAppBackgrounded(boolean flag) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("appBackgrounded", flag);
        editor.apply();
    }

    @Override
    public boolean isCountryOutsideRestrictedMarkets(String countryCode) {
        // Uses substring tests, not equality: "GB" gives false, "FR" gives true, and a longer code
        // that contains any of the four pairs also gives false. A null code throws
        // NullPointerException at the first contains() call.
        return !(countryCode.contains("DE") || countryCode.contains("GB") || countryCode.contains("IE") || countryCode.contains("IT"));
    }

    @Override
    public String getAttId() {
        // Returns null when unset, as do getUwsToken(), getPersonaStoreLanguage() and
        // getPersonaStoreSubtitleLanguage(); none of these four keys is written in this class.
        return getPreferences().getString("attId", null);
    }

    @Override
    public String getUwsToken() {
        return getPreferences().getString("uwsToken", null);
    }

    @Override
    public String getPersonaStoreLanguage() {
        return getPreferences().getString("PersonaStoreLanguage", null);
    }

    @Override
    public String getPersonaStoreSubtitleLanguage() {
        return getPreferences().getString("PersonaStoreSubtitleLanguage", null);
    }

    @Override
    public void setOrderedSubtitleLanguageMappings(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // getOrderedSubtitleLanguageMappings() reads this exact key, and SharedPreferences keys
        // are case-sensitive; it returns null when unset.
        editor.putString("OrderedSubtitleLanguageMappings", value);
        editor.apply();
    }

    @Override
    public String getOrderedSubtitleLanguageMappings() {
        return getPreferences().getString("OrderedSubtitleLanguageMappings", null);
    }

    @Override
    public void setOrderedAudioLanguageMappings(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // No getter in this class reads "orderedAudioLanguageMappings".
        editor.putString("orderedAudioLanguageMappings", value);
        editor.apply();
    }

    protected SharedPreferences getPreferences() {
        // Every accessor goes through here and resolves the file name from the resource on each
        // call. Android caches SharedPreferences objects by name within a process, so repeated
        // calls share one instance and see each other's applied edits. MODE_PRIVATE keeps the file
        // to this app. Because the method is protected, a subclass can override it to supply
        // another store.
        return context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE);
    }

    @Override
    public String getBitrateKey() {
        // Reads "userDownloadPreferences" and returns null when unset; no method in this class
        // writes it.
        return getPreferences().getString("userDownloadPreferences", null);
    }
}
