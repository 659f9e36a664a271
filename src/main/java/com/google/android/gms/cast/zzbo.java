/*
 * Immutable media-channel result that carries only the status passed in. getCustomData always
 * returns null, so callers get no custom data from it.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class zzbo implements RemoteMediaPlayer.MediaChannelResult {

    private final Status zzal;

    zzbo(RemoteMediaPlayer.zzb operation, Status status) {
        this.zzal = status;
    }

    @Override
    public final Status getStatus() {
        return zzal;
    }

    @Override
    public final JSONObject getCustomData() {
        return null;
    }
}
