/*
 * Only the XML-inflation constructor exists, and it hands its attributes to
 * CustomFontTextView.applyCustomFont, so the same font attribute is required.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * AutoCompleteTextView that applies a custom font
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontTextView.applyCustomFont(this, attrs);
    }

}
