package com.selnelix.settings;

/**
 * The signed-in user's credentials and settings (implemented by SkyIdCredentialManager).
 */
public interface AppSettings {

    boolean isSignedIn();

    String getAnalyticsTrackingId();
}
