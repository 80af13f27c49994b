/*
 * Routes clicks on the set-up button to the welcome screen's onClick, passing the clicked view,
 * and removes that listener on unbind.
 */
package com.alvania.koleston.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  /**
   * Only this binding keeps the button's view, since no field on the screen holds it, and unbind
   * needs it to detach the listener.
   */
  private View setUpButtonView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_up, "method 'onClick'");
    setUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    setUpButtonView.setOnClickListener(null);
    setUpButtonView = null;

    super.unbind();
  }
}
