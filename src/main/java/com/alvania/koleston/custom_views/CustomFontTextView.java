/*
 * TextView whose static font routine is shared by the autocomplete and checkbox views in this
 * package.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.CustomFont;

import app.ui.styles.StyleableIds;

/**
 * TextView that applies a custom font
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, attrs);
    }

    public static void applyCustomFont(TextView customFontTextView, AttributeSet attrs) {
        // The layout editor preview and code-built views without attributes keep the default
        // typeface.
        if (!customFontTextView.isInEditMode() && attrs != null) {
            TypedArray array = customFontTextView.getContext().obtainStyledAttributes(attrs, StyleableIds.CUSTOM_FONT_ATTRS);
            // Index 0 of CUSTOM_FONT_ATTRS is the font id. The default of -1 means the attribute
            // was not set, which throws.
            int id = array.getInt(0, -1);
            if (id >= 0) {
                // An id no CustomFont matches falls back to ASPIRA_REGULAR instead of failing.
                CustomFont customFont = CustomFont.fromId(id).orElse(CustomFont.ASPIRA_REGULAR);
                Typeface customFontTypeface = customFont.getTypeface(customFontTextView.getContext());
                customFontTextView.setTypeface(customFontTypeface);

            } else {
                array.recycle();
                throw new IllegalArgumentException("You must provide attribute \"customFontName\" for your CustomFontTextView");
            }

            array.recycle();
        }
    }

}
