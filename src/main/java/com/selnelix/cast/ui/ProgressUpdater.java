/*
 * Keeps a live progress bar or scrubbing bar showing the percentage of the programme that has
 * elapsed, computed from the metadata's start time and duration. A runnable posted to the bar
 * itself repeats the update every 30 seconds. start stores the metadata, cancels any pending run
 * and runs at once; stop only cancels the pending run.
 */
package com.selnelix.cast.ui;

import android.view.View;

import com.google.android.gms.cast.MediaMetadata;
import com.selnelix.cast.CastHelper;
import com.selnelix.corecomponents.view.widget.ScrubbingBar;
import com.selnelix.view.widget.ThemedProgressBar;

public class ProgressUpdater {
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            final View targetView = getTargetView();
            if (targetView != null) {
                // Rescheduling on the target view is what lets removeCallbacks on that same view,
                // in start and stop, cancel the loop.
                targetView.postDelayed(progressRunnable, 30000);
            }
        }
    };

    private ScrubbingBar scrubbingBar;
    private ThemedProgressBar progressBar;
    private MediaMetadata metadata;

    ProgressUpdater(ScrubbingBar scrubbingBar) {
        this.scrubbingBar = scrubbingBar;
    }

    ProgressUpdater(ThemedProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void stop() {
        final View targetView = getTargetView();
        if (targetView != null) {
            targetView.removeCallbacks(progressRunnable);

        }
    }

    public void start(MediaMetadata metadata) {
        this.metadata = metadata;

        final View targetView = getTargetView();
        if (targetView != null) {
            targetView.removeCallbacks(progressRunnable);
        }
        progressRunnable.run();
    }

    private void updateProgress() {
        if (progressBar != null) {
            progressBar.setProgress(computeProgressPercent(metadata));
        }
        if (scrubbingBar != null) {
            scrubbingBar.setProgress(computeProgressPercent(metadata));
        }
    }

    /**
     * Takes the elapsed wall-clock time since the start time, multiplies it by 100, divides by the
     * duration and truncates. For example, 30,000 elapsed over a duration of 120,000 gives 25. A
     * zero duration or missing metadata gives 0.
     */
    private int computeProgressPercent(MediaMetadata metadata) {
        if (metadata != null) {
            return CastHelper.getDuration(metadata) != 0
                    ? (int) ((100 * (System.currentTimeMillis() - CastHelper.getStartTime(metadata)))/ CastHelper.getDuration(metadata)) : 0;
        }
        return 0;
    }

    private View getTargetView() {
        // The progress bar takes precedence over the scrubbing bar when choosing where to post and
        // cancel updates.
        if (progressBar != null) {
            return progressBar;
        }
        if (scrubbingBar != null) {
            return scrubbingBar;
        }
        return null;
    }
}
