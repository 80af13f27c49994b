/*
 * Binds the caption, value text and progress bar from a source view, and unbind sets all three
 * fields back to null.
 */
package com.alvania.koleston.custom_views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class LoadingProgressLayout_ViewBinding implements Unbinder {
  private LoadingProgressLayout target;

  public LoadingProgressLayout_ViewBinding(LoadingProgressLayout target, View source) {
    this.target = target;

    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvProgress'", TextView.class);
    // Each lookup throws if its view id is missing from the source.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_completion, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingProgressLayout target = this.target;
    if (target == null) {
      // Unbinding twice throws, because the first call cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCaption = null;
    target.tvProgress = null;
    target.progressBar = null;
  }
}
