package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import ma.l_2;
import ma.m_2;
import ma.n_2;
import ma.o_2;

import sa.e_2;

public final class ObservableSubscribeOn<T> extends m_2<T> {

    final o_2<? extends T> source;
    final l_2 scheduler;

    public ObservableSubscribeOn(o_2<? extends T> source, l_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void g(n_2<? super T> observer) {
        // Subscribes to source from the scheduler rather than from the calling thread.
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);

        // downstream gets parent before anything is scheduled, so it can dispose even before
        // source is subscribed.
        observer.d(parent);

        pa.b_2 f = scheduler.b(parent);

        // Keeps the scheduled handle in task so that dispose can cancel a run that has not
        // started.
        parent.task.a(f);
    }

    static final class SubscribeOnObserver<T> extends AtomicReference<pa.b_2>
            implements n_2<T>, pa.b_2, Runnable {

        private static final long serialVersionUID = 7000911171163930287L;

        final n_2<? super T> downstream;

        final o_2<? extends T> source;

        final e_2 task;

        SubscribeOnObserver(n_2<? super T> downstream, o_2<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new e_2();
        }

        @Override
        public void dispose() {
            // Clears both the upstream reference and the scheduled task.
            sa.b_2.d(this);
            task.dispose();
        }

        @Override
        public void a(T t) {
            downstream.a(t);
        }

        @Override
        public void b(Throwable ex) {
            downstream.b(ex);
        }

        @Override
        public void d(pa.b_2 d) {
            sa.b_2.h(this, d);
        }

        @Override
        public void run() {
            source.a(this);
        }
    }
}
