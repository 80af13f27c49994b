// Stand-in: the collectors of the Lightweight-Stream-API under their minified name, handing on to
// com.annimon.stream.Collectors.
package w1;

import com.annimon.stream.Collector;
import com.annimon.stream.Collectors;

import java.util.List;
import java.util.Map;

public final class b_2 {

    private b_2() {
    }

    /** toList */
    public static <T> Collector<T, ?, List<T>> c() {
        return Collectors.toList();
    }

    /** toMap */
    public static <T, K, V> Collector<T, ?, Map<K, V>> d(x1.c_2<? super T, ? extends K> keyMapper,
                                                        x1.c_2<? super T, ? extends V> valueMapper) {
        return Collectors.toMap(keyMapper, valueMapper);
    }
}
