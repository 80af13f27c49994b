// Stand-in for Realm's RealmQuery; Realm itself can't be used here (native code). The conditions run
// over the in-memory store of this package. A field may be a dotted path through links and lists
// ("colors.colorId"); through a list, the condition holds when any element meets it.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Store store;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Store store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, fieldValue -> fieldValue instanceof String ? !((String) fieldValue).isEmpty()
                : fieldValue instanceof List && !((List<?>) fieldValue).isEmpty());
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return where(fieldName, fieldValue -> fieldValue instanceof String && ((String) fieldValue).contains(value));
    }

    /** The first match, or null when there is none. */
    public E findFirst() {
        List<Object> found = store.find(type, this::matches);
        return found.isEmpty() ? null : type.cast(found.get(0));
    }

    public RealmResults<E> findAll() {
        // The result is a fixed list made now, but Realm's results update as the stored data
        // changes.
        List<E> found = new ArrayList<>();
        for (Object row : store.find(type, this::matches)) {
            found.add(type.cast(row));
        }
        return new RealmResults<>(store, found);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Store.checkPath(type, fieldName);
        conditions.add(row -> Store.values(row, fieldName).stream().anyMatch(test));
        return this;
    }

    private boolean matches(Object row) {
        return conditions.stream().allMatch(condition -> condition.test(row));
    }
}
