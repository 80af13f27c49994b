/*
 * Checkbox whose XML constructor passes its attributes to CustomFontTextView.applyCustomFont, so
 * it needs the same font attribute.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CustomFontCheckBox extends AppCompatCheckBox {

    public CustomFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontTextView.applyCustomFont(this, attrs);
    }
}
