// Stand-in for the Google Cast SDK (not served by the registry): thrown when a media channel request can't be sent.
package com.google.android.gms.internal.cast;

public class zzdk extends Exception {

    public zzdk(String message) {
        super(message);
    }
}
