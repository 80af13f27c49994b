/*
 * Builds one BrandItemView per brand and checks the button whose tag equals selectedTag. setBrands
 * rebuilds all buttons from a brand list and a starting id. Each click on a different button
 * stores that button's id, notifies the optional listener with it, and then recomputes the check
 * state of every button.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.brand.BrandModel;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;


/**
 * Single-choice row of brand buttons, each tagged with its brand id.
 */
public class WellaBrandRadioGroup extends LinearLayout {

  private List<BrandItemView> buttons = new ArrayList<>();

  /**
   * Empty until setListener is given a non-null listener; passing null empties it again.
   */
  private Optional<OnBrandSelectListener> listener;

  private List<BrandModel> brands;

  private String selectedTag;

  public WellaBrandRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    listener = Optional.empty();
  }

  View.OnClickListener clickListener = v -> {
    onButtonClicked(v);
  };

  private void onButtonClicked(View v) {
    // Clicking the button that is already selected does nothing. On a change, the listener hears
    // of it before the checks are redrawn.
    if (!selectedTag.equals(v.getTag())) {
      // The tag is the brand id set in addBrandButton, so ids must be Strings for this cast to
      // succeed.
      selectedTag = (String) v.getTag();
      listener.ifPresent(this::notifyListener);
      refreshChecks();
    }
  }

  private void addBrandButton(BrandModel brandModel) {
    BrandItemView brandRadioButton = new BrandItemView(getContext());
    brandRadioButton.bind(brandModel);
    brandRadioButton.setTag(brandModel.getId());
    brandRadioButton.setOnClickListener(clickListener);
    addView(brandRadioButton);
    buttons.add(brandRadioButton);
  }

  /**
   * Rebuilds every button. selectedBrand must be non-null, and if it matches no brand id,
   * nothing shows as checked.
   */
  public void setBrands(List<BrandModel> brands, String selectedBrand) {
    removeAllViews();
    buttons.clear();
    this.brands = brands;
    this.selectedTag = selectedBrand;
    Stream.of(brands).forEach(this::addBrandButton);
    refreshChecks();
  }

  private void notifyListener(OnBrandSelectListener onBrandSelectListener) {
    onBrandSelectListener.onSelected(selectedTag);
  }

  private void updateChecked(BrandItemView button) {
    button.setChecked(selectedTag.equals(button.getTag()));
  }

  private void refreshChecks() {
    Stream.of(buttons).forEach(this::updateChecked);
  }

  public void setListener(OnBrandSelectListener selectListener) {
    listener = Optional.ofNullable(selectListener);
  }

  public interface OnBrandSelectListener {
    void onSelected(String brandName);
  }
}
