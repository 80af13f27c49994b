/*
 * Shade grid item drawn as a single checkbox labelled with the shade name. Taps are reported only
 * through the check listener; the click listener is ignored.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alvania.koleston.R;

import app.shades.ShadeViewModel;

public class ShadeCheckBoxView extends ShadeItemView {

  private CheckBox checkBox;

  /**
   * Kept so setSelectedShadeView can reattach the listener after a check made from code.
   */
  private CompoundButton.OnCheckedChangeListener checkListener;

  public ShadeCheckBoxView(Context context) {
    super(context);
    init();
  }

  private void init() {
    checkBox = (CheckBox) LayoutInflater.from(getContext())
        .inflate(R.layout.item_shade_selection, null);
    addView(checkBox);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    params.weight = 1;
    setLayoutParams(params);
  }

  @Override
  public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
    this.checkListener = listener;
    checkBox.setOnCheckedChangeListener(listener);
  }

  @Override
  void setClickListener(OnClickListener clickListener) {
    //nop
  }

  @Override
  void setSelectedShadeView(boolean isSelected) {
    // The listener is removed while the state is set from code, so restoring selections never
    // reports a change as if the user had tapped.
    checkBox.setOnCheckedChangeListener(null);
    checkBox.setChecked(isSelected);
    checkBox.setOnCheckedChangeListener(checkListener);
  }

  @Override
  public void setShadeViewModel(ShadeViewModel shadeViewModel) {
    checkBox.setText(shadeViewModel.getName());
    // The checkbox carries the code for listeners that receive the CompoundButton, and this view
    // carries it for ShadeGridView's selection match.
    checkBox.setTag(shadeViewModel.getCode());
    setTag(shadeViewModel.getCode());
  }
}
