/*
 * LinearLayout base that declares Checkable but leaves isChecked, setChecked and toggle for each
 * subclass to implement.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public abstract class CheckableLinearLayout extends LinearLayout implements Checkable {
  protected CheckableLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
