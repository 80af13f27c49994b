// Stand-in: the function type of the Lightweight-Stream-API under its minified name; it is that
// library's com.annimon.stream.function.Function, so a cast lambda goes to the library as is.
package x1;

public interface c_2<T, R> extends com.annimon.stream.function.Function<T, R> {
}
