/*
 * Delayed check on the local service. It logs whether zzcb is set, and stops the service with
 * stopSelf if zzcb is still false.
 */
package com.google.android.gms.cast;

final class zzv implements Runnable {
    private final CastRemoteDisplayLocalService zzcg;
    zzv(CastRemoteDisplayLocalService service) {
        this.zzcg = service;
    }
    @Override
    public final void run() {
        CastRemoteDisplayLocalService service = this.zzcg;
        boolean started = service.zzcb;
        // zzcb is read once for this log message and read again for the check below. The 59 passed
        // to StringBuilder only sets its starting capacity.
        CastRemoteDisplayLocalService.access$9100(service, new StringBuilder(59).append("onCreate after delay. The local service been started: ").append(started).toString());
        // Stop the service if it was never started after the delay.
        if (!this.zzcg.zzcb) {
            CastRemoteDisplayLocalService.access$9500(this.zzcg, "The local service has not been been started, stopping it");
            this.zzcg.stopSelf();
        }
    }
}
