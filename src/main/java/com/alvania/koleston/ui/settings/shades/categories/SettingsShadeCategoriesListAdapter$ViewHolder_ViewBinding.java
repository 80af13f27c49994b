/*
 * Binds the four child views of one category row into the adapter ViewHolder's fields, and clears
 * them again on unbind. The constructor looks up each view by id in the row, and a missing id
 * makes the lookup throw. So the row layout must contain all four views.
 */
package com.alvania.koleston.ui.settings.shades.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsShadeCategoriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsShadeCategoriesListAdapter.ViewHolder target;

  public SettingsShadeCategoriesListAdapter$ViewHolder_ViewBinding(
      SettingsShadeCategoriesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsShadeCategoriesListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws, rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vBottomDivider = null;
    target.ivImg = null;
    target.tvQuantity = null;
  }
}
