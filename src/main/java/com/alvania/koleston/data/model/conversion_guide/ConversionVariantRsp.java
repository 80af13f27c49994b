/*
 * Value type for one conversion variant: an optional builder strengths string and the list of
 * conversion lines it contains. Equality compares both fields with null-tolerant checks.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConversionVariantRsp {

    private String builderStrengths;


    private List<ConversionRsp> conversion;


    public final String getBuilderStrengths() {

        return this.builderStrengths;
    }

    public final List<ConversionRsp> getConversion() {

        return this.conversion;
    }


    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ConversionVariantRsp)) {

            return false;
        } else {


            ConversionVariantRsp rsp = (ConversionVariantRsp) other;

            if (!Intrinsics.areEqual(this.builderStrengths, rsp.builderStrengths)) {

                return false;
            } else return Intrinsics.areEqual(this.conversion, rsp.conversion);

        }
    }


    public int hashCode() {

        String builderStrengths = this.builderStrengths;

        // builderStrengths may be null and then contributes 0, but conversion is dereferenced and
        // must be non-null; a null strength with an empty list hashes to 0*31 + 1 = 1, since an
        // empty List hashes to 1.
        return (builderStrengths == null ? 0 : builderStrengths.hashCode()) * 31 + this.conversion.hashCode();

    }


    public String toString() {

        return "ConversionVariantRsp(builderStrengths=" + this.builderStrengths + ", conversion=" + this.conversion + ")";

    }

}
