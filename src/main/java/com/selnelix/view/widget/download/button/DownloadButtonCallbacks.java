package com.selnelix.view.widget.download.button;

/**
 * How a download button is coloured: the colour it draws its progress in and the colour of its
 * track.
 */
public interface DownloadButtonCallbacks {

    int getProgressColor();

    int getTrackColor();
}
