// Stand-in under a minified name: RxJava 2's Single. It is a real io.reactivex.Single whose
// subscribeActual runs the abstract g (which the app's operators override); the other members hand
// on to the real operators and wrap the result back with m_2.wrap.
package ma;

import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class m_2<T> extends Single<T> implements o_2<T> {

    /** Any real Single or other source as an m_2. */
    @SuppressWarnings("unchecked")
    public static <T> m_2<T> wrap(SingleSource<T> source) {
        if (source instanceof m_2) {
            return (m_2<T>) source;
        }
        return new m_2<T>() {
            @Override
            protected void g(n_2<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** subscribeActual */
    protected abstract void g(n_2<? super T> observer);

    @Override
    protected final void subscribeActual(SingleObserver<? super T> observer) {
        g(n_2.from(observer));
    }

    @Override
    public final void a(n_2<? super T> observer) {
        subscribe(observer);
    }

    /** flatMapObservable */
    public final <R> f_2<R> b(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return f_2.wrap(flatMapObservable(mapper));
    }

    /** map */
    public final <R> m_2<R> c(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** observeOn */
    public final m_2<T> d(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** subscribe(onSuccess) */
    public final pa.b_2 e(Consumer<? super T> onSuccess) {
        return pa.b_2.from(subscribe(onSuccess));
    }

    /** subscribeOn */
    public final m_2<T> h(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }
}
