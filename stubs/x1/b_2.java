// Stand-in: the consumer function type of the Lightweight-Stream-API under its minified name; it is
// that library's com.annimon.stream.function.Consumer, so a cast lambda goes to the library as is.
package x1;

public interface b_2<T> extends com.annimon.stream.function.Consumer<T> {
}
