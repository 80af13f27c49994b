// Stand-in under a minified name: RxJava 2's Function, the real io.reactivex.functions.Function
// under this name.
package ra;

import io.reactivex.functions.Function;

public interface h_2<T, R> extends Function<T, R> {
}
