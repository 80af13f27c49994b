/*
 * An ArrayList of Brand that fills itself from a conversion guide response. It narrows the
 * Object-typed lookup methods to Brand: contains, indexOf, lastIndexOf and remove report not-found
 * for any non-Brand argument instead of comparing it. Each override delegates to a typed helper,
 * which calls the ArrayList implementation through super so it does not loop back into itself.
 */
package com.alvania.koleston.data.model.realm.conversions;

import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponse;
import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponseItem;

import java.util.ArrayList;

public final class BrandsList extends ArrayList<Brand> {
    //region Non-conflicting accessors into 'java.util.ArrayList'
    public int getBrandCount() {
        return super.size();
    }

    public boolean containsBrand(Brand brand) {
        return super.contains(brand);
    }

    public int indexOfBrand(Brand brand) {
        return super.indexOf(brand);
    }

    public int lastIndexOfBrand(Brand brand) {
        return super.lastIndexOf(brand);
    }

    public boolean removeBrand(Brand brand) {
        return super.remove(brand);
    }

    //endregion

    public final void addBrands(ConversionGuideResponse items) {
        // Appends without clearing. Calling it twice with the same response adds every brand
        // twice. Items keep response order.
        for (ConversionGuideResponseItem data : items) {
            add(Brand.fromConversionGuideItem(data));
        }
    }

    @Override
    public final boolean contains(Object brand) {
        // A null argument fails instanceof, so contains(null) returns false even if a null element
        // was added.
        if (brand instanceof Brand) {
            return containsBrand((Brand) brand);
        }
        return false;
    }

    @Override
    public final int indexOf(Object brand) {
        if (brand instanceof  Brand) {
            return indexOfBrand((Brand) brand);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object brand) {
        if (brand instanceof Brand) {
            return lastIndexOfBrand((Brand) brand);
        }
        return -1;
    }

    /**
     * Returns the same count as ArrayList.size, routed through getBrandCount.
     */
    @Override
    public final int size() {
        return getBrandCount();
    }

    @Override
    public final boolean remove(Object brand) {
        if (brand instanceof Brand) {
            return removeBrand((Brand) brand);
        }
        return false;
    }
}
