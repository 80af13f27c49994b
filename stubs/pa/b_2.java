// Stand-in under a minified name: RxJava 2's Disposable. It is a real
// io.reactivex.disposables.Disposable, so it goes wherever RxJava 2 takes one.
package pa;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public interface b_2 extends Disposable {

    /**
     * The app's observers hold their upstream in an AtomicReference (through sa.b_2) and don't
     * write this: like RxJava 2's own, they are disposed once that holds the disposed mark.
     */
    @Override
    default boolean isDisposed() {
        return this instanceof AtomicReference
                && DisposableHelper.isDisposed((Disposable) ((AtomicReference<?>) this).get());
    }

    /** A real Disposable as a b_2. */
    static b_2 from(Disposable d) {
        if (d instanceof b_2) {
            return (b_2) d;
        }
        return new b_2() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
