/*
 * A product within a Brand, holding an ordered list of Lines under the JSON key "tones".
 * fromProductRsp copies id and name and maps each tone through Line.fromToneRsp. It is
 * package-private and is called from Brand.fromConversionGuideItem. The class implements
 * SpinnerItem with the name as display name. id carries no @PrimaryKey.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ProductRsp;
import com.alvania.koleston.data.model.realm.SpinnerItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.annimon.stream.Stream;

import com.google.gson.annotations.SerializedName;
import io.realm.com_alvania_koleston_data_model_realm_conversions_ProductRealmProxyInterface;

public class Product extends RealmObject implements SpinnerItem, com_alvania_koleston_data_model_realm_conversions_ProductRealmProxyInterface {

    String id;

    String name;

    /**
     * Gson fills this from the "tones" key. Each element is a Line, not a separate tone type.
     */
    @SerializedName("tones")
    RealmList<Line> tones;

    /**
     * data.getTones() must be non-null. Tone order is kept, and an empty list gives an empty
     * RealmList.
     */
    static Product fromProductRsp(ProductRsp data) {

        Product newProduct = new Product();
        newProduct.realmSet$id(data.getId());
        newProduct.realmSet$name(data.getName());
        newProduct.realmSet$tones(new RealmList<>(Stream.of(data.getTones())
                .map(Line::fromToneRsp)
                .toArray(Product::createLineArray)));
        return newProduct;
    }

    /**
     * Typed generator so the RealmList varargs constructor receives Line[] and infers
     * RealmList<Line>.
     */
    private static Line[] createLineArray(int size) {
        return new Line[size];
    }

    public Product() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getDisplayName() {
        return realmGet$name();
    }

    public String getName() {
        return realmGet$name();
    }

    public RealmList<Line> getTones() {
        return realmGet$tones();
    }

    @Override
    public void realmSet$tones(RealmList<Line> tones) {
        this.tones = tones;
    }

    @Override
    public RealmList<Line> realmGet$tones() {
        return tones;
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
