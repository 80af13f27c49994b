/*
 * A list of conversion guide items that narrows the Object-typed lookup and removal methods of
 * ArrayList to its element type. Each Object overload checks the runtime type and forwards to a
 * typed overload, which calls the ArrayList implementation; anything that is not an item yields
 * false or -1 without searching.
 */
package com.alvania.koleston.data.model.conversion_guide;

import java.util.ArrayList;

public final class ConversionGuideResponse extends ArrayList<ConversionGuideResponseItem> {


    public boolean contains(ConversionGuideResponseItem element) {

        return super.contains(element);

    }


    public final boolean contains(Object o) {

        // A null argument typed as Object fails instanceof and returns false even when the list
        // holds a null element; indexOf, lastIndexOf and remove behave the same way.
        return o instanceof ConversionGuideResponseItem ? contains((ConversionGuideResponseItem) o) : false;

    }


    public int indexOf(ConversionGuideResponseItem element) {

        return super.indexOf(element);

    }


    public final int indexOf(Object o) {

        return o instanceof ConversionGuideResponseItem ? indexOf((ConversionGuideResponseItem) o) : -1;

    }


    public int itemCount() {

        return super.size();

    }


    public final int size() {

        // size goes through itemCount, so overriding itemCount changes what size reports;
        // itemCount reads super.size(), since calling size() there would recurse without end.
        return itemCount();

    }


    public int lastIndexOf(ConversionGuideResponseItem element) {

        return super.lastIndexOf(element);

    }


    public final int lastIndexOf(Object o) {

        return o instanceof ConversionGuideResponseItem ? lastIndexOf((ConversionGuideResponseItem) o) : -1;

    }


    public boolean remove(ConversionGuideResponseItem element) {

        return super.remove(element);

    }


    public final boolean remove(Object o) {

        return o instanceof ConversionGuideResponseItem ? remove((ConversionGuideResponseItem) o) : false;

    }

}
