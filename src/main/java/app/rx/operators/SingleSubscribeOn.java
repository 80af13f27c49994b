/*
 * Implements subscribeOn for Single. The subscription to source is itself a task run on the
 * scheduler, so the source's work starts on a scheduler thread. Results pass straight through to
 * downstream on whatever thread source signals from. SubscribeOnObserver tracks two things that
 * dispose must cancel: the upstream subscription in its own AtomicReference, and the scheduled run
 * in task.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SingleSubscribeOn<T> extends Single<T> {

    final SingleSource<? extends T> source;
    final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // Subscribes to source from the scheduler rather than from the calling thread.
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);

        // downstream gets parent before anything is scheduled, so it can dispose even before
        // source is subscribed.
        observer.onSubscribe(parent);

        // The scheduler calls parent.run, and run is what subscribes to source.
        Disposable f = scheduler.scheduleDirect(parent);

        // Keeps the scheduled handle in task so that dispose can cancel a run that has not
        // started.
        parent.task.replace(f);
    }

    static final class SubscribeOnObserver<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 7000911171163930287L;

        final SingleObserver<? super T> downstream;

        final SingleSource<? extends T> source;

        /**
         * A SequentialDisposable, so the handle can be set after construction. If dispose has
         * already run, replace disposes the late handle at once.
         */
        final SequentialDisposable task;

        SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            // Clears both the upstream reference and the scheduled task.
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSuccess(T t) {
            // Signals are passed on directly on the source's thread; only the subscription moves
            // to the scheduler.
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable ex) {
            downstream.onError(ex);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps the first upstream disposable. If dispose came first, it disposes d at
            // once, which cancels the source as soon as it subscribes.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void run() {
            // Runs on a scheduler thread; this observer is what source signals to.
            source.subscribe(this);
        }
    }
}
