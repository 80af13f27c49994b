/*
 * Looks up the fragment's category list and filters button in the inflated view at construction
 * and wires the button's click to the fragment. On unbind it clears both fields and the listener,
 * so the view no longer refers to the fragment.
 */
package com.alvania.koleston.ui.shade_charts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

/**
 * Binds the chart's category list and its filters button. unbind may be called only once.
 */
public class ShadeChartsFragment_ViewBinding implements Unbinder {
  private ShadeChartsFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field has been cleared.
   */
  private View filtersButtonView;

  public ShadeChartsFragment_ViewBinding(ShadeChartsFragment target, View source) {
    this.target = target;

    target.llCategories = Utils.findRequiredViewAsType(source, R.id.ll_categories, "field 'llCategories'", LinearLayout.class);
    View view;
    // If the view is missing, the lookup throws with this description instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.btn_filters, "field 'btnFilters' and method 'onFiltersClick'");
    target.btnFilters = view;
    filtersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiltersClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShadeChartsFragment target = this.target;
    // Because target is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCategories = null;
    target.btnFilters = null;

    filtersButtonView.setOnClickListener(null);
    filtersButtonView = null;
  }
}
