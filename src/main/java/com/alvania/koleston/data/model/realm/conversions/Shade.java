/*
 * The selectable leaf of the conversion tree: a shade with id, name, a developer coefficient and a
 * list of ConversionsVariants. fromShadeRsp copies id and name and maps each variant through
 * ConversionsVariant.fromConversionVariantRsp. The no-argument constructor sets the coefficient to
 * DEFAULT_DEVELOPER_COEF, and fromShadeRsp never changes it, so every Shade built from a response
 * has 1 there. hasNoConversions treats a null list and an empty list alike.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ShadeRsp;
import com.alvania.koleston.data.model.realm.SpinnerItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.annimon.stream.Stream;
import io.realm.com_alvania_koleston_data_model_realm_conversions_ShadeRealmProxyInterface;

public class Shade extends RealmObject implements SpinnerItem, com_alvania_koleston_data_model_realm_conversions_ShadeRealmProxyInterface {
    public static final int DEFAULT_DEVELOPER_COEF = 1;

    String id;

    String name;

    RealmList<ConversionsVariant> conversions;

    /**
     * A primitive int that the constructor sets to 1 rather than leaving at the default 0.
     */
    int developerKoeficient;

    public Shade() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The setter runs after context injection, so a proxy override has its context when the
        // value arrives.
        realmSet$developerKoeficient(DEFAULT_DEVELOPER_COEF);
    }

    /**
     * data.getConversions() must be non-null. Variant order is kept.
     */
    public static Shade fromShadeRsp(ShadeRsp data) {

        Shade newShade = new Shade();
        newShade.realmSet$id(data.getId());
        newShade.realmSet$name(data.getName());
        newShade.realmSet$conversions(new RealmList<>(Stream.of(data.getConversions())
                .map(ConversionsVariant::fromConversionVariantRsp)
                .toArray(Shade::createConversionsVariantArray)));
        return newShade;
    }

    private static ConversionsVariant[] createConversionsVariantArray(int size) {
        return new ConversionsVariant[size];
    }

    @Override
    public String getDisplayName() {
        return realmGet$name();
    }

    @Override
    public int realmGet$developerKoeficient() {
        return developerKoeficient;
    }

    public RealmList<ConversionsVariant> getConversions() {
        return realmGet$conversions();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public void  realmSet$developerKoeficient(int developerKoeficient) {
        this.developerKoeficient = developerKoeficient;
    }

    /**
     * Example: a Shade from the no-argument constructor has a null list and returns true. One from
     * fromShadeRsp with an empty response list has size 0 and also returns true.
     */
    public boolean hasNoConversions() {
        return (realmGet$conversions() == null || realmGet$conversions().size() == 0);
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

    @Override
    public void realmSet$conversions(RealmList<ConversionsVariant> conversions) {
        this.conversions = conversions;
    }

    @Override
    public RealmList<ConversionsVariant> realmGet$conversions() {
        return conversions;
    }
}
