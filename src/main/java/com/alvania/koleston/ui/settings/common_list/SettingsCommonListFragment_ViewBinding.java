/*
 * Binds the fragment's list view and its optional content title view from the inflated layout, and
 * nulls both on unbind.
 */
package com.alvania.koleston.ui.settings.common_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsCommonListFragment_ViewBinding implements Unbinder {
  private SettingsCommonListFragment target;

  public SettingsCommonListFragment_ViewBinding(SettingsCommonListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This is an optional lookup, so a layout without the title leaves tvContentTitle null, and
    // the fragment checks for that before use.
    target.tvContentTitle = Utils.findOptionalViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsCommonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvContentTitle = null;
  }
}
