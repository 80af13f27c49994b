/*
 * Value type for one conversion guide entry: an id, a name and the list of products it holds, each
 * product nesting tones and then shades. Equality compares all three fields with null-tolerant
 * checks, returning at the first mismatch.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConversionGuideResponseItem {


    private String id;
    private String name;
    private List<ProductRsp> products;


    public final String getId() {

        return this.id;
    }

    public final String getName() {

        return this.name;
    }

    public final List<ProductRsp> getProducts() {

        return this.products;
    }


    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ConversionGuideResponseItem)) {

            return false;
        } else {

            ConversionGuideResponseItem item = (ConversionGuideResponseItem) other;

            if (!Intrinsics.areEqual(this.id, item.id)) {

                return false;
            } else if (!Intrinsics.areEqual(this.name, item.name)) {

                return false;
            } else return Intrinsics.areEqual(this.products, item.products);

        }
    }


    public int hashCode() {

        // Unlike equals, this dereferences id, name and products directly, so it needs all three
        // non-null; equal items hash alike because both methods use the same fields.
        return ((this.id.hashCode() * 31 + this.name.hashCode()) * 31) + this.products.hashCode();

    }


    public String toString() {

        return "ConversionGuideResponseItem(id=" + this.id + ", name=" + this.name + ", products=" + this.products + ")";

    }

}
