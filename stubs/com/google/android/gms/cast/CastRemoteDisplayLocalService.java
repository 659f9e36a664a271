// Stand-in for the Google Cast SDK (not served by the registry): the remote-display service, with only
// what the SDK's own runnables in the tree (zzv, zzx) use.
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public abstract class CastRemoteDisplayLocalService extends Service {

    private static final String TAG = "CastRemoteDisplayLocalService";

    /** Set once the service has been started. */
    boolean zzcb;
    private boolean displayEnabled;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        zzcb = true;
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static void access$9100(CastRemoteDisplayLocalService service, String message) {
        Log.d(TAG, message);
    }

    /** Turns the remote display on or off. */
    static void access$9200(CastRemoteDisplayLocalService service, boolean enabled) {
        service.displayEnabled = enabled;
    }

    static void access$9500(CastRemoteDisplayLocalService service, String message) {
        Log.w(TAG, message);
    }
}
