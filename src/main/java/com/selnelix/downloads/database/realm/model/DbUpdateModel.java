/*
 * Carries one update for a stored download: a required content id plus a sideload state, record id
 * and error type that may each be null.
 */
package com.selnelix.downloads.database.realm.model;

import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

public abstract class DbUpdateModel {
    /**
     * Builds the package-private DbUpdateModelImpl; a null contentId throws NullPointerException
     * there.
     */
    public static DbUpdateModel create(String contentId, SideloadState sideloadState, Long recordId, DownloadErrorType downloadErrorCode) {
        return new DbUpdateModelImpl(contentId, sideloadState, recordId, downloadErrorCode);
    }

    public abstract DownloadErrorType getDownloadErrorCode();

    public abstract Long getRecordId();

    public abstract SideloadState getSideloadState();

    public abstract String getContentId();
}
