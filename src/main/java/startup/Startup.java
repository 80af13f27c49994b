/*
 * Holder with a private constructor, so it cannot be created from outside; its static start method
 * takes a context and does nothing.
 */
package startup;

import android.content.Context;

public final class Startup {

    private Startup() {
    }

    /**
     * The first call of the application's onCreate. The code shows no start-up work beyond the
     * steps onCreate runs itself (locale, log tree, Realm, channels, analytics), so there is
     * nothing more to start here.
     */
    public static void start(Context context) {
    }
}
