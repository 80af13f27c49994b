/*
 * Value type for one tone in the conversion guide, with an id, a name and its list of shades,
 * sitting between a product and its shades in the nested response. Equality compares id, name and
 * shades with null-tolerant checks.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ToneRsp {

    private String id;

    private String name;

    private List<ShadeRsp> shades;

    public final String getId() {

        return this.id;
    }

    public final String getName() {

        return this.name;
    }

    public final List<ShadeRsp> getShades() {

        return this.shades;
    }

    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ToneRsp)) {

            return false;
        } else {

            ToneRsp rsp = (ToneRsp) other;

            if (!Intrinsics.areEqual(this.id, rsp.id)) {

                return false;
            } else if (!Intrinsics.areEqual(this.name, rsp.name)) {

                return false;
            } else return Intrinsics.areEqual(this.shades, rsp.shades);

        }
    }


    public int hashCode() {

        // Needs id, name and shades non-null; with id hash 3, name hash 5 and an empty shade list
        // (hash 1) the result is (3*31 + 5)*31 + 1 = 3039.
        return ((this.id.hashCode() * 31 + this.name.hashCode()) * 31) + this.shades.hashCode();

    }


    public String toString() {

        return "ToneRsp(id=" + this.id + ", name=" + this.name + ", shades=" + this.shades + ")";

    }

}
