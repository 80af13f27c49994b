/*
 * Connects a splash screen to its progress wheel and two text views from the inflated layout, and
 * releases them on unbind.
 */
package com.alvania.koleston.ui.splash;

import android.view.View;

import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomFontTextView;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails here rather than later.
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.tvLoadingPercentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_value, "field 'tvLoadingPercentage'", CustomFontTextView.class);
    target.tvProgressCaption = Utils.findRequiredViewAsType(source, R.id.tv_progress_caption, "field 'tvProgressCaption'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWheel = null;
    target.tvLoadingPercentage = null;
    target.tvProgressCaption = null;

    super.unbind();
  }
}
