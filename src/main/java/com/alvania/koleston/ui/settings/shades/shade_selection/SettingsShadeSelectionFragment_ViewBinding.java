/*
 * Binds the shade selection fragment's list and optional title, and wires the optional "your
 * shades" button to onYourShadesBtnClick. The button is found with a plain findViewById, so a
 * layout without it gets no listener and leaves nothing to clear. unbind nulls the fields,
 * detaches the click listener if one was set, and throws on a second call.
 */
package com.alvania.koleston.ui.settings.shades.shade_selection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class SettingsShadeSelectionFragment_ViewBinding implements Unbinder {
  private SettingsShadeSelectionFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewBtnYourShades;

  public SettingsShadeSelectionFragment_ViewBinding(
      final SettingsShadeSelectionFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvContentTitle = Utils.findOptionalViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    View view;
    view = source.findViewById(R.id.btn_your_shades);
    if (view != null) {
      viewBtnYourShades = view;
      // The debouncing listener collapses rapid repeated taps into one call, so the back stack is
      // not popped twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onYourShadesBtnClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SettingsShadeSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvContentTitle = null;

    if (viewBtnYourShades != null) {
      viewBtnYourShades.setOnClickListener(null);
      viewBtnYourShades = null;
    }
  }
}
