/*
 * Connects a video player screen to its close button, video view and spinner, and routes
 * close-button clicks to onCloseBtnClick. Unbind undoes both the field assignments and the click
 * routing.
 */
package com.alvania.koleston.ui.video_player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class NativeVideoPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NativeVideoPlayerActivity target;

  private View closeButtonView;

  public NativeVideoPlayerActivity_ViewBinding(NativeVideoPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseBtnClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    // Kept so unbind can remove the click listener after the screen's field is cleared.
    closeButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive right after one is handled, so a
    // quick double tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseBtnClick();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NativeVideoPlayerActivity target = this.target;
    // A second unbind throws, and the fields and listener are cleared before the base class
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.videoView = null;
    target.pbLoading = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
