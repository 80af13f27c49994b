/*
 * Holds the current appearance choices as mutable fields with defaults: straight hair profile,
 * indoor lighting, no shade, and neither rotated nor mirrored. Setters store values without
 * checks.
 */
package app.shade;

import com.annimon.stream.Optional;
import model.HairProfileType;
import model.LightType;
import model.ShadeOption;

public class ShadeSettings {
    private HairProfileType style = HairProfileType.STRAIGHT;
    private boolean rotated = false;
    private boolean mirrored = false;
    /**
     * An empty Optional means no shade option is selected; setShade replaces the Optional as a
     * whole.
     */
    private Optional<ShadeOption> shade = Optional.empty();
    private LightType lighting = LightType.INDOOR;

    public HairProfileType getStyle() {
        return this.style;
    }

    public LightType getLighting() {
        return this.lighting;
    }

    public Optional<ShadeOption> getShade() {
        return this.shade;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    public boolean isRotated() {
        return this.rotated;
    }

    public void setStyle(HairProfileType style) {
        this.style = style;
    }

    public void setLighting(LightType lighting) {
        this.lighting = lighting;
    }

    public void setShade(Optional<ShadeOption> shade) {
        this.shade = shade;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }
}
