/*
 * Value type for one product in the conversion guide, identified by id and name and holding its
 * list of tones. Equality compares id, name and tones in that order with null-tolerant checks,
 * returning at the first mismatch.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductRsp {
    private String id;
    private String name;
    private List<ToneRsp> tones;

    public final String getId() {

        return this.id;
    }

    public final String getName() {

        return this.name;
    }

    public final List<ToneRsp> getTones() {

        return this.tones;
    }

    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ProductRsp)) {

            return false;
        } else {


            ProductRsp rsp = (ProductRsp) other;

            if (!Intrinsics.areEqual(this.id, rsp.id)) {

                return false;
            } else if (!Intrinsics.areEqual(this.name, rsp.name)) {

                return false;
            } else return Intrinsics.areEqual(this.tones, rsp.tones);

        }
    }


    public int hashCode() {

        // Dereferences all three fields, so id, name and tones must be non-null; the list hash
        // recurses into each tone and from there into shades and conversions.
        return ((this.id.hashCode() * 31 + this.name.hashCode()) * 31) + this.tones.hashCode();

    }


    public String toString() {

        return "ProductRsp(id=" + this.id + ", name=" + this.name + ", tones=" + this.tones + ")";

    }

}
