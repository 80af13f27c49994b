/*
 * Binds the category list fragment's views. The RecyclerView is required, while the content title
 * and finish button are looked up optionally and stay null when the layout lacks them. unbind
 * nulls all three fields and throws if it is called a second time.
 */
package com.alvania.koleston.ui.settings.shades.categories;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsShadeCategoriesListFragment_ViewBinding implements Unbinder {
  private SettingsShadeCategoriesListFragment target;

  public SettingsShadeCategoriesListFragment_ViewBinding(SettingsShadeCategoriesListFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvContentTitle = Utils.findOptionalViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.btnFinish = Utils.findOptionalViewAsType(source, R.id.btn_finish, "field 'btnFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsShadeCategoriesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvContentTitle = null;
    target.btnFinish = null;
  }
}
