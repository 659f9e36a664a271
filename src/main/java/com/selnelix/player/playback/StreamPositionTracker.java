/*
 * Reports the current video's position to JS every five seconds on the main looper, from start
 * until stop. start always cancels a queued report before posting one, so calling it twice never
 * runs two loops; with reportsPosition false it only cancels. Each report posts the next one
 * whatever it found, so only stop ends the cycle.
 */
package com.selnelix.player.playback;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.sps.ProgressSupplier;
import com.selnelix.provider.ReactHolder;
import com.selnelix.react.StreamPositionUpdater;
import com.selnelix.util.ContextUtils;

import java.util.concurrent.TimeUnit;

/**
 * While a stream plays, hands its position to JS's stream cache every few seconds. Only standard
 * playback reports: downloads and shortform keep no stream position.
 */
public class StreamPositionTracker implements PositionContract.PositionTracker {

    /**
     * 5 seconds, so 5000 ms between reports; it is also the delay before the first report.
     */
    static final long INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable is kept because removeCallbacks matches by identity; a fresh method
     * reference at each call would leave queued reports uncancelled.
     */
    private final Runnable report = this::report;
    private final PositionContract.View view;
    private final ProgressSupplier progressSupplier;
    private final boolean reportsPosition;
    private final StreamPositionUpdater positionUpdater;

    public StreamPositionTracker(PositionContract.View view, ProgressSupplier progressSupplier, boolean reportsPosition) {
        this.view = view;
        this.progressSupplier = progressSupplier;
        this.reportsPosition = reportsPosition;
        this.positionUpdater = ReactHolder.getBridge();
    }

    @Override
    public void start() {
        handler.removeCallbacks(report);
        if (reportsPosition) {
            handler.postDelayed(report, INTERVAL_MILLIS);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(report);
    }

    private void report() {
        VideoMetaData video = view.getCurrentVideo();
        Integer progress = progressSupplier.getProgress();
        // Without a React context there is no JS to tell; the next report tries again.
        ReactContext reactContext = ContextUtils.getReactContext(view.getContext());
        // A null or zero progress is skipped, as is a missing video, but the loop still continues
        // below.
        if (reactContext != null && video != null && progress != null && progress > 0) {
            positionUpdater.attach(reactContext);
            positionUpdater.updatePosition(video.getAssetId(), progress);
        }
        handler.postDelayed(report, INTERVAL_MILLIS);
    }
}
