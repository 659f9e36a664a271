/*
 * Runs one media-channel request against the player. doExecute casts the client to zzcn and hands
 * it to zza. zza binds zzev to the source client, sends zzgc with the custom data through zzeu,
 * and sets a failed result with status 2100 if sending throws.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzcn;
import com.google.android.gms.internal.cast.zzdk;

import org.json.JSONObject;

final class zzbg extends RemoteMediaPlayer.zzb {

    private final RemoteMediaPlayer zzfa;
    private final GoogleApiClient zzfb;
    private final JSONObject zzfi;

    /**
     * client goes to the superclass, while sourceClient is kept for zzev during execution.
     */
    zzbg(RemoteMediaPlayer player, GoogleApiClient client, GoogleApiClient sourceClient, JSONObject customData) {
        super(client);
        this.zzfa = player;
        this.zzfb = sourceClient;
        this.zzfi = customData;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        zza((zzcn) client);
    }

    @Override
    protected final void zza(zzcn client) {
        // The player's lock keeps zzev bound to this request's source client for the whole send.
        synchronized (zzfa.lock) {
            zzfa.zzev.zza(this.zzfb);
            try {
                zzfa.zzeu.zzb(zzgc, zzfi);
            } catch (IllegalStateException | zzdk e) {
                setResult((RemoteMediaPlayer.MediaChannelResult) createFailedResult(
                    new Status(2100)
                ));
            } finally {
                // Runs in finally, so zzev is reset even when zzb throws.
                zzfa.zzev.zza(null);
            }
        }
    }
}
