/*
 * Realm helpers. Each write helper opens the default instance, runs one transaction and closes it.
 * The copy helpers turn managed objects into detached copies that stay readable after their Realm
 * closes.
 */
package app.util;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;

public class RealmUtils {

    public static void deleteAll(Class<? extends RealmModel> type) {
        // Each write opens its own default instance and closes it after executeTransaction returns, independent of
        // any instance the caller holds.
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> deleteAllOfType(type, realm));
        r.close();
    }

    public static <E extends RealmModel> void  saveObject(E obj) {
        Realm r = Realm.getDefaultInstance();
        // insert adds the object without updating any existing row.
        r.executeTransaction(realm -> addObject(obj, realm));
        r.close();
    }

    public static <E extends RealmModel> void saveOrUpdateObject(E obj) {
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> addOrUpdateObject(obj, realm));
        r.close();
    }

    /**
     * Uses insertOrUpdate, so rows with an existing primary key are overwritten rather than
     * duplicated.
     */
    public static <E extends RealmModel> void saveObjects(List<E> entries) {
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> addObjects(entries, realm));
        r.close();
    }

    public static <E extends RealmModel> E copyFromRealm(E c, Realm r) {
        // Null passes through as null without calling copyFromRealm; copyListFromRealm does the same.
        if (c == null) return null;
        return r.copyFromRealm(c);
    }

    public static <E extends RealmModel> List<E> copyListFromRealm(Iterable<E> entries, Realm r) {
        // A null result from the caller's query stays null instead of becoming an empty list.
        if (entries == null) return null;
        return r.copyFromRealm(entries);
    }

    private static void deleteAllOfType(Class type, Realm realm) {
        realm.delete(type);
    }

    private static void addObject(RealmModel obj, Realm realm) {
        realm.insert(obj);
    }

    private static void addOrUpdateObject(RealmModel obj, Realm realm) {
        realm.insertOrUpdate(obj);
    }

    private static void addObjects(List entries, Realm realm) {
        realm.insertOrUpdate(entries);
    }
}
