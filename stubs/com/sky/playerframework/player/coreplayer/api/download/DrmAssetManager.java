// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.api.download;

import com.sky.playerframework.player.coreplayer.api.a.g;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

import java.util.List;

/** Stand-in for the player framework's download engine: the manager of the assets on the device. */
public interface DrmAssetManager {
    void addListener(g listener);

    boolean isInitialised();

    void initialise();

    void shutdown();

    SideloadState getSideloadState(Long assetId);

    List<DownloadedAsset> getDownloadedAssets();

    DownloadedAsset getDownloadedAsset(Long assetId);

    void deleteAsset(long assetId);

    boolean deleteAllAssets();
}
