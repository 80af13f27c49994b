/*
 * Binds the button's name text and image from a source view, and unbind sets both fields back to
 * null.
 */
package com.alvania.koleston.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class HairProfileRadioButton_ViewBinding implements Unbinder {
  private HairProfileRadioButton target;

  public HairProfileRadioButton_ViewBinding(HairProfileRadioButton target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HairProfileRadioButton target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvName = null;
    target.ivImg = null;
  }
}
