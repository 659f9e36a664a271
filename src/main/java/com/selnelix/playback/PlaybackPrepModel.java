package com.selnelix.playback;

/**
 * Values the playback presenter uses to prepare playback: the linear pin prompt flag,
 * the bookmark opt-out flag, the bookmark in seconds and whether playback should resume.
 */
public abstract class PlaybackPrepModel {

    /**
     * offset becomes getBookmark() in seconds and isDownload becomes isResume(), so a download
     * model never triggers the resume prompt in canShowResumePrompt.
     */
    public static PlaybackPrepModel create(final boolean isLinearPinPromptEnabled,
                                           final boolean isBookmarkOptedOut,
                                           final int offset,
                                           final boolean isDownload) {
        return new PlaybackPrepModelImpl(isLinearPinPromptEnabled,
                                         isBookmarkOptedOut,
                                         offset,
                                         isDownload);
    }


    abstract boolean isLinearPinPromptEnabled();


    abstract boolean isBookmarkOptedOut();


    /**
     * @return the bookmark, in seconds
     */
    abstract int getBookmark();


    abstract boolean isResume();

}
