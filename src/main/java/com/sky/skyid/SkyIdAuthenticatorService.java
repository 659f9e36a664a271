/*
 * Android service that creates one SkyIdAuthenticator in onCreate and returns that authenticator's
 * binder from every onBind call.
 */
package com.sky.skyid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SkyIdAuthenticatorService extends Service {
    private SkyIdAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new SkyIdAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
