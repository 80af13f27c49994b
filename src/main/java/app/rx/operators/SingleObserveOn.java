/*
 * Implements observeOn for Single. The signal from source is stored in a field and run again on
 * the scheduler, so downstream gets onSuccess or onError on a scheduler thread. The observer is
 * also the Disposable that downstream holds. Its AtomicReference holds the upstream disposable
 * first and then the scheduled delivery, and dispose cancels whichever is current.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleObserveOn<T> extends Single<T> {

    final SingleSource<T> source;

    final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ObserveOnObserver<T>(observer, scheduler));
    }

    /**
     * Hands each item or error to the worker and delivers it from run. It extends AtomicReference,
     * which is Serializable, hence the serialVersionUID.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 3528003840217436037L;

        final Scheduler worker;

        final SingleObserver<? super T> downstream;

        /**
         * Written in onSuccess on the source's thread and read in run on a scheduler thread.
         */
        T value;

        Throwable error;

        ObserveOnObserver(SingleObserver<? super T> downstream, Scheduler worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSuccess(T t) {
            // The item is stored before scheduling so that run can read it.
            value = t;

            // replace puts the scheduled task in place of the upstream disposable without
            // disposing the old one, since the Single has already signalled. If this observer was
            // disposed first, replace disposes the new task at once and nothing is delivered.
            DisposableHelper.replace(this, worker.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable ex) {
            error = ex;

            DisposableHelper.replace(this, worker.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(Disposable d) {
            // downstream receives this observer as its disposable only when DisposableHelper.setOnce accepts d.
            if (DisposableHelper.setOnce(this, d)) {
                // Passing this rather than d lets downstream's dispose also cancel a delivery that
                // is already scheduled.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void run() {
            Throwable ex = error;
            // A stored error takes precedence over any stored value.
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // The reference holds the upstream disposable or the scheduled task; it reads as
            // disposed only after dispose has swapped in the disposed marker.
            return DisposableHelper.isDisposed(get());
        }
    }
}
