/*
 * Immutable value type naming a brand together with a builder name and a logo path, all three
 * required non-null. Equality, hashing and the string form cover exactly these three fields, so
 * instances built from equal strings are equal and hash alike for use in sets and maps.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionBrand {

    private final String name;
    private final String builderName;

    private final String logoPath;

    public ConversionBrand(String name, String builderName, String logoPath) {

        // Each check throws before any field is assigned, which is what lets hashCode dereference
        // the fields without null guards.
        Intrinsics.checkNotNullParameter(name, "name");

        Intrinsics.checkNotNullParameter(builderName, "builderName");

        Intrinsics.checkNotNullParameter(logoPath, "logoPath");

        this.name = name;

        this.builderName = builderName;

        this.logoPath = logoPath;

    }

    public final String getBuilderName() {

        return this.builderName;
    }

    public final String getLogoPath() {

        return this.logoPath;
    }

    public final String getName() {

        return this.name;
    }

    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ConversionBrand)) {

            return false;
        } else {


            ConversionBrand brand = (ConversionBrand) other;

            if (!Intrinsics.areEqual(this.name, brand.name)) {

                return false;
            } else if (!Intrinsics.areEqual(this.builderName, brand.builderName)) {

                return false;
            } else return Intrinsics.areEqual(this.logoPath, brand.logoPath);

        }
    }


    public int hashCode() {

        // Folds the fields in declaration order with multiplier 31: name hash a, builderName hash
        // b and logoPath hash c give (a*31 + b)*31 + c, with int overflow wrapping silently.
        return ((this.name.hashCode() * 31 + this.builderName.hashCode()) * 31) + this.logoPath.hashCode();

    }


    public String toString() {

        return "ConversionBrand(name=" + this.name + ", builderName=" + this.builderName + ", logoPath=" + this.logoPath + ")";

    }

}
