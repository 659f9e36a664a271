// Stand-in for the Google Cast SDK (not served by the registry).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
