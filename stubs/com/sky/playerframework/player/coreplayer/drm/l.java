// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.drm;

import android.content.Context;

import com.sky.playerframework.player.coreplayer.api.download.DrmAssetManager;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;

/**
 * Stand-in for the player framework's download factory: a(context) the download engine, b(context)
 * its asset manager; both are the one engine of the device.
 */
public class l {
    public SideloadManager a(Context context) {
        return SideloadEngine.getInstance();
    }

    public DrmAssetManager b(Context context) {
        return SideloadEngine.getInstance();
    }
}
