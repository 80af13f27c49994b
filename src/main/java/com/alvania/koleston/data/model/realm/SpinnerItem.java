/*
 * Implemented by Brand, Line, Product and Shade, each returning its name and id.
 */
package com.alvania.koleston.data.model.realm;

public interface SpinnerItem {
    String getDisplayName();
    String getId();
}
