// Stand-in under a minified name: RxJava 2's ObservableEmitter, as f_2.i hands it to its source;
// each call goes on to the real emitter.
package ma;

public interface g_2<T> {

    /** onNext */
    void f(T value);

    /** onError */
    void b(Throwable error);

    /** onComplete */
    void c();
}
