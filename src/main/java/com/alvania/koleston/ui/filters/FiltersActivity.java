/*
 * Builds the filters screen from the presenter's options. BaseActivity first sets the layout and
 * the toolbar. The presenter is then injected and attached, the title is set, and each radio group
 * gets its options, the stored choice and a listener that passes new choices on.
 */
package com.alvania.koleston.ui.filters;

import android.content.Intent;
import android.os.Bundle;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.custom_views.FilterRadioGroup;
import com.alvania.koleston.ui.base.BaseActivity;

import app.mvp.MvpPresenter;
import app.mvp.PresenterActivity;

import filters.FiltersPresenter;

/**
 * Hair profile, natural level and grey share, each a group of radio buttons. A choice is stored in
 * ShadeSettings at once, so the chart, zoom and levels screens read it when they show next.
 */
public class FiltersActivity extends PresenterActivity {
    FiltersPresenter presenter;

    public static void start(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, FiltersActivity.class));
        baseActivity.applyOpenTransition();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate and before any presenter call. The title is set
        // only after super.onCreate, because the toolbar style applied there clears it to an empty
        // text.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        ((CustomToolbar) findViewById(R.id.toolbar)).setToolbarTitle(getString(R.string.filters__screen_title));

        FilterRadioGroup hairProfiles = findViewById(R.id.rg_hair_profile);
        hairProfiles.setButtons(presenter.getHairProfileOptions(), R.layout.item_filter_hair_profile, 2, -1);
        hairProfiles.setCheckedIndex(presenter.getSelectedHairProfile());
        // The listener is set after setCheckedIndex, so any callback that showing the stored
        // choice might fire does not reach the presenter; the other two groups keep the same
        // order.
        hairProfiles.setListener(presenter::selectHairProfile);

        FilterRadioGroup naturalColors = findViewById(R.id.rg_natural_color);
        naturalColors.setButtons(presenter.getNaturalColorOptions(), R.layout.item_filter_natural_color, 5, -1);
        naturalColors.setCheckedIndex(presenter.getSelectedNaturalColor());
        naturalColors.setListener(presenter::selectNaturalColor);

        FilterRadioGroup grayPercentages = findViewById(R.id.rg_gray_percentage);
        grayPercentages.setButtons(presenter.getGrayPercentageOptions(), R.layout.item_filter_gray_percentage, 3, -1);
        grayPercentages.setCheckedIndex(presenter.getSelectedGrayPercentage());
        grayPercentages.setListener(presenter::selectGrayPercentage);
    }

    @Override
    protected boolean isBackEnabled() {
        // With no fragment on the back stack, back finishes the screen through close().
        return true;
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        // create() turns both buttons on; the chain then hides settings and keeps back, giving
        // back on, settings off and no logo.
        return CustomToolbar.ToolbarStyle.create().showMenu(false).withBackButton(true);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }
}
