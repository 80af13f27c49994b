/*
 * Value type for one shade, carrying an id, a name and the conversion variants offered for it.
 * Unlike its sibling models, equality and hashing take the conversions list first, then id, then
 * name.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShadeRsp {

    private List<ConversionVariantRsp> conversions;

    private String id;

    private String name;

    public final List<ConversionVariantRsp> getConversions() {

        return this.conversions;

    }


    public final String getId() {

        return this.id;

    }


    public final String getName() {

        return this.name;

    }


    public boolean equals(Object other) {

        if (this == other) {

            return true;

        } else if (!(other instanceof ShadeRsp)) {

            return false;

        } else {

            ShadeRsp rsp = (ShadeRsp) other;

            if (!Intrinsics.areEqual(this.conversions, rsp.conversions)) {

                return false;

            } else if (!Intrinsics.areEqual(this.id, rsp.id)) {

                return false;

            } else return Intrinsics.areEqual(this.name, rsp.name);

        }
    }


    public int hashCode() {

        // All three fields are dereferenced, so each must be non-null; the list hash covers every
        // variant, so hashing a shade walks its whole conversion tree.
        return (this.conversions.hashCode() * 31 + this.id.hashCode()) * 31 + this.name.hashCode();

    }


    public String toString() {

        return "ShadeRsp(conversions=" + this.conversions + ", id=" + this.id + ", name=" + this.name + ")";

    }

}
