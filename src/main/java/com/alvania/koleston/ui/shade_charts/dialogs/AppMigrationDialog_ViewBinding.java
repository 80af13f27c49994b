/*
 * Wires AppMigrationDialog to its layout. The constructor looks up three views by id, stores the
 * close and settings views on the dialog as ImageButtons, and gives all three debounced click
 * listeners that call closeDialog, openSettings and downloadApp. The view references kept here let
 * unbind detach those listeners and clear the dialog's fields.
 */
package com.alvania.koleston.ui.shade_charts.dialogs;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public final class AppMigrationDialog_ViewBinding implements Unbinder {
  private AppMigrationDialog target;

  private View closeButtonView;

  private View settingsButtonView;

  private View downloadButtonView;

  public AppMigrationDialog_ViewBinding(AppMigrationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_close_app_download_dialog, "field 'closeBtn' and method 'closeDialog'");
    target.closeBtn = Utils.castView(view, R.id.ib_close_app_download_dialog, "field 'closeBtn'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_settings, "field 'iconSettingButton' and method 'openSettings'");
    target.iconSettingButton = Utils.castView(view, R.id.ib_settings, "field 'iconSettingButton'", ImageButton.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings(p0);
      }
    });
    // The download view is not stored on the dialog, only here, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'downloadApp'");
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadApp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppMigrationDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.iconSettingButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
