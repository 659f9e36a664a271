// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.api.download;

import com.sky.playerframework.player.coreplayer.api.a.a_2;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.DownloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadParams;

/**
 * Stand-in for the player framework's download engine: takes downloads. Short names as the
 * library has them: a(listener) registers the listener, a() starts the engine, a(params) starts a
 * download, b(params) pauses it, c(params) resumes it.
 */
public interface SideloadManager {
    void a(a_2 listener);

    void a();

    void a(DownloadParams params);

    void b(DownloadParams params);

    void c(DownloadParams params);

    void cancelSideload(SideloadParams params);
}
