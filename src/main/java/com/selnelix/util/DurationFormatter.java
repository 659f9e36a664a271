/*
 * Turns durations and timestamps into display strings, mostly through the localiser's labels.
 * convertRounded converts between time units with half-up rounding, and formatDuration uses it for
 * clock-style output. formatTimeRemaining chooses an elapsed or a remaining label based on
 * integer-resource thresholds. formatDownloadExpiry chooses days, hours, minutes or expired
 * wording from a count of minutes.
 */
package com.selnelix.util;

import android.content.res.Resources;

import com.selnelix.provider.ReactServices;

import eu.sky.atlas.prod.es.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for handling time durations
 */
public class DurationFormatter {

    /**
     * Adds half of one target unit, expressed in the original unit, before the truncating
     * conversion. Example for milliseconds to seconds: half of 1000 is 500, so 1499 becomes 1999,
     * which gives 1, and 1500 becomes 2000, which gives 2. When the target unit is finer, one
     * target unit converts to 0 in the original unit, so nothing is added.
     */
    public static long convertRounded(long total, TimeUnit originalUnit, TimeUnit newUnit) {
        return newUnit.convert(total + originalUnit.convert(1, newUnit) / 2, originalUnit);
    }

    /**
     * Formats the given duration according to the default locale, rounded to whole seconds.<br/>
     * A duration of less than one hour is formatted as M:SS, a longer one as H:MM:SS.
     *
     * @param duration         the duration, expressed in bestPlaybackUnit
     * @param bestPlaybackUnit the time unit the duration is expressed in
     * @return the formatted duration, or "--:--" for a negative duration
     */
    public static String formatDuration(long duration, TimeUnit bestPlaybackUnit) {

        if (duration < 0) {
            return "--:--";
        }

        // Example: 3,725,600 ms rounds to 3726 s, which gives 1 hour, 62 - 60 = 2 minutes and 3726
        // - 120 - 3600 = 6 seconds, so the output is "1:02:06".
        long durationInSeconds = convertRounded(duration, bestPlaybackUnit, TimeUnit.SECONDS);
        long hours = TimeUnit.SECONDS.toHours(durationInSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = durationInSeconds - TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours);

        // Below one hour the hours field is dropped, so 3599 s prints as "59:59".
        if (hours == 0) {
            return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * Returns a label telling how recently the item started or, past the thresholds, how much of it remains.
     */
    public static String formatTimeRemaining(Resources resources, int currentSeconds, int endSeconds, TimeUnit unit) {
        // Both values are converted with the given unit, whatever their parameter names say.
        int endMinutes = (int) unit.toMinutes(endSeconds);
        int currentMinutes = (int) unit.toMinutes(currentSeconds);

        // Clamped at 0 so that a current time past the end never gives a negative remainder.
        int timeRemaining = Math.max(endMinutes - currentMinutes, 0);

        // The two thresholds are checked in order, so a "just started" time takes precedence over
        // the elapsed-minutes label.
        if (currentMinutes < resources.getInteger(R.integer.just_started_threshold)) {
            return ReactServices.getLocaliser().getLabelOrKey(resources.getString(R.string.just_started));
        }

        if (currentMinutes < resources.getInteger(R.integer.started_x_minutes_ago_threshold)) {
            // The singular format is used only for exactly 1 minute.
            String format = ReactServices.getLocaliser().getLabelOrKey(resources.getString((currentMinutes == 1) ? R.string.timeElapsedInMinsFormat : R.string.timeElapsedInMinsFormatPlural));
            return String.format(format, String.valueOf(currentMinutes));
        }

        // Example: 135 minutes remaining gives 2 hours and 135 - 120 = 15 minutes.
        long hours = TimeUnit.MINUTES.toHours(timeRemaining);
        long minutes = 0;
        String timeString;

        if (hours > 0) {
            minutes = timeRemaining - TimeUnit.HOURS.toMinutes(hours);
            String format = ReactServices.getLocaliser().getLabelOrKey(resources.getString(R.string.timeRemainingInHoursAndMinsFormat));
            timeString = String.format(format, String.valueOf(hours), String.valueOf(minutes));
        } else {
            // Under an hour, the singular format is used only for exactly 1 minute; 0 takes the
            // plural.
            String format = ReactServices.getLocaliser().getLabelOrKey(resources.getString((timeRemaining == 1) ? R.string.timeRemainingInMinsFormat : R.string.timeRemainingInMinsFormatPlural));
            timeString = String.format(format, String.valueOf(timeRemaining));
        }

        return timeString;
    }

    /**
     * The caller owns the SimpleDateFormat, which also decides the time zone; the class is not
     * thread-safe, so a shared instance needs outside synchronisation.
     */
    public static String formatTime(long timeInMillis, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        return format.format(cal.getTime());
    }

    public static String formatDownloadExpiry(Resources resources, double remainingMins) {
        StringBuilder expiryString = new StringBuilder();
        // Exactly 0.0 gives an empty string; values near zero fall through to the branches below.
        if (remainingMins == 0.0D) {
            return "";
        }
        // Example: 4320 minutes gives 3 days and takes the first branch, while 2880 gives 2, which
        // is not above 2, so the 48-hour branch is taken.
        int daysRemaining = (int) Math.floor(remainingMins / TimeUnit.DAYS.toMinutes(1));
        int hoursRemaining = (int) Math.floor(remainingMins / TimeUnit.HOURS.toMinutes(1));
        int rawMinsRemaining = (int) Math.floor(remainingMins);

        if (daysRemaining > 2) {
            String expiresInDaysPlural = ReactServices.getLocaliser().getLabelFromArray(resources, R.array.downloads_unwatched_plural);
            expiryString.append(daysRemaining).append(" ").append(expiresInDaysPlural);
        } else if (hoursRemaining >= 1) {
            expiryString.append(formatExpiresInHours(resources, hoursRemaining));
        } else if (rawMinsRemaining >= 1) {
            expiryString.append(formatExpiresInMinutes(resources, rawMinsRemaining));
        } else if (remainingMins < 0) {
            String expired = ReactServices.getLocaliser().getLabelFromArray(resources, R.array.downloads_expired);
            expiryString.append(String.format(expired, hoursRemaining));
        } else {
            // Covers values between 0 and 1 minute, where hoursRemaining is 0 and the singular
            // hour label is used.
            expiryString.append(formatExpiresInHours(resources, hoursRemaining));
        }

        return expiryString.toString();
    }

    private static String formatExpiresInMinutes(Resources resources, int minutesRemaining) {
        // The plural label is used above 1; 1 and below take the singular.
        return String.format(
                minutesRemaining > 1 ?
                        ReactServices.getLocaliser().getLabelFromArray(resources, R.array.downloadsExpiresInMinutesPlural) :
                        ReactServices.getLocaliser().getLabelFromArray(resources, R.array.downloadsExpiresInMinute),
                minutesRemaining
        );
    }

    private static String formatExpiresInHours(Resources resources, int hoursRemaining) {
        return String.format(
                hoursRemaining > 1 ?
                        ReactServices.getLocaliser().getLabelFromArray(resources, R.array.downloadsExpiresInHoursPlural) :
                        ReactServices.getLocaliser().getLabelFromArray(resources, R.array.downloadsExpiresInHour),
                hoursRemaining
        );
    }
}
