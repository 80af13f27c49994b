// Stand-in under a minified name: RxJava 2's CompositeDisposable; hands on to the real one.
package pa;

import io.reactivex.disposables.CompositeDisposable;

public final class a_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean c(b_2 d) {
        return disposables.add(d);
    }

    public void dispose() {
        disposables.dispose();
    }
}
