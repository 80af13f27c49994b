// Stand-in under a minified name: RxJava 2's ObservableOnSubscribe, the source that f_2.i (create)
// takes; RxJava 2's Observable.create runs it.
package ma;

public interface h_2<T> {

    /** subscribe */
    void a(g_2<T> emitter) throws Exception;
}
