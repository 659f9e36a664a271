/*
 * A static façade over Timber: each method forwards at a fixed level, several under two names
 * (debug and logDebug, error and e, error(Throwable) and logException). Nothing is output unless a
 * Timber tree is planted.
 */
package logging.core;

import timber.log.Timber;

/**
 * The app's logger: static calls that hand each message on to Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void e(String message) {
        Timber.e(message);
    }

    /**
     * Info, not debug: log and info share a level.
     */
    public static void log(String message) {
        Timber.i(message);
    }

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logError(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }
}
