/*
 * Converts between the app's DownloadState enum and the player's SideloadState enum by matching
 * constant names, falling back to NOT_INITIATED when the input is null or has no constant of the
 * same name on the other side.
 */
package com.selnelix.downloads.converters;

import android.text.TextUtils;

import com.selnelix.downloads.model.DownloadState;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

import timber.log.Timber;

public class DownloadStateMapper {
    public static DownloadStateMapper create() {
        return new DownloadStateMapper();
    }

    /**
     * Looks up the DownloadState constant whose name equals the input's name; valueOf throws for
     * an unmatched name, which is caught, logged and mapped to NOT_INITIATED, so the result is
     * never null.
     */
    public DownloadState toDownloadState(SideloadState sideloadState) {
        DownloadState downloadState;
        if (sideloadState == null || TextUtils.isEmpty(sideloadState.name())) {
            downloadState = DownloadState.NOT_INITIATED;
        } else {
            try {
                downloadState = DownloadState.valueOf(sideloadState.name());
            } catch (Exception e) {
                downloadState = DownloadState.NOT_INITIATED;
                Timber.e("Unable to convert SideloadState, " + sideloadState.name() + " to DownloadState. Exception: " + e.getMessage());
            }
        }
        return downloadState;
    }

    public SideloadState toSideloadState(DownloadState downloadState) {
        SideloadState sideloadState;
        if (downloadState == null || TextUtils.isEmpty(downloadState.name())) {
            sideloadState = SideloadState.NOT_INITIATED;
        } else {
            try {
                sideloadState = SideloadState.valueOf(downloadState.name());
            } catch (Exception e) {
                sideloadState = SideloadState.NOT_INITIATED;
                Timber.e("Unable to convert DownloadState, " + downloadState.name() + " to SideloadState. Exception: " + e.getMessage());
            }
        }
        return sideloadState;
    }
}
