/*
 * Text span that draws and measures text in a fixed typeface. It applies the typeface the same way
 * in both passes, so measured widths match what is drawn.
 */
package com.alvania.koleston.custom_views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

  private final Typeface typeface;

  public StyledTypefaceSpan(String family, Typeface type) {
    super(family);
    typeface = type;
  }

  private static void applyTypeface(Paint paint, Typeface tf) {
    int oldStyle;
    Typeface old = paint.getTypeface();
    if (old == null) {
      oldStyle = 0;
    } else {
      oldStyle = old.getStyle();
    }

    // Styles the previous typeface had but the new one lacks are faked. For example, an old
    // BOLD_ITALIC over a NORMAL typeface gives fake bold plus a -0.25 skew.
    int fake = oldStyle & ~tf.getStyle();
    if ((fake & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((fake & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }

    paint.setTypeface(tf);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyTypeface(ds, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypeface(paint, typeface);
  }
}
