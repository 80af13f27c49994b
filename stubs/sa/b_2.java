// Stand-in under a minified name: RxJava 2's DisposableHelper; hands on to the real one. The field
// then holds RxJava 2's own disposed mark, as pa.b_2.isDisposed expects.
package sa;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2 {

    private b_2() {
    }

    /** dispose */
    public static boolean d(AtomicReference<pa.b_2> field) {
        return DisposableHelper.dispose((AtomicReference) field);
    }

    /** replace */
    public static boolean f(AtomicReference<pa.b_2> field, pa.b_2 d) {
        return DisposableHelper.replace((AtomicReference) field, d);
    }

    /** setOnce */
    public static boolean h(AtomicReference<pa.b_2> field, pa.b_2 d) {
        return DisposableHelper.setOnce((AtomicReference) field, d);
    }
}
