/*
 * Image view forced square by its height. After normal measuring, the measured height is reused as
 * the width, whatever width the parent offered.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareByHeightImageView extends AppCompatImageView {
  public SquareByHeightImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = getMeasuredHeight();
    setMeasuredDimension(height, height);
  }
}
