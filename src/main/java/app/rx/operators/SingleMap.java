/*
 * Implements map for Single. Each subscription puts a MapObserver between the source and the
 * downstream observer. The MapObserver passes the subscription straight through, transforms the
 * one success value and forwards errors unchanged. A mapper that throws or returns null ends the
 * chain with onError instead of onSuccess.
 */
package app.rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Applies mapper to each item before passing it downstream.
 */
public final class SingleMap<T, R> extends Single<R> {

    final SingleSource<? extends T> source;
    final Function<? super T, ? extends R> mapper;

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        // A new MapObserver per subscription, so subscribers share no state.
        source.subscribe(new MapObserver<T, R>(observer, mapper));
    }

    static final class MapObserver<T, R> implements SingleObserver<T> {

        final SingleObserver<? super R> downstream;

        final Function<? super T, ? extends R> mapper;

        MapObserver(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSuccess(T t) {
            R v;

            try {
                // If the mapper returns null or throws, the item is turned into an error through
                // onError. The return below keeps anything from being emitted for that item.
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown here instead of being
                // turned into onError.
                Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable ex) {
            downstream.onError(ex);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream disposable goes straight to downstream, so disposing cancels the source
            // itself; MapObserver has no state that needs clearing.
            downstream.onSubscribe(d);
        }
    }
}
