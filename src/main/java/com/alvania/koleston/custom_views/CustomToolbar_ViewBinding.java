/*
 * Binds the toolbar's title, spinner and two buttons, with click handlers, from a source view, and
 * unbind undoes it.
 */
package com.alvania.koleston.custom_views;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class CustomToolbar_ViewBinding implements Unbinder {
  private CustomToolbar target;

  /**
   * Kept separately because unbind nulls the target's fields before removing this view's listener.
   */
  private View leftButtonView;

  private View settingsButtonView;

  public CustomToolbar_ViewBinding(final CustomToolbar target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spDynamicTitle = Utils.findRequiredViewAsType(source, R.id.sp_dynamic_title, "field 'spDynamicTitle'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onBtnLeftClick'");
    target.btnLeft = view;
    leftButtonView = view;
    // The debouncing listener collapses rapid repeat taps into one onBtnLeftClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btnSettings' and method 'onBtnSettingsClick'");
    target.btnSettings = view;
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomToolbar target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.spDynamicTitle = null;
    target.btnLeft = null;
    target.btnSettings = null;

    // Removing the listeners drops the anonymous handlers that hold the toolbar, so it is no
    // longer referenced through the buttons.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
