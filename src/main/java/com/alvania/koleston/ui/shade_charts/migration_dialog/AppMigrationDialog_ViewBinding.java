/*
 * Connects the migration dialog's close button and download button to the dialog's closeDialog and
 * downloadApp handlers through debounced click listeners. The constructor does every lookup and
 * attachment at once. It keeps both clicked views so that unbind can detach their listeners again.
 * unbind clears the target first, so it may run only once.
 */
package com.alvania.koleston.ui.shade_charts.migration_dialog;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public final class AppMigrationDialog_ViewBinding implements Unbinder {
    private AppMigrationDialog target;

    private View viewDownloadApp;

    private View viewCloseDialog;

    public AppMigrationDialog_ViewBinding(AppMigrationDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the layout lacks this id. The one
        // lookup serves both the closeBtn field and the click handler.
        view = Utils.findRequiredView(source, R.id.ib_close_app_download_dialog, "field 'closeBtn' and method 'closeDialog'");
        target.closeBtn = Utils.castView(view, R.id.ib_close_app_download_dialog, "field 'closeBtn'", ImageButton.class);
        viewCloseDialog = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'downloadApp'");
        viewDownloadApp = view;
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
        // A second unbind finds the target already null and throws instead of silently repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeBtn = null;

        // Removing the listeners drops the anonymous classes' hold on the dialog.
        viewCloseDialog.setOnClickListener(null);
        viewCloseDialog = null;
        viewDownloadApp.setOnClickListener(null);
        viewDownloadApp = null;
    }
}
