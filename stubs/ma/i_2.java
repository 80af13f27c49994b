// Stand-in under a minified name: RxJava 2's ObservableSource. It is a real
// io.reactivex.ObservableSource, so RxJava 2 subscribes to it; a(k_2) is its own subscribe.
package ma;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public interface i_2<T> extends ObservableSource<T> {

    /** subscribe */
    void a(k_2<? super T> observer);

    @Override
    default void subscribe(Observer<? super T> observer) {
        a(k_2.from(observer));
    }
}
