// Stand-in under a minified name: RxJava 2's SingleSource; m_2 (a real Single) is one.
package ma;

public interface o_2<T> {

    /** subscribe */
    void a(n_2<? super T> observer);
}
