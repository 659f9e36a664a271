/*
 * Registration details that PushNotificationManager caches as JSON and compares field by field to
 * decide whether to register again.
 */
package com.selnelix.notifications;

/**
 * DTO for the Push registration details
 */
class RegistrationPayload {
    /**
     * Holds "0" when the user is not signed in or has no tracking id.
     */
    String deviceId;
    String fcmToken;
    String appVersion;
    boolean pushAgreed;

    RegistrationPayload(final String fcmToken, final String deviceId, final String appVersion, boolean pushAgreed) {
        this.fcmToken = fcmToken;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.pushAgreed = pushAgreed;
    }
}
