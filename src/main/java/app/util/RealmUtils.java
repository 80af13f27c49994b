package app.util;

import io.realm.Realm;
import io.realm.c0_2;

import java.util.List;

public class RealmUtils {

    public static void deleteAll(Class<? extends c0_2> type) {
        // Each write opens its own default instance and closes it after V0 returns, independent of
        // any instance the caller holds.
        Realm r = Realm.getDefaultInstance();
        r.V0(realm -> deleteAllOfType(type, realm));
        r.close();
    }

    public static <E extends c0_2> void  saveObject(E obj) {
        Realm r = Realm.getDefaultInstance();
        r.V0(realm -> addObject(obj, realm));
        r.close();
    }

    public static <E extends c0_2> void saveOrUpdateObject(E obj) {
        Realm r = Realm.getDefaultInstance();
        r.V0(realm -> addOrUpdateObject(obj, realm));
        r.close();
    }

    public static <E extends c0_2> void saveObjects(List<E> entries) {
        Realm r = Realm.getDefaultInstance();
        r.V0(realm -> addObjects(entries, realm));
        r.close();
    }

    public static <E extends c0_2> E copyFromRealm(E c, Realm r) {
        // Null passes through as null without calling E0; copyListFromRealm does the same.
        if (c == null) return null;
        return r.E0(c);
    }

    public static <E extends c0_2> List<E> copyListFromRealm(Iterable<E> entries, Realm r) {
        if (entries == null) return null;
        return r.G0(entries);
    }

    private static void deleteAllOfType(Class type, Realm realm) {
        realm.U0(type);
    }

    private static void addObject(c0_2 obj, Realm realm) {
        realm.J0(obj);
    }

    private static void addOrUpdateObject(c0_2 obj, Realm realm) {
        realm.K0(obj);
    }

    private static void addObjects(List entries, Realm realm) {
        realm.L0(entries);
    }
}
