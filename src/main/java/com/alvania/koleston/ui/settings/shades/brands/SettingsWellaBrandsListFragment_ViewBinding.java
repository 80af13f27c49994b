/*
 * Binds the brand fragment's list, its optional title and its optional finish button, and sends
 * finish clicks to onFinishClick through a debouncing listener. The button view is kept so that
 * unbind can detach that listener as well as null the fields.
 */
package com.alvania.koleston.ui.settings.shades.brands;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsWellaBrandsListFragment_ViewBinding implements Unbinder {
  private SettingsWellaBrandsListFragment target;

  private View btnFinishView;

  public SettingsWellaBrandsListFragment_ViewBinding(final SettingsWellaBrandsListFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvContentTitle = Utils.findOptionalViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    // A plain findViewById is used here, so a layout without btn_finish leaves btnFinish null and
    // skips the click wiring below.
    view = source.findViewById(R.id.btn_finish);
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    if (view != null) {
      btnFinishView = view;
      // Clicks that repeat in quick succession are ignored, so a fast double tap reaches
      // onFinishClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFinishClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SettingsWellaBrandsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvContentTitle = null;
    target.btnFinish = null;

    if (btnFinishView != null) {
      // Removing the listener stops later clicks from reaching a fragment whose bindings are
      // cleared.
      btnFinishView.setOnClickListener(null);
      btnFinishView = null;
    }
  }
}
