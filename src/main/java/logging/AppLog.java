/*
 * Static methods that forward to Timber, so log output depends on which Timber trees are planted.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log calls, handed on to Timber and so to the trees the application planted.
 */
public final class AppLog {

    private AppLog() {
    }

    /**
     * With arguments, Timber treats the message as a format string, so a literal percent sign must
     * be escaped.
     */
    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable error) {
        Timber.e(error);
    }

    /**
     * Same as error(Throwable): the throwable and its stack trace go to Timber at error level.
     */
    public static void logError(Throwable error) {
        Timber.e(error);
    }
}
