/*
 * Holds one alternative recipe for a shade: a builderStrengths string plus an ordered list of
 * Conversion rows. fromConversionVariantRsp builds one from a response, mapping each conversion
 * through Conversion.fromConversionRsp. Shade.fromShadeRsp creates these for its conversions list.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ConversionVariantRsp;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.annimon.stream.Stream;
import io.realm.com_alvania_koleston_data_model_realm_conversions_ConversionsVariantRealmProxyInterface;

public class ConversionsVariant extends RealmObject implements com_alvania_koleston_data_model_realm_conversions_ConversionsVariantRealmProxyInterface {

    String builderStrengths;

    RealmList<Conversion> variant;

    /**
     * data.getConversion() must be non-null because it goes straight into Stream.of. An empty list
     * gives an empty RealmList, and order is kept.
     */
    public static ConversionsVariant fromConversionVariantRsp(ConversionVariantRsp data) {

        ConversionsVariant newConversionsVariant = new ConversionsVariant();

        newConversionsVariant.realmSet$builderStrengths(data.getBuilderStrengths());
        newConversionsVariant.realmSet$variant(new RealmList<>(Stream.of(data.getConversion())
                .map(Conversion::fromConversionRsp)
                .toArray(ConversionsVariant::createConversionArray)));
        return newConversionsVariant;
    }

    public ConversionsVariant() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void realmSet$builderStrengths(String builderStrengths) {
        this.builderStrengths = builderStrengths;
    }

    @Override
    public RealmList<Conversion> realmGet$variant() {
        return variant;
    }

    @Override
    public void realmSet$variant(RealmList<Conversion> variant) {
        this.variant = variant;
    }

    public RealmList<Conversion> getVariant() {
        return realmGet$variant();
    }

    @Override
    public String realmGet$builderStrengths() {
        return builderStrengths;
    }

    public String getBuilderStrengths() {
        return realmGet$builderStrengths();
    }

    /**
     * The typed generator makes toArray return Conversion[], which the RealmList constructor needs
     * to infer RealmList<Conversion>.
     */
    private static Conversion[] createConversionArray(int size) {
        return new Conversion[size];
    }
}
