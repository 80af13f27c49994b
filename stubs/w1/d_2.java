// Stand-in: the optional of the Lightweight-Stream-API under its minified name, handing on to
// com.annimon.stream.Optional. The code also calls it stream.Optional2, optional.Optional2,
// util.Optional2 and functional.Optional2 (values flow between those names), so this one class
// carries both the minified and the readable member names; those callers now name w1.d_2.
package w1;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

public final class d_2<T> {

    private final Optional<T> optional;

    d_2(Optional<T> optional) {
        this.optional = optional;
    }

    /** empty */
    public static <T> d_2<T> a() {
        return new d_2<>(Optional.<T>empty());
    }

    public static <T> d_2<T> empty() {
        return a();
    }

    /** of */
    public static <T> d_2<T> j(T value) {
        return new d_2<>(Optional.of(value));
    }

    public static <T> d_2<T> of(T value) {
        return j(value);
    }

    /** ofNullable */
    public static <T> d_2<T> k(T value) {
        return new d_2<>(Optional.ofNullable(value));
    }

    public static <T> d_2<T> ofNullable(T value) {
        return k(value);
    }

    /** isPresent */
    public boolean h() {
        return optional.isPresent();
    }

    public boolean isPresent() {
        return h();
    }

    /** get */
    public T e() {
        return optional.get();
    }

    public T get() {
        return e();
    }

    /** ifPresent */
    public void f(x1.b_2<? super T> consumer) {
        optional.ifPresent(consumer);
    }

    public void ifPresent(x1.b_2<? super T> consumer) {
        f(consumer);
    }

    /** ifPresent, as MvpPresenter's callers name it for the view. */
    public void ifAttached(x1.b_2<? super T> consumer) {
        f(consumer);
    }

    /** ifPresentOrElse */
    public void g(x1.b_2<? super T> consumer, Runnable emptyAction) {
        optional.ifPresentOrElse(consumer, emptyAction);
    }

    public void ifPresentOrElse(x1.b_2<? super T> consumer, Runnable emptyAction) {
        g(consumer, emptyAction);
    }

    /** map */
    public <U> d_2<U> i(x1.c_2<? super T, ? extends U> mapper) {
        return new d_2<>(optional.map(mapper));
    }

    public <U> d_2<U> map(x1.c_2<? super T, ? extends U> mapper) {
        return i(mapper);
    }

    /** flatMap */
    public <U> d_2<U> d(x1.c_2<? super T, d_2<U>> mapper) {
        return new d_2<>(optional.flatMap(value -> mapper.apply(value).optional));
    }

    public <U> d_2<U> flatMap(x1.c_2<? super T, d_2<U>> mapper) {
        return d(mapper);
    }

    /** filter */
    public d_2<T> c(Predicate<? super T> predicate) {
        return new d_2<>(optional.filter(predicate));
    }

    /** orElse */
    public T l(T other) {
        return optional.orElse(other);
    }

    public T orElse(T other) {
        return l(other);
    }

    @Override
    public String toString() {
        return optional.toString();
    }
}
