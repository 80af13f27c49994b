// Stand-in under a minified name: RxJava 2's ObjectHelper; hands on to the real one.
package ta;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {

    private b_2() {
    }

    /** requireNonNull */
    public static <T> T d(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
