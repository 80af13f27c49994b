package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import ma.l_2;
import ma.m_2;
import ma.n_2;
import ma.o_2;

public final class ObservableObserveOn<T> extends m_2<T> {

    final o_2<T> source;

    final l_2 scheduler;

    public ObservableObserveOn(o_2<T> source, l_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void g(n_2<? super T> observer) {
        source.a(new ObserveOnObserver<T>(observer, scheduler));
    }

    /**
     * Hands each item or error to the worker and delivers it from run. It extends AtomicReference,
     * which is Serializable, hence the serialVersionUID.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<pa.b_2> implements n_2<T>, pa.b_2, Runnable {

        private static final long serialVersionUID = 3528003840217436037L;

        final l_2 worker;

        final n_2<? super T> downstream;

        T value;

        Throwable error;

        ObserveOnObserver(n_2<? super T> downstream, l_2 worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void a(T t) {
            // The item is stored before scheduling so that run can read it.
            value = t;

            sa.b_2.f(this, worker.b(this));
        }

        @Override
        public void b(Throwable ex) {
            error = ex;

            sa.b_2.f(this, worker.b(this));
        }

        @Override
        public void d(pa.b_2 d) {
            // downstream receives this observer as its disposable only when sa.b_2.h accepts d.
            if (sa.b_2.h(this, d)) {
                downstream.d(this);
            }
        }

        @Override
        public void run() {
            Throwable ex = error;
            // A stored error takes precedence over any stored value.
            if (ex != null) {
                downstream.b(ex);
            } else {
                downstream.a(value);
            }
        }

        @Override
        public void dispose() {
            sa.b_2.d(this);
        }
    }
}
