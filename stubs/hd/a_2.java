// Stand-in: the Timber logger under its minified name, handing on to timber.log.Timber: a, b and d
// log a formatted message (debug, error, info), e plants a tree. Its nested tree b_2 is a
// Timber.Tree whose log method is named j here.
package hd;

import timber.log.Timber;

public final class a_2 {

    private a_2() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void e(b_2 tree) {
        Timber.plant(tree);
    }

    public abstract static class b_2 extends Timber.Tree {

        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            j(priority, tag, message, t);
        }

        protected abstract void j(int priority, String tag, String message, Throwable t);
    }
}
