// Stand-in under a minified name: RxJava 2's Consumer, the real io.reactivex.functions.Consumer
// under this name.
package ra;

import io.reactivex.functions.Consumer;

public interface e_2<T> extends Consumer<T> {
}
