/*
 * Holds a content id and title together with a sideload state. The fields are set only in the
 * constructor and read through getters, so an entry never changes after it is created.
 */
package com.selnelix.downloads;

import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

class DownloadEntry {
    private SideloadState state;
    private String title;
    private String contentId;

    DownloadEntry(
            String contentId,
            String title,
            SideloadState state) {

        this.contentId = contentId;
        this.title = title;
        this.state = state;
    }

    public SideloadState getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }
}
