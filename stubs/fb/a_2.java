// Stand-in under a minified name: RxJava 2's Schedulers; hands on to the real io scheduler.
package fb;

import io.reactivex.schedulers.Schedulers;

import ma.l_2;

public final class a_2 {

    private a_2() {
    }

    /** io */
    public static l_2 b() {
        return new l_2(Schedulers.io());
    }
}
