// Stand-in under a minified name: RxJava 2's Scheduler. It is a real io.reactivex.Scheduler that
// hands all work on to the real scheduler it wraps (fb.a_2: io, oa.a_2: Android main thread).
package ma;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class l_2 extends Scheduler {

    private final Scheduler actual;

    public l_2(Scheduler actual) {
        this.actual = actual;
    }

    /** scheduleDirect */
    public pa.b_2 b(Runnable run) {
        return pa.b_2.from(scheduleDirect(run));
    }

    @Override
    public Worker createWorker() {
        return actual.createWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return actual.scheduleDirect(run, delay, unit);
    }

    @Override
    public long now(TimeUnit unit) {
        return actual.now(unit);
    }
}
