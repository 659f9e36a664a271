/*
 * Immutable implementation of PlaybackPrepModel, with toString, equals and hashCode computed from
 * its four fields.
 */
package com.selnelix.playback;

final class PlaybackPrepModelImpl extends PlaybackPrepModel {
    private final boolean linearPinPromptEnabled;
    private final boolean bookmarkOptedOut;
    private final int bookmark;
    private final boolean resume;

    /**
     * PlaybackPrepModel.create passes its offset as bookmark and its isDownload argument as
     * resume.
     */
    PlaybackPrepModelImpl(boolean linearPinPromptEnabled, boolean bookmarkOptedOut, int bookmark, boolean resume) {
        this.linearPinPromptEnabled = linearPinPromptEnabled;
        this.bookmarkOptedOut = bookmarkOptedOut;
        this.bookmark = bookmark;
        this.resume = resume;
    }

    @Override
    boolean isLinearPinPromptEnabled() {
        return linearPinPromptEnabled;
    }

    @Override
    boolean isBookmarkOptedOut() {
        return bookmarkOptedOut;
    }

    @Override
    int getBookmark() {
        return bookmark;
    }

    @Override
    boolean isResume() {
        return resume;
    }

    @Override
    public String toString() {
        return "PlaybackPrepModel{"
               + "linearPinPromptEnabled=" + linearPinPromptEnabled
               + ", bookmarkOptedOut=" + bookmarkOptedOut
               + ", bookmark=" + bookmark
               + ", shouldResume=" + resume
               + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any PlaybackPrepModel through its accessors, not just this class, so
        // any implementation with the same four values is equal.
        if (o instanceof PlaybackPrepModel) {
            PlaybackPrepModel that = (PlaybackPrepModel) o;
            return (this.linearPinPromptEnabled == that.isLinearPinPromptEnabled())
                   && (this.bookmarkOptedOut == that.isBookmarkOptedOut())
                   && (this.bookmark == that.getBookmark())
                   && (this.resume == that.isResume());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with the multiplier 1000003. Booleans become 1231 or 1237, as in
        // Boolean.hashCode, and the bookmark is used as its int value. Equal models therefore
        // share a hash.
        int h = 1;
        h *= 1000003;
        h ^= linearPinPromptEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= bookmarkOptedOut ? 1231 : 1237;
        h *= 1000003;
        h ^= bookmark;
        h *= 1000003;
        h ^= resume ? 1231 : 1237;
        return h;
    }
}
