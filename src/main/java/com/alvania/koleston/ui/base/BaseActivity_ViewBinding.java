/*
 * Looks up the optional toolbar view in source and assigns it to the activity. unbind clears it,
 * and a second call throws because the target is already null.
 */
package com.alvania.koleston.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookup: the field is null when the layout has no R.id.toolbar view.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
