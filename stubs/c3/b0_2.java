// Stand-in for the analytics SDK's settings (the SDK reports to an outside analytics service that
// can't be had here). It keeps the debug flag and the logging behaviours turned on; with both, the
// event logger d3.o_2 also writes each event it keeps to the Android log.
package c3;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class b0_2 {

    private static volatile boolean debugEnabled;
    private static final Set<n0_2> loggingBehaviors = new CopyOnWriteArraySet<>();

    private b0_2() {
    }

    /** setIsDebugEnabled */
    public static void V(boolean enabled) {
        debugEnabled = enabled;
    }

    /** addLoggingBehavior */
    public static void j(n0_2 behavior) {
        loggingBehaviors.add(behavior);
    }

    /** Whether the SDK writes this behaviour's messages to the log. */
    public static boolean isLogging(n0_2 behavior) {
        return debugEnabled && loggingBehaviors.contains(behavior);
    }
}
