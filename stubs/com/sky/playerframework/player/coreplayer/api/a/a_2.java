// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.api.a;

import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadParams;

/**
 * Stand-in for the player framework's download engine: its download listener (asset created,
 * state changed, progress, error), each with the content key the download was started under.
 */
public interface a_2 {
    void a(String contentKey, f asset, SideloadParams params);

    void a(String contentKey, f asset);

    void b(String contentKey, f asset);

    void a(String contentKey, f asset, DownloadErrorType error, int contentType, int contentId);
}
