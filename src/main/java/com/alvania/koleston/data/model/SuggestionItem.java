/*
 * Mutable suggestion entry filled through setters. toString builds display text from brand,
 * product, an optional type and shade. A fake item is a placeholder marked by isFake, with every
 * text field left null.
 */
package com.alvania.koleston.data.model;

public class SuggestionItem {
    private String brand;
    private String product;
    private String shade;
    private String shadeId;
    private String type;
    private boolean isFake;

    /**
     * The text fields stay null, so toString on a fake item gives "null null null".
     */
    public static SuggestionItem createFake() {
        SuggestionItem result = new SuggestionItem();
        result.setFake(true);
        return result;
    }

    @Override
    public String toString() {
        // The type is dropped when it is null or the literal "(default)". With brand "B", product
        // "P" and shade "7/0", a type of "(default)" gives "B P 7/0", while a type of "Pure" gives
        // "B P Pure 7/0".
        if (type != null && !type.equals("(default)")) {
            return brand + " " + product + " " + type + " " + shade;
        }
        return brand + " " + product + " " + shade;
    }

    public String getBrand() {
        return brand;
    }

    public String getProduct() {
        return product;
    }

    public String getShade() {
        return shade;
    }

    public String getShadeId() {
        return shadeId;
    }

    public String getType() {
        return type;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFake(boolean fake) {
        isFake = fake;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setShade(String shade) {
        this.shade = shade;
    }

    public void setShadeId(String shadeId) {
        this.shadeId = shadeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
