/*
 * Extends ColorInfo with a Particle, a local brand logo path and an optional dimension label. It
 * builds a display name from the particle's proportion followed by that label.
 */
package com.alvania.koleston.data.model.conversions;

import com.alvania.koleston.data.model.realm.ColorInfo;
import com.alvania.koleston.data.model.realm.conversions.Particle;

import app.util.NumberFormatter;

public class ShadeInfo extends ColorInfo {

    private Particle particle;

    private String brandLogoLocalPath;

    private String dimension;

    public ShadeInfo(ColorInfo colorInfo) {
        super(colorInfo);
    }


    public String getBrandLogoLocalPath() {
        return brandLogoLocalPath;
    }

    public Particle getParticle() {
        return particle;
    }


    public void setBrandLogoLocalPath(String brandLogoLocalPath) {
        this.brandLogoLocalPath = brandLogoLocalPath;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getDisplayName() {
        // setParticle must be called first, because a null particle makes this line throw. If the
        // formatted proportion is "2" and the dimension is "cm", the result is "2 cm"; a null or
        // empty dimension leaves just "2".
        String name = NumberFormatter.formatFloat(particle.getProportion());
        if (dimension != null && !dimension.isEmpty()) {
            name += " " + dimension;
        }

        return name;
    }

    public void setParticle(Particle particle) {
        this.particle = particle;
    }
}
