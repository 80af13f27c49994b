/*
 * Fills each of ProportionAreaRelativeLayout's twelve view fields from the inflated layout by id,
 * and nulls them all on unbind. Every lookup is required, so a missing id or a view of the wrong
 * type in layout_shade_proportion_view makes the constructor throw. After unbind the host's fields
 * are null, so setShade or setImageClickCallback would fail until the view is bound again.
 */
package com.alvania.koleston.custom_views.proportion_area;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.shade_view.ShadesCustomView;

public class ProportionAreaRelativeLayout_ViewBinding implements Unbinder {
  private ProportionAreaRelativeLayout target;

  /**
   * Must run on the UI thread, after layout_shade_proportion_view has been inflated into source,
   * so every id can be found.
   */
  @UiThread
  public ProportionAreaRelativeLayout_ViewBinding(ProportionAreaRelativeLayout target,
      View source) {
    this.target = target;

    target.tvProportionLeft = Utils.findRequiredViewAsType(source, R.id.tv_prop_left, "field 'tvProportionLeft'", TextView.class);
    target.tvProportionRight = Utils.findRequiredViewAsType(source, R.id.tv_prop_right, "field 'tvProportionRight'", TextView.class);
    target.tvProportionThird = Utils.findRequiredViewAsType(source, R.id.tv_prop_third, "field 'tvProportionThird'", TextView.class);
    target.tvTwoDotsSecond = Utils.findRequiredViewAsType(source, R.id.tv_two_dots_second, "field 'tvTwoDotsSecond'", TextView.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tvFormula'", TextView.class);
    target.llProportionHolder = Utils.findRequiredViewAsType(source, R.id.ll_proportion_holder, "field 'llProportionHolder'", LinearLayout.class);
    target.ivSplitPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivSplitPlus'", ImageView.class);
    target.ivSplitPlusSecond = Utils.findRequiredViewAsType(source, R.id.iv_plus_second, "field 'ivSplitPlusSecond'", ImageView.class);
    target.shadeViewRight = Utils.findRequiredViewAsType(source, R.id.shade_view_right, "field 'shadeViewRight'", ShadesCustomView.class);
    target.shadeViewRightThird = Utils.findRequiredViewAsType(source, R.id.shade_view_third, "field 'shadeViewRightThird'", ShadesCustomView.class);
    target.shadeViewLeft = Utils.findRequiredViewAsType(source, R.id.shade_view_left, "field 'shadeViewLeft'", ShadesCustomView.class);
    target.llHolder = Utils.findRequiredViewAsType(source, R.id.ll_holder, "field 'llHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProportionAreaRelativeLayout target = this.target;
    // The target is cleared before the fields, so a second call always throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProportionLeft = null;
    target.tvProportionRight = null;
    target.tvProportionThird = null;
    target.tvTwoDotsSecond = null;
    target.tvFormula = null;
    target.llProportionHolder = null;
    target.ivSplitPlus = null;
    target.ivSplitPlusSecond = null;
    target.shadeViewRight = null;
    target.shadeViewRightThird = null;
    target.shadeViewLeft = null;
    target.llHolder = null;
  }
}
