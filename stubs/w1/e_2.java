// Stand-in: the stream of the Lightweight-Stream-API under its minified name, handing on to
// com.annimon.stream.Stream. The code also calls its factory stream.Streams and streams.Streams,
// so this one class carries both the minified and the readable member names; those callers now
// name w1.e_2.
package w1;

import com.annimon.stream.Collector;
import com.annimon.stream.Stream;
import com.annimon.stream.function.IntFunction;
import com.annimon.stream.function.Predicate;

import java.util.List;
import java.util.Map;

public final class e_2<T> {

    private final Stream<T> stream;

    private e_2(Stream<T> stream) {
        this.stream = stream;
    }

    /** of(Iterable) */
    public static <T> e_2<T> j(Iterable<? extends T> items) {
        return new e_2<>(Stream.<T>of(items));
    }

    public static <T> e_2<T> stream(Iterable<? extends T> items) {
        return j(items);
    }

    public static <T> e_2<T> of(Iterable<? extends T> items) {
        return j(items);
    }

    /** of(Map) */
    public static <K, V> e_2<Map.Entry<K, V>> k(Map<K, V> map) {
        return new e_2<>(Stream.of(map));
    }

    /** filter */
    public e_2<T> d(Predicate<? super T> predicate) {
        return new e_2<>(stream.filter(predicate));
    }

    public e_2<T> filter(Predicate<? super T> predicate) {
        return d(predicate);
    }

    /** map */
    public <R> e_2<R> i(x1.c_2<? super T, ? extends R> mapper) {
        return new e_2<>(stream.map(mapper));
    }

    public <R> e_2<R> map(x1.c_2<? super T, ? extends R> mapper) {
        return i(mapper);
    }

    /** flatMap */
    public <R> e_2<R> f(x1.c_2<? super T, ? extends e_2<? extends R>> mapper) {
        return new e_2<>(stream.flatMap(value -> {
            e_2<? extends R> next = mapper.apply(value);
            return next.stream;
        }));
    }

    /** forEach */
    public void g(x1.b_2<? super T> action) {
        stream.forEach(action);
    }

    public void forEach(x1.b_2<? super T> action) {
        g(action);
    }

    /** findFirst */
    public d_2<T> e() {
        return new d_2<>(stream.findFirst());
    }

    public d_2<T> findFirst() {
        return e();
    }

    /** count */
    public long b() {
        return stream.count();
    }

    public long count() {
        return b();
    }

    /** collect */
    public <R, A> R a(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    /** toArray */
    public <R> R[] m(IntFunction<R[]> generator) {
        return stream.toArray(generator);
    }

    public <R> R[] toArray(IntFunction<R[]> generator) {
        return m(generator);
    }

    /** toList */
    public List<T> n() {
        return stream.toList();
    }

    public List<T> toList() {
        return n();
    }
}
