// Stand-in for Realm's RealmList; Realm itself can't be used here (native code). A plain list, so
// Gson writes it as a JSON array; the in-memory store in this package fills stored objects' lists.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    /** The empty list; Gson builds lists through it. */
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
