/*
 * A clickable text view that forwards each click to one optional listener and is shown or hidden
 * by switching between VISIBLE and GONE.
 */
package com.selnelix.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "watch something else" button laid over the player when playback ends.
 */
public class PlaybackEndButtonOverlay extends TextView {

    public interface Listener {
        void onPlaybackEndButtonClicked();
    }

    private Listener listener;

    public PlaybackEndButtonOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Clicks made before a listener is set are dropped.
            if (listener != null) {
                listener.onPlaybackEndButtonClicked();
            }
        });
    }

    public void setPlaybackEndButtonListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
