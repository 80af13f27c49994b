/*
 * A plain value holding a shade colour id, a brand id and a float proportion. The values are set
 * once in the constructor and read through getters. It has no setters, but the fields are
 * package-private, so code in this package can still change them.
 */
package com.alvania.koleston.data.model.realm.conversions;

/**
 * KolestonShade colorId with its brand id and proportion.
 */
public class Particle {

    String kolestonShade;

    String brandId;

    float proportion;

    public Particle(String kolestonShade, String brandId, float proportion) {
        this.kolestonShade = kolestonShade;
        this.brandId = brandId;
        this.proportion = proportion;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getKolestonShade() {
        return kolestonShade;
    }

    public float getProportion() {
        return proportion;
    }
}
