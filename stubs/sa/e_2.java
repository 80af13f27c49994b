// Stand-in under a minified name: RxJava 2's SequentialDisposable; hands on to the real one.
package sa;

import io.reactivex.internal.disposables.SequentialDisposable;

public final class e_2 {

    private final SequentialDisposable actual = new SequentialDisposable();

    /** replace */
    public boolean a(pa.b_2 next) {
        return actual.replace(next);
    }

    public void dispose() {
        actual.dispose();
    }
}
