/*
 * Result holder pairing a list of conversion variants with the full name of the counterpart shade,
 * both checked non-null on construction. The constructor keeps the given list reference, so later
 * changes to that list show through getVariants, equals and hashCode.
 */
package com.alvania.koleston.data.model.conversion_guide;

import kotlin.jvm.internal.Intrinsics;

import com.alvania.koleston.data.model.realm.conversions.ConversionsVariant;

import java.util.List;

public final class ConversionResults {

    /**
     * Declared with a wildcard so callers can pass a list of any ConversionsVariant subtype.
     */
    private List<? extends ConversionsVariant> variants;

    private final String counterpartShadeFullName;

    public final List<ConversionsVariant> getVariants() {

        // Returns the stored reference cast to List<ConversionsVariant>; the cast is unchecked and
        // creates no new list.
        return (List<ConversionsVariant>) this.variants;

    }


    public final String getCounterpartShadeFullName() {

        return this.counterpartShadeFullName;

    }


    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof ConversionResults)) {

            return false;
        } else {

            ConversionResults results = (ConversionResults) other;

            if (!Intrinsics.areEqual(this.variants, results.variants)) {

                return false;
            } else return Intrinsics.areEqual(this.counterpartShadeFullName, results.counterpartShadeFullName);

        }
    }


    public int hashCode() {

        // Both fields are dereferenced directly; the constructor rejects null for each, and
        // neither is reassigned anywhere in the class.
        return this.variants.hashCode() * 31 + this.counterpartShadeFullName.hashCode();

    }


    public String toString() {

        return "ConversionResults(variants=" + this.variants + ", counterpartShadeFullName=" + this.counterpartShadeFullName + ")";

    }


    public ConversionResults(List<? extends ConversionsVariant> variants, String counterpartShadeFullName) {

        Intrinsics.checkNotNullParameter(variants, "variants");

        Intrinsics.checkNotNullParameter(counterpartShadeFullName, "counterpartShadeFullName");

        this.variants = variants;

        this.counterpartShadeFullName = counterpartShadeFullName;

    }
}
