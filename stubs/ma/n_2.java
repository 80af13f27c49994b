// Stand-in under a minified name: RxJava 2's SingleObserver. It is a real io.reactivex.SingleObserver
// whose real methods go to the minified ones that the app's observers write.
package ma;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public interface n_2<T> extends SingleObserver<T> {

    /** onSuccess */
    void a(T value);

    /** onError */
    void b(Throwable error);

    /** onSubscribe */
    void d(pa.b_2 d);

    @Override
    default void onSuccess(T value) {
        a(value);
    }

    @Override
    default void onError(Throwable error) {
        b(error);
    }

    @Override
    default void onSubscribe(Disposable d) {
        d(pa.b_2.from(d));
    }

    /** A real SingleObserver as an n_2. */
    @SuppressWarnings("unchecked")
    static <T> n_2<T> from(SingleObserver<T> observer) {
        if (observer instanceof n_2) {
            return (n_2<T>) observer;
        }
        return new n_2<T>() {
            @Override
            public void a(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void b(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void d(pa.b_2 d) {
                observer.onSubscribe(d);
            }
        };
    }
}
