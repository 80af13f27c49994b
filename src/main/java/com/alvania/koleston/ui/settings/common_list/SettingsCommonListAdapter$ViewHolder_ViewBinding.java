/*
 * Looks up the four views of one settings list row inside the inflated row view and stores them in
 * the matching ViewHolder fields, then clears them on unbind. The held target reference also
 * records whether the bindings are still live.
 */
package com.alvania.koleston.ui.settings.common_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsCommonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsCommonListAdapter.ViewHolder target;

  public SettingsCommonListAdapter$ViewHolder_ViewBinding(SettingsCommonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups that throw when an id is absent, so the row layout must contain
    // all four ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
    target.vTopDivider = Utils.findRequiredView(source, R.id.v_top_divider, "field 'vTopDivider'");
    target.ivSelector = Utils.findRequiredView(source, R.id.iv_selector, "field 'ivSelector'");
  }

  @Override
  public void unbind() {
    SettingsCommonListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vBottomDivider = null;
    target.vTopDivider = null;
    target.ivSelector = null;
  }
}
