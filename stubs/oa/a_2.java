// Stand-in under a minified name: RxAndroid's AndroidSchedulers; hands on to the real main-thread
// scheduler, which posts to the main Looper (Robolectric runs it on the JVM).
package oa;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ma.l_2;

public final class a_2 {

    private a_2() {
    }

    /** mainThread */
    public static l_2 a() {
        return new l_2(AndroidSchedulers.mainThread());
    }
}
