/*
 * Base for one shade item in ShadeGridView, which calls setCheckListener, setClickListener and
 * setShadeViewModel on each new item, then setSelectedShadeView. The abstract hooks are
 * package-private, so subclasses must live in this package.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import app.shades.ShadeViewModel;

public abstract class ShadeItemView extends FrameLayout {

  abstract void setCheckListener(CompoundButton.OnCheckedChangeListener listener);

  abstract void setClickListener(OnClickListener clickListener);

  abstract void setSelectedShadeView(boolean isSelected);

  public ShadeItemView(Context context) {
    super(context);
  }

  abstract void setShadeViewModel(ShadeViewModel shadeViewModel);
}
