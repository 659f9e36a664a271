/*
 * Runnable that keeps a service and a boolean, and passes both to the service's access$9200 when
 * run.
 */
package com.google.android.gms.cast;

final class zzx implements Runnable {
    private final CastRemoteDisplayLocalService zzcg;
    private final boolean zzcm;
    zzx(CastRemoteDisplayLocalService service, boolean enabled) {
        this.zzcg = service;
        this.zzcm = enabled;
    }
    @Override
    public final void run() {
        CastRemoteDisplayLocalService.access$9200(zzcg, zzcm);
    }
}
