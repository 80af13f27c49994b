/*
 * Hosts the settings flow as fragments, either in a single pane (cnt_fragment) or, when the
 * is_multiscreen_layout_in_settings resource is true, as a menu pane beside a content pane.
 * Fragment callbacks forward user choices to the presenter. The presenter answers through the
 * SettingsView methods, which either replace the visible fragment or update the last fragment of
 * each kind kept in the Optional fields. The open page is saved as a PageType and reopened once
 * after recreation on the multiscreen layout. The screen is left through the presenter, via
 * showSaveSuccess or showNavigation.
 */
package com.alvania.koleston.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.data.model.DictionaryElement;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.settings.categories.SettingsCategoriesFragment;
import com.alvania.koleston.ui.settings.common_list.SettingsCommonListFragment;
import com.alvania.koleston.ui.settings.shades.brands.SettingsWellaBrandsListFragment;
import com.alvania.koleston.ui.settings.shades.categories.SettingsShadeCategoriesListFragment;
import com.alvania.koleston.ui.settings.shades.shade_selection.SettingsShadeSelectionFragment;

import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.List;

import app.brand.BrandModel;

import app.mvp.MvpPresenter;
import app.mvp.PresenterActivity;

import app.settings.SettingsPresenter;
import app.settings.SettingsView;

import app.shades.ShadeCategory;
import app.shades.ShadeViewModel;

import app.util.FragmentUtils;

import com.annimon.stream.Optional;
import org.javatuples.Pair;
import org.javatuples.Quartet;

public class SettingsMainActivity extends PresenterActivity implements SettingsView,
        SettingsCategoriesFragment.CategoriesListener, SettingsCommonListFragment.CommonListCallback,
        SettingsWellaBrandsListFragment.BrandsCallback, SettingsShadeCategoriesListFragment.CategorySelectionListener,
        SettingsShadeSelectionFragment.ShadeSelectionListener {
    /**
     * Bound as optional views, so each is null when the current layout lacks that container.
     * onSaveInstanceState relies on cntContentFragment being non-null to pick which pane to
     * inspect.
     */
    @BindView(R.id.cnt_fragment) ViewGroup cntFragment;
    @BindView(R.id.cnt_menu_fragment) ViewGroup cntMenuFragment;
    @BindView(R.id.cnt_content_fragment) ViewGroup cntContentFragment;

    /**
     * Injected in onCreate and attached as view before any other call is made to it.
     */
    SettingsPresenter presenter;

    /**
     * Each Optional holds the latest fragment of its kind, set when that fragment is created.
     * Presenter updates for a kind that was never created are dropped by ifPresent.
     */
    private Optional<SettingsCommonListFragment> commonListFragment = Optional.empty();
    private Optional<SettingsCategoriesFragment> categoriesFragment = Optional.empty();
    private Optional<SettingsShadeCategoriesListFragment> shadeCategoriesFragment = Optional.empty();
    /**
     * The page to reopen once after recreation. Only showSettings reads it, on the multiscreen
     * layout.
     */
    private Optional<PageType> pageType = Optional.empty();
    private Optional<SettingsWellaBrandsListFragment> brandsListFragment = Optional.empty();

    @Override
    public void onShadeCheckedChanged(final String id, final boolean isChecked) {
        presenter.onBrandToggled(id, isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().injectSettings(this);

        presenter.attachView(this);

        // True only when the intent carries from_welcome set to true, which startFromWelcome does.
        boolean isFirstLaunch = getIntent().hasExtra("from_welcome") && getIntent().getBooleanExtra("from_welcome", false);

        // The presenter restores its state from the stored choices on every start, since a
        // recreation gets a new presenter. A recreation also takes back the open page, which
        // showSettings applies later.
        presenter.restoreState(isFirstLaunch);
        if (isRecreated()) {
            // A saved null page comes back as an empty Optional, so nothing is reopened.
            pageType = Optional.ofNullable((PageType) savedInstanceState.getSerializable("page_type"));
        }

        // Loading runs after restoreState and after pageType is read, so showSettings can see
        // which page to reopen.
        presenter.loadSettings();

        // Logs a fixed event name through the app-events logger on every creation, recreations
        // included.
        trackTestEvent();
    }

    @Override
    protected boolean hasFullscreenLayout() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Inspects the content pane on the multiscreen layout and the single pane otherwise. A
        // common list gives its own selection type, a shade categories list gives
        // SHADES_CATEGORIES, and a shade selection gives SHADES. Anything else, such as the
        // categories menu or the brands list, stores null.
        Fragment currentFragment = FragmentUtils.findFragment(this,
                cntContentFragment != null ? R.id.cnt_content_fragment : R.id.cnt_fragment);

        PageType pageType = null;

        if (currentFragment instanceof SettingsCommonListFragment) {
            pageType = ((SettingsCommonListFragment) currentFragment).getSelectionType();
        } else if (currentFragment instanceof SettingsShadeCategoriesListFragment) {
            pageType = PageType.SHADES_CATEGORIES;
        } else if (currentFragment instanceof SettingsShadeSelectionFragment) {
            pageType = PageType.SHADES;
        }

        outState.putSerializable("page_type", pageType);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return !isMultiscreenLayout() ? CustomToolbar.ToolbarStyle.create() : CustomToolbar.ToolbarStyle.createForMultiscreen();
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default handler here. On the multiscreen layout, or on the
        // single-pane categories root, it asks the presenter to load settings again; otherwise it
        // pops one back-stack entry.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(!isMultiscreenLayout() ? R.id.cnt_fragment : R.id.cnt_content_fragment);

        if (isMultiscreenLayout() || currentFragment instanceof SettingsCategoriesFragment) {
            presenter.loadSettings();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showSettings(String selectedCountry,
                             String selectedLanguage,
                             List<BrandModel> brands,
                             List<Pair<String, List<DictionaryElement>>> countries,
                             String selectedCountryCode, String selectedBrand) {
        // Both layouts rebuild the categories fragment. Only the multiscreen layout also fills the
        // content pane with the country list and then reopens the restored page.
        if (!isMultiscreenLayout()) {
            SettingsCategoriesFragment fragment = SettingsCategoriesFragment.newInstance(selectedCountry, selectedLanguage, brands, selectedBrand);
            FragmentUtils.replaceFragment(R.id.cnt_fragment, fragment, this);

            categoriesFragment = Optional.of(fragment);
        } else {
            SettingsCategoriesFragment fragment = SettingsCategoriesFragment.newInstance(selectedCountry, selectedLanguage, brands, selectedBrand);
            FragmentUtils.replaceFragment(R.id.cnt_menu_fragment, fragment, this);

            categoriesFragment = Optional.of(fragment);

            showCountries(countries, selectedCountryCode);

            // Example: after a recreation while the languages list was open, pageType is
            // LANGUAGES, so onLanguageClicked replaces the just-shown country list. Clearing
            // pageType stops later reloads, such as back presses, from reopening it.
            pageType.ifPresent(this::restorePage);
            pageType = Optional.empty();
        }
    }

    private void restorePage(PageType pageType) {
        // COUNTRIES has no case because showSettings has just shown the country list. SHADES also
        // calls reselectBrand after opening the shades flow.
        switch (pageType) {
            case LANGUAGES:
                onLanguageClicked();

                return;
            case SHADES_CATEGORIES:
                onShadesClicked();

                return;
            case SHADES:
                onShadesClicked();
                presenter.reselectBrand();

                return;
        }
    }

    @Override
    public void showSaveSuccess() {
        // Calls the base back handling directly, skipping this class's override, which would only
        // reload settings.
        super.onBackPressed();
    }

    @Override
    public void onCountryClicked() {
        // The lock comes from the is_market_locked extra set by startWithMarketLock. When locked,
        // only a toast is shown and the country list is not refreshed.
        if (!isMarketLocked()) {
            presenter.refreshCountries();
        } else {
            Toast.makeText(this, "Country selection is locked.", Toast.LENGTH_SHORT).show();
        }
    }

    public void trackTestEvent() {
        AppEventsLogger.newLogger(this).logEvent("android test event_1");
    }

    @Override
    public void onLanguageClicked() {
        presenter.reloadCountry();
    }

    @Override
    public void showLanguages(List<Pair<String, List<DictionaryElement>>> languages, String selectedLanguage) {
        showCommonList(languages, selectedLanguage, PageType.LANGUAGES);
    }

    @Override
    public void showVersion(final int selectedVersion) {
        // Passed to the categories fragment as loading progress; it is ignored until that fragment
        // exists.
        categoriesFragment.ifPresent(f -> selectCategory(selectedVersion, f));
    }

    @Override
    public void onShadesClicked() {
        presenter.onBrandSelected();
    }

    private void showCommonList(final List<Pair<String, List<DictionaryElement>>> data,
                                final String selectedElement,
                                final PageType type) {
        // The single pane replaces with four slide animations; multiscreen replaces the content
        // pane without animation. The new list is kept so showSelection and showLanguage can
        // update it.
        SettingsCommonListFragment newListFragment = SettingsCommonListFragment.newInstance(type, data, selectedElement);

        if (!isMultiscreenLayout()) {
            FragmentUtils.replaceWithAnimations(R.id.cnt_fragment,
                    Quartet.with(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out),
                    newListFragment,
                    this);
        } else {
            FragmentUtils.replaceFragment(R.id.cnt_content_fragment, newListFragment, this);
        }

        commonListFragment = Optional.of(newListFragment);
    }

    @Override
    public void showBrandCategories(String brand, List<List<ShadeViewModel>> shades, List<String> shadeIds) {
        // Unlike the other lists, the shade selection fragment is not kept in a field, so later
        // presenter updates cannot reach it.
        SettingsShadeSelectionFragment fragment = SettingsShadeSelectionFragment.newInstance(brand, shades, shadeIds);
        if (!isMultiscreenLayout()) {
            FragmentUtils.replaceWithAnimations(R.id.cnt_fragment,
                    Quartet.with(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out),
                    fragment,
                    this);
        } else {
            FragmentUtils.replaceFragment(R.id.cnt_content_fragment, fragment, this);
        }
    }

    @Override
    public void showCountries(List<Pair<String, List<DictionaryElement>>> data, String selectedCountry) {
        showCommonList(data, selectedCountry, PageType.COUNTRIES);
    }

    @Override
    public void setSaveReady(boolean isMarketLocked) {
        // setSaveReady and setSaveEnabled both end in setApplyChangesVisible with their flag
        // unchanged, so whichever is called last decides the visibility.
        categoriesFragment.ifPresent(f -> applyMarketLock(isMarketLocked, f));
    }

    @Override
    public void setSaveEnabled(final boolean enabled) {
        categoriesFragment.ifPresent(f -> applyLockedState(enabled, f));
    }

    @Override
    public void onSelected(PageType type, String selectedElement) {
        // Only COUNTRIES and LANGUAGES selections reach the presenter; other page types are
        // ignored.
        switch (type) {
            case COUNTRIES:
                presenter.onCountryChanged(selectedElement);

                break;
            case LANGUAGES:
                presenter.setLanguage(selectedElement);

                break;
        }
    }

    @Override
    public void onApplyChangesClicked() {
        presenter.saveSettings();
    }

    @Override
    public void onFinish() {
        presenter.save();
    }

    public boolean isMultiscreenLayout() {
        // Read from a boolean resource, so the value can differ between resource configurations.
        return getResources().getBoolean(R.bool.is_multiscreen_layout_in_settings);
    }

    @Override
    public void showNavigation(boolean isTutorial, boolean toSelectInitialShade) {
        // Passes isTutorial as finishCurrent and toSelectInitialShade as changeLocale to restart
        // the bottom menu in a new task, then closes this screen.
        BottomMenuActivity.restart(this, isTutorial, toSelectInitialShade);
        close();
    }

    public static void startWithMarketLock(BaseActivity context, boolean isMarketLocked) {
        // An anonymous Intent subclass whose initializer block adds the market-lock extra that
        // isMarketLocked reads.
        context.startActivity(new Intent(context, SettingsMainActivity.class) {{
            putExtra("is_market_locked", isMarketLocked);
        }});

        context.applyEnterTransition();
    }

    public static void startFromWelcome(BaseActivity context) {
        Intent result = new Intent(context, SettingsMainActivity.class);
        result.putExtra("from_welcome", true);
        context.startActivity(result);
        context.applyEnterTransition();
    }

    private boolean isMarketLocked() {
        return getIntent().getBooleanExtra("is_market_locked", false);
    }

    @Override
    public void showCategoryList(List<ShadeCategory> categories) {
        // Only updates an existing shade categories list; without one, the categories are dropped.
        shadeCategoriesFragment.ifPresent(f -> applyShadeCategories(categories, f));
    }

    @Override
    public void setBrandList(List<BrandModel> brands) {
        SettingsWellaBrandsListFragment fragment = SettingsWellaBrandsListFragment.newInstance(brands);
        if (!isMultiscreenLayout()) {
            FragmentUtils.replaceWithAnimations(R.id.cnt_fragment,
                    Quartet.with(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out),
                    fragment,
                    this);
        } else {
            FragmentUtils.replaceFragment(R.id.cnt_content_fragment, fragment, this);
        }

        brandsListFragment = Optional.of(fragment);
    }

    @Override
    public void showCategories(List<ShadeCategory> categories) {
        SettingsShadeCategoriesListFragment newListFragment = SettingsShadeCategoriesListFragment.newInstance(categories);

        if (!isMultiscreenLayout()) {
            FragmentUtils.replaceWithAnimations(R.id.cnt_fragment,
                    Quartet.with(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out),
                    newListFragment,
                    this);
        } else {
            FragmentUtils.replaceFragment(R.id.cnt_content_fragment, newListFragment, this);
        }

        shadeCategoriesFragment = Optional.of(newListFragment);
    }

    @Override
    public void showSelection(String category,
                              String selectedCountry,
                              ArrayList<BrandModel> brands,
                              String selectedShade) {
        // Each update applies only to fragments that exist; the toolbar is refreshed either way.
        categoriesFragment.ifPresent(f -> applyCategories(
                selectedCountry,
                brands,
                selectedShade,
                f
        ));

        commonListFragment.ifPresent(f -> applyCommonSelection(
                category,
                f
        ));

        refreshToolbar();
    }

    @Override
    public void showLanguage(String selectedLanguage, String languageName) {
        // The categories menu receives languageName, while the common list is set up again with
        // selectedLanguage.
        categoriesFragment.ifPresent(f -> applyCategoryFilter(languageName, f));

        commonListFragment.ifPresent(f -> applyCommonFilter(selectedLanguage, f));

        refreshToolbar();
    }

    private static void applyCommonSelection(final String language, SettingsCommonListFragment f) {
        f.setupList(language);
    }

    private static void applyCategories(String selectedCountry, ArrayList<BrandModel> brands, String selectedShade, SettingsCategoriesFragment f) {
        f.setCountry(selectedCountry);
        f.setWellaBrands(brands, selectedShade);
    }

    public void refreshToolbar() {
        invalidateToolbar();
    }

    private static void selectCategory(int category, SettingsCategoriesFragment f) {
        f.setLoadingProgress(category);
    }

    private static void applyLockedState(boolean lockedState, SettingsCategoriesFragment f) {
        f.setApplyChangesVisible(lockedState);
    }

    private static void applyMarketLock(boolean lockState, SettingsCategoriesFragment f) {
        f.setApplyChangesVisible(lockState);
    }

    private static void applyCategoryFilter(String c, SettingsCategoriesFragment f) {
        f.setLanguage(c);
    }

    private static void applyCommonFilter(String newValue, SettingsCommonListFragment f) {
        f.setupList(newValue);
    }

    private static void applyShadeCategories(List<ShadeCategory> categories, SettingsShadeCategoriesListFragment fragment) {
        fragment.setCategories(categories);
    }

    @Override
    public void onCategorySelected(String category) {
        presenter.selectBrand(category);
    }

    @Override
    public void onChartBrandSelected(String brandId) {
        presenter.saveBrand(brandId);
    }

    @Override
    public void onBrandSelected(String brandName) {
        presenter.setCategoryFilter(brandName);
    }

    /**
     * Pages that can be saved and reopened across recreation; stored as a Serializable under
     * page_type.
     */
    public enum PageType {
        COUNTRIES, LANGUAGES, SHADES_CATEGORIES, SHADES
    }
}
