/*
 * A line of shades held in a Product's "tones" list. fromToneRsp copies id and name from a ToneRsp
 * and converts each shade through Shade.fromShadeRsp, which in turn builds the conversion
 * variants. The class implements SpinnerItem with the name as display name. Unlike Brand, id has
 * no @PrimaryKey, so Realm does not require it to be unique.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ToneRsp;
import com.alvania.koleston.data.model.realm.SpinnerItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.annimon.stream.Stream;

import com.google.gson.annotations.SerializedName;
import io.realm.com_alvania_koleston_data_model_realm_conversions_LineRealmProxyInterface;

public class Line extends RealmObject implements SpinnerItem, com_alvania_koleston_data_model_realm_conversions_LineRealmProxyInterface {

    String id;

    String name;

    @SerializedName("shades")
    RealmList<Shade> shades;

    /**
     * data.getShades() must be non-null. For example, a tone with 3 shades yields a RealmList of 3
     * Shades in the same order.
     */
    public static Line fromToneRsp(ToneRsp data) {
        Line newLine = new Line();
        newLine.realmSet$id(data.getId());
        newLine.realmSet$name(data.getName());
        newLine.realmSet$shades(new RealmList<>(Stream.of(data.getShades())
                .map(Shade::fromShadeRsp)
                .toArray(Line::createShadeArray)));
        return newLine;
    }

    /**
     * Gives toArray a Shade[] so the RealmList varargs constructor infers RealmList<Shade>.
     */
    private static Shade[] createShadeArray(int size) {
        return new Shade[size];
    }

    public Line() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the same value as getName.
     */
    @Override
    public String getDisplayName() {
        return realmGet$name();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public void realmSet$shades(RealmList<Shade> shades) {
        this.shades = shades;
    }

    public RealmList<Shade> getShades() {
        return realmGet$shades();
    }

    @Override
    public RealmList<Shade> realmGet$shades() {
        return shades;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String getId() {
        return realmGet$id();
    }
}
