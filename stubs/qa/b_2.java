// Stand-in under a minified name: RxJava 2's Exceptions; hands on to the real one.
package qa;

import io.reactivex.exceptions.Exceptions;

public final class b_2 {

    private b_2() {
    }

    /** throwIfFatal */
    public static void b(Throwable t) {
        Exceptions.throwIfFatal(t);
    }
}
