/*
 * Top of the conversion-guide tree stored in Realm. A Brand holds Products, each Product holds
 * Lines under "tones", each Line holds Shades, and each Shade holds ConversionsVariants of
 * Conversions. fromConversionGuideItem builds the whole tree in one pass by calling each level's
 * factory in turn. The class implements SpinnerItem, returning its name as the display name.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponseItem;
import com.alvania.koleston.data.model.realm.SpinnerItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import com.annimon.stream.Stream;

import com.google.gson.annotations.SerializedName;
import io.realm.com_alvania_koleston_data_model_realm_conversions_BrandRealmProxyInterface;

public class Brand extends RealmObject implements SpinnerItem, com_alvania_koleston_data_model_realm_conversions_BrandRealmProxyInterface {

    @PrimaryKey
    String id;

    String name;

    /**
     * Lets Gson fill this list from a "products" key when a Brand is parsed directly from JSON.
     */
    @SerializedName("products")
    RealmList<Product> products;

    /**
     * data.getProducts() goes straight into Stream.of, so it must be non-null. Product order is
     * kept. Example: an item with 2 products of 3 tones each yields 2 Products holding 6 Lines in
     * total.
     */
    public static Brand fromConversionGuideItem(ConversionGuideResponseItem data) {
        Brand newBrand = new Brand();
        newBrand.realmSet$id(data.getId());
        newBrand.realmSet$name(data.getName());
        newBrand.realmSet$products(new RealmList<>(Stream.of(data.getProducts())
                .map(Product::fromProductRsp)
                .toArray(Brand::createProductArray)));
        return newBrand;
    }

    /**
     * Passing this generator gives a Product[] instead of Object[], so the RealmList varargs
     * constructor infers RealmList<Product>.
     */
    private static Product[] createProductArray(int size) {
        return new Product[size];
    }

    public Brand() {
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

    public RealmList<Product> getProducts() {
        return realmGet$products();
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
    public RealmList<Product> realmGet$products() {
        return products;
    }

    @Override
    public void realmSet$products(RealmList<Product> products) {
        this.products = products;
    }
}
