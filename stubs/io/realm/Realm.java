// Stand-in for Realm; Realm itself can't be used here (native code). A small object store kept in
// memory for the life of the process (Store): queries, transactions that roll back when they throw,
// saved graphs whose linked objects go to their own tables, upserts by a field marked @PrimaryKey,
// deletes that also unlink the deleted objects, and detached deep copies.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static volatile RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /** Nothing to set up: the store needs no native library and no files. */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Nothing to compact in memory. */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return true;
    }

    public static Realm getDefaultInstance() {
        // This works without init, but Realm throws here when Realm.init was never called.
        return new Realm(Store.open(defaultConfiguration));
    }

    /** Instances share the store and hold nothing of their own. */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Runs the transaction; when it throws, none of its writes stay. */
    public void executeTransaction(Transaction transaction) {
        store.inTransaction(() -> transaction.execute(this));
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.deleteAll(clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        @SuppressWarnings("unchecked") E copy = (E) store.copy(realmObject, new IdentityHashMap<>());
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E realmObject : realmObjects) {
            @SuppressWarnings("unchecked") E copy = (E) store.copy(realmObject, copies);
            list.add(copy);
        }
        return list;
    }

    /** Stores the object and its linked objects; a taken primary key fails. */
    public void insert(RealmModel object) {
        // Writes are taken outside a transaction too, but Realm throws on any write made outside a
        // write transaction.
        store.save(object, false, new IdentityHashMap<>());
    }

    /** Stores the object and its linked objects; an object whose primary key is taken overwrites that one. */
    public void insertOrUpdate(RealmModel object) {
        store.save(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> saved = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.save(object, true, saved);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
