/*
 * Stores the name text view and the bottom divider of one brand row into its ViewHolder and nulls
 * them on unbind. A second unbind throws because target is already cleared.
 */
package com.alvania.koleston.ui.settings.shades.brands;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsWellaBrandsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsWellaBrandsListAdapter.ViewHolder target;

  public SettingsWellaBrandsListAdapter$ViewHolder_ViewBinding(
      SettingsWellaBrandsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so the brand row layout must contain tv_name and
    // v_bottom_divider.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
  }

  @Override
  public void unbind() {
    SettingsWellaBrandsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vBottomDivider = null;
  }
}
