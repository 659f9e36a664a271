package com.selnelix.view.widget.download.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download button of a details page: a progress ring with a state (0 idle, 1 processing,
 * 2 disabled, 3 downloading, 4 completed, 5 failed, 6 error, 7 paused). Only the downloading
 * state shows progress.
 */
public class DownloadButtonView extends ProgressBar {

    public DownloadButtonView(Context context) {
        this(context, null);
    }

    public DownloadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setState(int state, boolean animate) {
        setEnabled(state != 2);
        setIndeterminate(state == 1);
        if (state != 3) {
            setProgress(state == 4 ? 100 : 0);
        }
    }

    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }
}
