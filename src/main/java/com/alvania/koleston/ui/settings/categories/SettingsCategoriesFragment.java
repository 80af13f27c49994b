/*
 * Shows a settings screen with the current country and language, an optional brand picker, an
 * apply button and a loading indicator, and forwards taps to the host through CategoriesListener.
 * The fragment's arguments bundle holds its state: newInstance fills it, and the setters for
 * country, language, brands and apply-button visibility write into it and then redraw from it.
 * onViewCreated binds the views, sets the title resource, fills the texts and the brand list, and
 * applies button visibility, in that order. Callbacks reach the host only when the attached
 * context implements CategoriesListener; otherwise they are dropped.
 */
package com.alvania.koleston.ui.settings.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.LoadingProgressLayout;
import com.alvania.koleston.custom_views.WellaBrandRadioGroup;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import app.brand.BrandModel;
import app.mvp.MvpFragment;
import app.repository.KolestonRepository;
import app.util.StringResources;
import com.annimon.stream.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingsCategoriesFragment extends MvpFragment {

    /**
     * Empty until onAttach finds a context implementing CategoriesListener, and every callback
     * goes through ifPresent, so with no listener taps have no outside effect.
     */
    private Optional<CategoriesListener> listenerHolder = Optional.empty();

    /**
     * Called by the brand radio group. It stores the id under selected_brand_id before notifying,
     * so a later redraw of the brand list from the arguments keeps this brand checked. With no
     * arguments, only the listener is told.
     */
    private void handleBrandSelected(final String brandId) {
        if (getArguments() != null) {
            getArguments().putString("selected_brand_id", brandId);
        }
        listenerHolder.ifPresent(listener -> selectBrand(brandId, listener));
    }

    /**
     * Implemented by the host context: one method per tappable row, one for the apply button and
     * one for the chosen brand id.
     */
    public interface CategoriesListener {
        void onCountryClicked();
        void onLanguageClicked();
        void onShadesClicked();
        void onApplyChangesClicked();
        void onChartBrandSelected(String brandId);
    }

    private static void selectBrand(String brandId, CategoriesListener listener) {
        listener.onChartBrandSelected(brandId);
    }

    @BindView(R.id.tv_settings_caption)
    TextView tvSettingsCaption;
    @BindView(R.id.tv_choose_brand_caption)
    TextView tvChooseBrandCaption;
    @BindView(R.id.rg_wella_brands)
    WellaBrandRadioGroup rgWellaBrands;
    @BindView(R.id.cnt_choose_brands)
    View cntChooseBrands;
    @BindView(R.id.loading_area)
    LoadingProgressLayout loadingProgressLayout;
    @BindView(R.id.btn_apply_changes)
    TextView btnApplyChanges;
    @BindView(R.id.tv_selected_country)
    TextView tvSelectedCountry;
    @BindView(R.id.tv_selected_language)
    TextView tvSelectedLanguage;
    /**
     * tvContentTitle is looked up as optional by the binding class and may be null, which is why
     * every use of it is null-checked.
     */
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_your_country_label)
    TextView tvYourCountry;
    @BindView(R.id.tv_your_shades_label)
    TextView tvYourShades;
    @BindView(R.id.tv_your_language_label)
    TextView tvYourLanguage;
    public SettingsCategoriesFragment() {

    }

    /**
     * Stays 0 until applyScreenTitle sets it, and updateTexts reads it, so onViewCreated must call
     * applyScreenTitle before updateTexts.
     */
    private int screenTitleRes;

    /**
     * Puts the initial values under the same keys the update methods read back. The brand list
     * must be a Serializable List such as ArrayList, or the cast throws. apply_changes_visibility
     * is not set here, so the apply button starts hidden.
     */
    public static SettingsCategoriesFragment newInstance(String country, String language, List<BrandModel> wellaBrands, String selectedBrandId) {
        SettingsCategoriesFragment fragment = new SettingsCategoriesFragment();
        Bundle args = new Bundle();
        args.putString("country", country);
        args.putString("language", language);
        args.putSerializable("wella_brands", (Serializable) wellaBrands);
        args.putString("selected_brand_id", selectedBrandId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because every update method below writes to the bound views.
        ButterKnife.bind(this, view);
        // Runs only when an activity reference is present; it sets screenTitleRes, which the next
        // line reads.
        getActivityRef().ifPresent(this::applyScreenTitle);
        updateTexts();
        // Set before the brands are loaded so that taps on the group reach handleBrandSelected.
        rgWellaBrands.setListener(this::handleBrandSelected);
        updateBrandList();
        updateApplyButtonVisibility();
    }

    /**
     * Null-checked because setApplyChangesVisible can run before binding or after unbind; a
     * missing flag means the button is hidden.
     */
    private void updateApplyButtonVisibility() {
        if (btnApplyChanges != null && getArguments() != null) {
            boolean visible = getArguments().getBoolean("apply_changes_visibility", false);
            btnApplyChanges.setVisibility(visible? View.VISIBLE: View.GONE);
        }
    }

    private void updateBrandList() {
        if (getArguments() != null) {
            ArrayList<BrandModel> wellaBrands = getArguments().getParcelableArrayList("wella_brands");
            String selectedBrandId = getArguments().getString("selected_brand_id");
            // An empty or missing list hides the whole brand section rather than showing an empty
            // group.
            if (wellaBrands != null && wellaBrands.size() > 0) {
                cntChooseBrands.setVisibility(View.VISIBLE);
                rgWellaBrands.setBrands(wellaBrands, selectedBrandId);
            } else {
                cntChooseBrands.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_apply_changes})
    public void onApplyChangesClick(View v) {
        listenerHolder.ifPresent(CategoriesListener::onApplyChangesClicked);
    }

    /**
     * Re-applies every label, not only the changed one, so setCountry and setLanguage can both
     * call it. Country and language come from the arguments; the other labels are fixed resources
     * resolved through StringResources. The early return skips only the apply button text.
     */
    private void updateTexts() {
        if (getArguments() != null) {
            tvSelectedCountry.setText(getArguments().getString("country"));
            tvSelectedLanguage.setText(getArguments().getString("language"));
        }
        if (tvContentTitle != null) {
            tvContentTitle.setText(StringResources.getString(getContext(), screenTitleRes));
        }
        tvChooseBrandCaption.setText(StringResources.getString(getContext(),
                R.string.settings_main__choose_brand));
        tvSettingsCaption.setText(StringResources.getString(getContext(),
                R.string.settings_main__settings_caption));
        tvYourCountry.setText(StringResources.getString(getContext(), R.string.settings_main__country_label));
        tvYourLanguage.setText(StringResources.getString(getContext(), R.string.settings_main__language_label));
        tvYourShades.setText(StringResources.getString(getContext(), R.string.settings_main__shades_label));
        if (btnApplyChanges == null) {
            return;
        }
        btnApplyChanges.setText(StringResources.getString(getContext(),
                R.string.settings_shade_categories__finish_btn));

    }

    /**
     * Casts the host to SettingsMainActivity. In a single-pane layout the title goes to the
     * activity; in a multiscreen layout it is shown in tvContentTitle inside the fragment, if that
     * view exists.
     */
    private void applyScreenTitle(BaseActivity baseActivity) {
        screenTitleRes = R.string.settings_main__screen_title;
        if (!((SettingsMainActivity) baseActivity).isMultiscreenLayout()) {
            setActivityTitleRes(screenTitleRes);
        } else {
            if (tvContentTitle != null) {
                tvContentTitle.setText(
                        StringResources.getString(getContext(), screenTitleRes)
                );
            }
        }
    }

    /**
     * Keeps the flag in the arguments so that onViewCreated applies it again when the view is
     * recreated. Without arguments it does nothing.
     */
    public void setApplyChangesVisible(boolean visible) {
        if (getArguments() != null) {
            getArguments().putBoolean("apply_changes_visibility", visible);
            updateApplyButtonVisibility();
        }
    }

    /**
     * Replaces both the list and the selection, then redraws. updateBrandList writes to the brand
     * views without null checks, so the views must be bound.
     */
    public void setWellaBrands(ArrayList<BrandModel> wellaBrands, String selectedBrandId) {
        if (getArguments() != null) {
            getArguments().putParcelableArrayList("wella_brands", wellaBrands);
            getArguments().putString("selected_brand_id", selectedBrandId);
            updateBrandList();
        }
    }

    /**
     * Stores the value, then redraws all labels through updateTexts, which writes to bound views.
     */
    public void setCountry(String country) {
        if (getArguments() != null) {
            getArguments().putString("country", country);
            updateTexts();
        }
    }

    public void setLanguage(String language) {
        if (getArguments() != null) {
            getArguments().putString("language", language);
            updateTexts();
        }
    }

    /**
     * KolestonRepository.DEFAULT_PROGRESS hides the loading layout; any other value shows it with
     * that progress. The call is ignored while no view is bound.
     */
    public void setLoadingProgress(int progress) {
        if (loadingProgressLayout != null) {
            if (progress == KolestonRepository.DEFAULT_PROGRESS) {
                loadingProgressLayout.setVisibility(View.GONE);
            } else {
                loadingProgressLayout.setVisibility(View.VISIBLE);
                loadingProgressLayout.setProgress(progress);
            }
        }
    }

    /**
     * One handler for three rows: the view id picks the callback, and an id not listed matches no
     * case and does nothing.
     */
    @OnClick({R.id.btn_country, R.id.btn_language, R.id.btn_shades})
    public void onElementClick(View v) {
        switch (v.getId()) {
            case R.id.btn_country : listenerHolder.ifPresent(CategoriesListener::onCountryClicked); break;
            case R.id.btn_language: listenerHolder.ifPresent(CategoriesListener::onLanguageClicked); break;
            case R.id.btn_shades: listenerHolder.ifPresent(CategoriesListener::onShadesClicked); break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a context implementing CategoriesListener is kept; any other context leaves
        // listenerHolder unchanged.
        if (context instanceof CategoriesListener) {
            listenerHolder = Optional.of((CategoriesListener) context);
        }
    }
}
