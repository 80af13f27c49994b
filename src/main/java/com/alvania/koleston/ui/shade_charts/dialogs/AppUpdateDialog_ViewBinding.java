/*
 * Wires AppUpdateDialog to its layout. The constructor looks up six views by id and assigns them
 * to the dialog's fields, with a type check for each. It gives the restart and update views
 * debounced click listeners that call completeUpdate and downloadApp. unbind clears all six fields
 * and both listeners, and it may run only once.
 */
package com.alvania.koleston.ui.shade_charts.dialogs;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomFontTextView;

public final class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  private View restartButtonView;

  private View updateButtonView;

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_dynamic_update_content, "field 'viewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'completeUpdate'");
    target.btnRestart = Utils.castView(view, R.id.btn_restart, "field 'btnRestart'", CustomFontTextView.class);
    restartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeUpdate(p0);
      }
    });
    target.pbUpdateStatus = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'pbUpdateStatus'", ProgressBar.class);
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tvUpdateStatus'", CustomFontTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'tvTitle'", CustomFontTextView.class);
    target.tvUpdateMessage = Utils.findRequiredViewAsType(source, R.id.tv_update_message, "field 'tvUpdateMessage'", CustomFontTextView.class);
    // The update button is not stored on the dialog; this binding keeps it only to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'downloadApp'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadApp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
    target.btnRestart = null;
    target.pbUpdateStatus = null;
    target.tvUpdateStatus = null;
    target.tvTitle = null;
    target.tvUpdateMessage = null;

    restartButtonView.setOnClickListener(null);
    restartButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
