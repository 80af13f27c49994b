/*
 * Connects SettingsCategoriesFragment to its layout for ButterKnife. The constructor finds each
 * view under the given root, stores it in the fragment's matching field, and attaches the four
 * clickable views to the fragment's click handlers. Those four views are also kept here so that
 * unbind can detach their listeners. unbind clears every fragment view field and may run only
 * once.
 */
package com.alvania.koleston.ui.settings.categories;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.LoadingProgressLayout;
import com.alvania.koleston.custom_views.WellaBrandRadioGroup;

public class SettingsCategoriesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private SettingsCategoriesFragment target;

  /**
   * This and the next three fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131230830;

  private View view2131230836;

  private View view2131230844;

  private View view2131230828;

  public SettingsCategoriesFragment_ViewBinding(final SettingsCategoriesFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so the layout must contain each of these ids.
    target.tvSelectedCountry = Utils.findRequiredViewAsType(source, R.id.tv_selected_country, "field 'tvSelectedCountry'", TextView.class);
    target.tvSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.tv_selected_language, "field 'tvSelectedLanguage'", TextView.class);
    // The only optional lookup: if the layout has no tv_content_title, the field stays null, and
    // the fragment checks for that.
    target.tvContentTitle = Utils.findOptionalViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvYourCountry = Utils.findRequiredViewAsType(source, R.id.tv_your_country_label, "field 'tvYourCountry'", TextView.class);
    target.tvYourShades = Utils.findRequiredViewAsType(source, R.id.tv_your_shades_label, "field 'tvYourShades'", TextView.class);
    target.tvYourLanguage = Utils.findRequiredViewAsType(source, R.id.tv_your_language_label, "field 'tvYourLanguage'", TextView.class);
    target.cntChooseBrands = Utils.findRequiredView(source, R.id.cnt_choose_brands, "field 'cntChooseBrands'");
    target.rgWellaBrands = Utils.findRequiredViewAsType(source, R.id.rg_wella_brands, "field 'rgWellaBrands'", WellaBrandRadioGroup.class);
    target.tvChooseBrandCaption = Utils.findRequiredViewAsType(source, R.id.tv_choose_brand_caption, "field 'tvChooseBrandCaption'", TextView.class);
    target.tvSettingsCaption = Utils.findRequiredViewAsType(source, R.id.tv_settings_caption, "field 'tvSettingsCaption'", TextView.class);
    target.loadingProgressLayout = Utils.findRequiredViewAsType(source, R.id.loading_area, "field 'loadingProgressLayout'", LoadingProgressLayout.class);
    // btn_apply_changes is both a click target and a field, so the view is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_apply_changes, "method 'onApplyChangesClick'");
    target.btnApplyChanges = Utils.castView(view, R.id.btn_apply_changes, "field 'btnApplyChanges'", TextView.class);
    view2131230828 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset that
    // the first click posts, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyChangesClick(p0);
      }
    });
    // All three rows go to onElementClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_country, "method 'onElementClick'");
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language, "method 'onElementClick'");
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElementClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shades, "method 'onElementClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElementClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so a second call finds null and throws.
    SettingsCategoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that are no longer shown.
    target.tvSelectedCountry = null;
    target.tvSelectedLanguage = null;
    target.tvContentTitle = null;
    target.tvYourCountry = null;
    target.tvYourShades = null;
    target.tvYourLanguage = null;
    target.cntChooseBrands = null;
    target.rgWellaBrands = null;
    target.tvChooseBrandCaption = null;
    target.tvSettingsCaption = null;
    target.loadingProgressLayout = null;
    target.btnApplyChanges = null;

    // Removing each listener stops these views from calling the fragment after unbind.
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
