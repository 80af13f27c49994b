// Stand-in: the pair of an outside tuple library under its minified name (l, g, h). The code also
// calls it app.common.Pair (of, first, second, new); values flow between the two names, so this one
// class carries both name sets and the Pair callers now name bd.a_2. A value class: Serializable,
// with value equals/hashCode and a readable toString.
package bd;

import java.io.Serializable;
import java.util.Objects;

public class a_2<A, B> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final A first;
    private final B second;

    public a_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> a_2<A, B> l(A first, B second) {
        return new a_2<>(first, second);
    }

    public static <A, B> a_2<A, B> of(A first, B second) {
        return l(first, second);
    }

    public A g() {
        return first;
    }

    public A first() {
        return first;
    }

    public B h() {
        return second;
    }

    public B second() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof a_2)) {
            return false;
        }
        a_2<?, ?> other = (a_2<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
