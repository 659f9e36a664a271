/*
 * Push registration and incoming-push handling, implemented by PushNotificationManager.
 */
package com.selnelix.notifications;

import android.os.Bundle;

public interface PushNotificationHandler {

    void refreshRegistration();

    void syncRegistration();

    void registerPush(final boolean bypassToken, final boolean pushAgreed);

    boolean sendRegistrationToServer(final boolean pushAgreed);

    void handleNotificationBundle(final Bundle extras);
}
