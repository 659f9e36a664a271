// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.api.a;

import com.sky.playerframework.player.coreplayer.api.download.DownloadedAsset;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

/**
 * Stand-in for the player framework's download engine: an asset as reported to the download
 * listener; f() bytes downloaded, g() bytes in total, h() its state.
 */
public interface f extends DownloadedAsset {
    long f();

    long g();

    SideloadState h();
}
