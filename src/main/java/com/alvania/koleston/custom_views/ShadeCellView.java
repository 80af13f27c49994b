/*
 * Shade grid cell showing a photo, a main name, a secondary name and a fast-service mark. The
 * constructor inflates the cell layout and binds the annotated fields with ButterKnife.
 * setShadeViewModel then fills them and tags the view with the shade code, which ShadeGridView
 * reads to decide selection. Selection state and the check listener are ignored, and taps go to
 * the view itself.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvania.koleston.R;

import java.io.File;

import app.shades.ShadeViewModel;

import com.bumptech.glide.signature.ObjectKey;

public class ShadeCellView extends ShadeItemView {

  @BindView(R.id.iv_img)
  ImageView ivImg;

  @BindView(R.id.tv_name)
  TextView tvName;

  @BindView(R.id.tv_secondary_name)
  TextView tvSecondaryName;

  @BindView(R.id.fast_service_mark)
  View viewFastService;

  public ShadeCellView(Context context) {
    super(context);
    inflateLayout();
  }

  /**
   * The layout is inflated with no parent and then added to this view. Width 0 with weight 1 gives
   * each cell an equal share of a ShadeGridView row.
   */
  private void inflateLayout() {
    ViewGroup root = (ViewGroup) LayoutInflater.from(getContext())
        .inflate(R.layout.layout_item_shade_cell, null);
    addView(root);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    params.weight = 1;
    setLayoutParams(params);
    // Fills the @BindView fields from root; until this runs they are null.
    ButterKnife.bind(this, root);
  }

  private void loadImage(String photoUrl) {
    // A fresh signature on every load keeps Glide from serving a cached image of the same file
    Glide.with(getContext())
        .load(new File(photoUrl))
        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
        .into(ivImg);
  }

  @Override
  void setSelectedShadeView(boolean isSelected) {
    // nop
  }

  @Override
  public void setShadeViewModel(ShadeViewModel shadeViewModel) {
    // When an alternative name exists, it becomes the main label and the real name moves to the
    // secondary line. For example, alternative "Ruby" with name "5/4" shows "Ruby" above "5/4",
    // while no alternative shows "5/4" over an empty line.
    tvName.setText(shadeViewModel.getAlternativeName() != null ? shadeViewModel.getAlternativeName() : shadeViewModel.getName());
    tvSecondaryName.setText(shadeViewModel.getAlternativeName() != null ? shadeViewModel.getName() : "");
    shadeViewModel.getPhotoPath().ifPresentOrElse(this::loadImage, this::showPlaceholder);
    setTag(shadeViewModel.getCode());
    viewFastService.setVisibility(shadeViewModel.isFastService() ? VISIBLE : GONE);
  }

  private void showPlaceholder() {
    ivImg.setImageResource(R.drawable.img_photo_placeholder);
  }

  @Override
  public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
    // nop
  }

  @Override
  void setClickListener(OnClickListener clickListener) {
    setOnClickListener(clickListener);
  }
}
