/*
 * Circular brand image that works as a Checkable item. bind inflates the layout, loads the brand
 * picture, and sets the border width and right padding. The checked flag only drives the border
 * colour. bind must run before setChecked or toggle, because those reach circleImage and bind is
 * what assigns it.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.alvania.koleston.R;

import app.util.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import logging.AppLog;

import app.brand.BrandModel;

public class BrandItemView extends FrameLayout implements Checkable {

  private CircleImageView circleImage;

  private boolean checked;

  public BrandItemView(Context context) {
    super(context);
  }

  /**
   * The border is red when checked and the inactive colour otherwise. This is called from bind and
   * from every setChecked.
   */
  private void updateBorderColor() {
    circleImage.setBorderColor(checked ? SpanUtils.getColorCompat(
        getContext(), R.color.btn_red_color) : SpanUtils.getColorCompat(
        getContext(), R.color.border_inactive_brand));
  }

  public void bind(BrandModel brand) {
    AppLog.log(brand.toString());
    LayoutInflater.from(getContext()).inflate(R.layout.layout_item_wella_brand, this, true);
    circleImage = findViewById(R.id.civ_wella_brand);
    // A file path takes priority over the resource id. The bundled resource is shown only when the
    // path is null.
    if (brand.getImagePath() != null) {
      circleImage.setImageBitmap(BitmapFactory.decodeFile(brand.getImagePath()));
    } else {
      circleImage.setImageResource(brand.getImageRes());
    }
    updateBorderColor();
    circleImage.setBorderWidth(getResources().
        getDimensionPixelSize(R.dimen.common_padding_xsmall_2dp));
    // Only the right edge gets padding, which leaves a gap after each item.
    setPadding(0, 0, getResources().
        getDimensionPixelSize(R.dimen.common_padding_large_12dp), 0);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    updateBorderColor();
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
