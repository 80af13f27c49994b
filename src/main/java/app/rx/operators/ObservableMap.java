package app.rx.operators;

import ma.m_2;
import ma.n_2;
import ma.o_2;

import ra.h_2;

/**
 * Applies mapper to each item before passing it downstream.
 */
public final class ObservableMap<T, R> extends m_2<R> {

    final o_2<? extends T> source;
    final h_2<? super T, ? extends R> mapper;

    public ObservableMap(o_2<? extends T> source, h_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void g(n_2<? super R> observer) {
        source.a(new MapObserver<T, R>(observer, mapper));
    }

    static final class MapObserver<T, R> implements n_2<T> {

        final n_2<? super R> downstream;

        final h_2<? super T, ? extends R> mapper;

        MapObserver(n_2<? super R> downstream, h_2<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void a(T t) {
            R v;

            try {
                // If the mapper returns null or throws, the item is turned into an error through
                // b. The return below keeps anything from being emitted for that item.
                v = ta.b_2.d(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                qa.b_2.b(ex);
                b(ex);
                return;
            }

            downstream.a(v);
        }

        @Override
        public void b(Throwable ex) {
            downstream.b(ex);
        }

        @Override
        public void d(pa.b_2 d) {
            downstream.d(d);
        }
    }
}
