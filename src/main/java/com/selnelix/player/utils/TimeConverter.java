package com.selnelix.player.utils;

import java.util.concurrent.TimeUnit;

/**
 * Turns an offset into the video (such as the start of the end credits) into the time left from
 * it to the end of the video.
 */
public final class TimeConverter {

    private TimeConverter() {
    }

    /**
     * The time from offset to the end of duration, in milliseconds, cut to whole units of
     * precision (whole seconds for SECONDS). An unset offset (0 or less) or one at or past the end
     * gives 0.
     */
    public static long convert(double offset, TimeUnit offsetUnit, long duration, TimeUnit durationUnit, TimeUnit precision) {
        long offsetMillis = (long) (offset * offsetUnit.toMillis(1));
        long durationMillis = durationUnit.toMillis(duration);
        if (offsetMillis <= 0 || offsetMillis >= durationMillis) {
            return 0;
        }
        return precision.toMillis(precision.convert(durationMillis - offsetMillis, TimeUnit.MILLISECONDS));
    }
}
