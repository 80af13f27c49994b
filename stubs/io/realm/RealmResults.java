// Stand-in for Realm's RealmResults; Realm itself can't be used here (native code). The stored
// objects a query found in the in-memory store of this package, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Store store;
    private final List<E> rows;

    RealmResults(Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes the found objects from the store; true when there were any. */
    public boolean deleteAllFromRealm() {
        // No transaction is needed here, but Realm throws when this runs outside a write
        // transaction.
        boolean any = !rows.isEmpty();
        store.delete(rows);
        rows.clear();
        return any;
    }
}
