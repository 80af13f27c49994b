/*
 * Value type for one conversion line: brand and color ids and names, a dimension string, an id, an
 * integer builder multiplier and two float quantities. Equality checks all nine fields one by one,
 * returning at the first difference, and hashCode folds the same nine in the same order, so equal
 * instances hash alike.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionRsp {

    private String brandId;
    private String brandName;
    private int builderMultiplier;
    private String colorId;
    private String colorName;
    /**
     * The only field whose null value hashCode handles; it contributes 0 to the hash when null.
     */
    private String dimension;
    private String id;
    private float quantity;
    private float quantityWeight;

    public final String getBrandId() {

        return this.brandId;
    }

    public final String getBrandName() {

        return this.brandName;
    }

    public final int getBuilderMultiplier() {

        return this.builderMultiplier;
    }

    public final String getColorId() {

        return this.colorId;
    }

    public final String getColorName() {

        return this.colorName;
    }

    public final String getDimension() {

        return this.dimension;
    }

    public final String getId() {

        return this.id;
    }

    public final float getQuantity() {

        return this.quantity;
    }

    public final float getQuantityWeight() {

        return this.quantityWeight;
    }

    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ConversionRsp)) {

            return false;
        } else {


            ConversionRsp rsp = (ConversionRsp) other;

            if (!Intrinsics.areEqual(this.brandId, rsp.brandId)) {

                return false;
            } else if (!Intrinsics.areEqual(this.brandName, rsp.brandName)) {

                return false;
            } else if (this.builderMultiplier != rsp.builderMultiplier) {

                return false;
            } else if (!Intrinsics.areEqual(this.colorId, rsp.colorId)) {

                return false;
            } else if (!Intrinsics.areEqual(this.colorName, rsp.colorName)) {

                return false;
            } else if (!Intrinsics.areEqual(this.dimension, rsp.dimension)) {

                return false;
            } else if (!Intrinsics.areEqual(this.id, rsp.id)) {

                return false;
            } else if (!Intrinsics.areEqual(Float.valueOf(this.quantity), Float.valueOf(rsp.quantity))) {

                return false;
            } else return Intrinsics.areEqual(Float.valueOf(this.quantityWeight), Float.valueOf(rsp.quantityWeight));

        }
    }


    public int hashCode() {

        // Seeds the hash with brandId and brandName; every field except dimension is dereferenced
        // without a null check, so those strings must be non-null here.
        int result = this.brandId.hashCode() * 31 + this.brandName.hashCode();

        result = result * 31 + this.builderMultiplier;

        result = result * 31 + this.colorId.hashCode();

        result = result * 31 + this.colorName.hashCode();

        // Shifts the accumulator once so the dimension term below follows the same result*31 +
        // field pattern as the earlier lines.
        result *= 31;

        String dimension = this.dimension;

        // With r as the accumulator after dimension, the result is ((r*31 + id hash)*31 + quantity
        // bits)*31 + quantityWeight bits; quantity 0.0f adds 0 while -0.0f adds Integer.MIN_VALUE.
        return (((result + (dimension == null ? 0 : dimension.hashCode())) * 31

                + this.id.hashCode()) * 31

                + Float.floatToIntBits(this.quantity)) * 31

                + Float.floatToIntBits(this.quantityWeight);

    }


    public String toString() {

        return

                "ConversionRsp(brandId=" + this.brandId + ", brandName=" + this.brandName + ", builderMultiplier=" + this.builderMultiplier +

                        ", colorId=" + this.colorId + ", colorName=" + this.colorName + ", dimension=" + this.dimension +

                        ", id=" + this.id + ", quantity=" + this.quantity + ", quantityWeight=" + this.quantityWeight +

                        ")";

    }

}
