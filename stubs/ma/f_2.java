// Stand-in under a minified name: RxJava 2's Observable. Each member hands on to the real
// io.reactivex.Observable operator and wraps the result back with f_2.wrap, so the real names
// (observeOn, subscribe, map ...) work on it too.
package ma;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class f_2<T> extends Observable<T> implements i_2<T> {

    /** Any real Observable or other source as an f_2. */
    @SuppressWarnings("unchecked")
    public static <T> f_2<T> wrap(ObservableSource<T> source) {
        if (source instanceof f_2) {
            return (f_2<T>) source;
        }
        return new f_2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    @Override
    public final void a(k_2<? super T> observer) {
        subscribe(observer);
    }

    /** fromIterable */
    public static <T> f_2<T> A(Iterable<? extends T> items) {
        return wrap(fromIterable(items));
    }

    /** just */
    public static <T> f_2<T> C(T item) {
        return wrap(just(item));
    }

    /** create */
    public static <T> f_2<T> i(h_2<T> source) {
        return wrap(create(emitter -> source.a(new g_2<T>() {
            @Override
            public void f(T value) {
                emitter.onNext(value);
            }

            @Override
            public void b(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void c() {
                emitter.onComplete();
            }
        })));
    }

    /** empty */
    public static <T> f_2<T> q() {
        return wrap(empty());
    }

    /** error */
    public static <T> f_2<T> r(Throwable error) {
        return wrap(error(error));
    }

    /** zip of three */
    public static <T1, T2, T3, R> f_2<R> U(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
            ObservableSource<? extends T3> source3, Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return wrap(zip(source1, source2, source3, zipper));
    }

    /** zip of two */
    public static <T1, T2, R> f_2<R> V(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(zip(source1, source2, zipper));
    }

    /** map */
    public final <R> f_2<R> D(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** observeOn */
    public final f_2<T> E(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final f_2<T> G(i_2<? extends T> next) {
        return wrap(onErrorResumeNext(next));
    }

    /** subscribe */
    public final pa.b_2 K() {
        return pa.b_2.from(subscribe());
    }

    /** subscribe(onNext, onError) */
    public final pa.b_2 L(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return pa.b_2.from(subscribe(onNext, onError));
    }

    /** subscribeOn */
    public final f_2<T> O(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** toList */
    public final m_2<List<T>> Q() {
        return m_2.wrap(toList());
    }

    /** blockingFirst */
    public final T e() {
        return blockingFirst();
    }

    /** delay */
    public final f_2<T> j(long time, TimeUnit unit, Scheduler scheduler) {
        return wrap(delay(time, unit, scheduler));
    }

    /** doOnNext */
    public final f_2<T> o(Consumer<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    /** filter */
    public final f_2<T> t(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    /** flatMap */
    public final <R> f_2<R> u(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }
}
