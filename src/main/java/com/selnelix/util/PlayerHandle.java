package com.selnelix.util;

import com.selnelix.data.model.ContentModel;

/**
 * The screen preparing playback, as a PlaybackController sees it: where failures go, the user's
 * pass for the content and the player session.
 */
public interface PlayerHandle {

    void onError(Throwable throwable);

    /** The pass the content is played under, or null. */
    ContentModel getContentModel();

    /** The player session, or null before one is open. */
    Session getSession();

    interface Session {
        void setLoggedIn(boolean loggedIn);
    }
}
