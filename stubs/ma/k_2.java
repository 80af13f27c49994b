// Stand-in under a minified name: RxJava 2's Observer, a real io.reactivex.Observer whose
// onComplete is also called c.
package ma;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface k_2<T> extends Observer<T> {

    /** onComplete */
    default void c() {
        onComplete();
    }

    /** A real Observer as a k_2. */
    @SuppressWarnings("unchecked")
    static <T> k_2<T> from(Observer<T> observer) {
        if (observer instanceof k_2) {
            return (k_2<T>) observer;
        }
        return new k_2<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }
}
