// Stand-in: the 4-tuple of an outside tuple library under its minified name (o). The code also
// calls it tuples.Quadruple (getFirst..getFourth) and app.navigation.FragmentAnimations (create),
// all four fragment animation resources; this one class carries those names and their callers
// now name bd.b_2.
package bd;

public class b_2<A, B, C, D> {

    private final A first;
    private final B second;
    private final C third;
    private final D fourth;

    private b_2(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public static <A, B, C, D> b_2<A, B, C, D> o(A first, B second, C third, D fourth) {
        return new b_2<>(first, second, third, fourth);
    }

    public static <A, B, C, D> b_2<A, B, C, D> create(A first, B second, C third, D fourth) {
        return o(first, second, third, fourth);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    public D getFourth() {
        return fourth;
    }
}
