// Stand-in for the analytics SDK's settings (the SDK reports to an outside analytics service that
// can't be had here). It keeps the debug flag and the logging behaviours turned on; with both, the
// event logger AppEventsLogger also writes each event it keeps to the Android log.
package com.facebook;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FacebookSdk {

    private static volatile boolean debugEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = new CopyOnWriteArraySet<>();

    private FacebookSdk() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    /** Whether the SDK writes this behaviour's messages to the log. */
    public static boolean isLogging(LoggingBehavior behavior) {
        return debugEnabled && loggingBehaviors.contains(behavior);
    }
}
