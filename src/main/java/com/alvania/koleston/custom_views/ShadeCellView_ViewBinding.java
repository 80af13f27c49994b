/*
 * Binds ShadeCellView's four view fields by id from a source view and clears them again on unbind.
 * Each lookup requires the view to exist, and the text and image fields are also checked against
 * their expected types.
 */
package com.alvania.koleston.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class ShadeCellView_ViewBinding implements Unbinder {
  private ShadeCellView target;

  public ShadeCellView_ViewBinding(ShadeCellView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSecondaryName = Utils.findRequiredViewAsType(source, R.id.tv_secondary_name, "field 'tvSecondaryName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.viewFastService = Utils.findRequiredView(source, R.id.fast_service_mark, "field 'viewFastService'");
  }

  @Override
  public void unbind() {
    ShadeCellView target = this.target;
    // unbind works once per binding. target is nulled first, so a second call throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSecondaryName = null;
    target.ivImg = null;
    target.viewFastService = null;
  }
}
