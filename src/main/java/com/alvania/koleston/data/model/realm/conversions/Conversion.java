/*
 * Holds one conversion row stored in Realm: a colour id and name, quantity and quantity weight, a
 * builder multiplier, the owning brand's id and name, and a dimension string. fromConversionRsp
 * copies all nine values from a response into the nine-argument constructor, which writes each
 * through its realmSet$ accessor. The public get* methods read back through realmGet$. The
 * @SerializedName annotations map each field to the JSON key of the same name for Gson. Rows are
 * grouped in ConversionsVariant.variant lists.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ConversionRsp;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;
import io.realm.com_alvania_koleston_data_model_realm_conversions_ConversionRealmProxyInterface;

public class Conversion extends RealmObject implements com_alvania_koleston_data_model_realm_conversions_ConversionRealmProxyInterface {
    @SerializedName("id")
    private String id;

    @SerializedName("colorId")
    private String colorId;

    @SerializedName("colorName")
    private String colorName;

    /**
     * A boxed Float, so it can be null. getQuantity then returns null, and unboxing it to float in
     * a caller throws NullPointerException.
     */
    @SerializedName("quantity")
    private Float quantity;

    @SerializedName("quantityWeight")
    private Float quantityWeight;

    /**
     * A nullable Integer, with the same unboxing caveat as the quantities.
     */
    @SerializedName("builderMultiplier")
    private Integer builderMultiplier;

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("dimension")
    private String dimension;

    /**
     * Values are copied unchanged, with no range or unit checks. A null data argument throws
     * NullPointerException.
     */
    public static Conversion fromConversionRsp(ConversionRsp data) {
        return new Conversion(
                data.getId(),
                data.getColorId(),
                data.getColorName(),
                data.getQuantity(),
                data.getQuantityWeight(),
                data.getBuilderMultiplier(),
                data.getBrandId(),
                data.getBrandName(),
                data.getDimension()
        );
    }

    public Conversion() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Several parameters are adjacent Strings, so swapping brandId and brandName in a call still
     * compiles but stores them in the wrong fields. Keep the order in step with fromConversionRsp.
     */
    public Conversion(String id, String colorId, String colorName, Float quantity, Float quantityWeight, Integer builderMultiplier, String brandId, String brandName, String dimension) {
        // Injection comes before the setters so that proxy overrides have their context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$colorId(colorId);
        realmSet$colorName(colorName);
        realmSet$quantity(quantity);
        realmSet$quantityWeight(quantityWeight);
        realmSet$builderMultiplier(builderMultiplier);
        realmSet$brandId(brandId);
        realmSet$brandName(brandName);
        realmSet$dimension(dimension);
    }

    @Override
    public void realmSet$dimension(String dimension) {
        this.dimension = dimension;
    }

    @Override
    public String realmGet$brandId() {
        return brandId;
    }

    @Override
    public void realmSet$builderMultiplier(Integer builderMultiplier) {
        this.builderMultiplier = builderMultiplier;
    }

    @Override
    public Float realmGet$quantity() {
        return quantity;
    }

    /**
     * id and brandName have no public get* method here; they are read through realmGet$id and
     * realmGet$brandName.
     */
    public String getBrandId() {
        return realmGet$brandId();
    }

    public Integer getBuilderMultiplier() {
        return realmGet$builderMultiplier();
    }

    @Override
    public void realmSet$brandName(String brandName) {
        this.brandName = brandName;
    }

    public String getColorId() {
        return realmGet$colorId();
    }

    public String getColorName() {
        return realmGet$colorName();
    }

    public String getDimension() {
        return realmGet$dimension();
    }

    @Override
    public String realmGet$brandName() {
        return brandName;
    }

    public Float getQuantity() {
        return realmGet$quantity();
    }

    public Float getQuantityWeight() {
        return realmGet$quantityWeight();
    }

    @Override
    public void realmSet$brandId(String brandId) {
        this.brandId = brandId;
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
    public void realmSet$quantity(Float quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$colorId(String colorId) {
        this.colorId = colorId;
    }

    @Override
    public Integer realmGet$builderMultiplier() {
        return builderMultiplier;
    }

    @Override
    public String realmGet$colorId() {
        return colorId;
    }

    @Override
    public void realmSet$colorName(String colorName) {
        this.colorName = colorName;
    }

    @Override
    public void realmSet$quantityWeight(Float quantityWeight) {
        this.quantityWeight = quantityWeight;
    }

    @Override
    public String realmGet$colorName() {
        return colorName;
    }

    @Override
    public Float realmGet$quantityWeight() {
        return quantityWeight;
    }

    @Override
    public String realmGet$dimension() {
        return dimension;
    }
}
