/*
 * A Realm row that stores a single color id, set at construction and read back through getColorId.
 */
package com.alvania.koleston.data.model.realm;

import io.realm.RealmObject;

public class CachedSelectedColors extends RealmObject {

    private String colorId;

    public CachedSelectedColors() {
    }

    public CachedSelectedColors(String colorId) {
        this.colorId = colorId;
    }

    public String getColorId() {
        return colorId;
    }
}
