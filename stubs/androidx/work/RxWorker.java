/*
 * Stand-in for WorkManager's RxJava 2 worker: the only served work-rxjava2 (2.11.2) calls
 * work-runtime members that 2.7.1 lacks (TaskExecutor.getSerialTaskExecutor). A ListenableWorker
 * that subscribes to createWork() on the worker's background executor and completes its future
 * with the result or the error; a stopped worker disposes the subscription.
 */
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable subscription;

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        // Always subscribes on the background executor; the library's RxWorker takes this
        // scheduler from an overridable getBackgroundScheduler(), which this stub lacks.
        subscription = createWork()
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        Disposable current = subscription;
        if (current != null) {
            current.dispose();
        }
    }
}
