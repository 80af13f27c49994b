/*
 * Defines the callbacks SettingsPresenter uses to draw the settings screen: country, language and
 * brand lists, category and shade grids, save-button state, navigation and version progress.
 * Country and language entries are pairs of an id and its localized name dictionary.
 */
package app.settings;

import org.javatuples.Pair;

import com.alvania.koleston.data.model.DictionaryElement;

import java.util.ArrayList;
import java.util.List;

import app.mvp.MvpView;

import app.brand.BrandModel;

import app.shades.ShadeCategory;
import app.shades.ShadeViewModel;

public interface SettingsView extends MvpView {

    void showVersion(int prefsProgress);

    void showSettings(String country,
                      String language,
                      List<BrandModel> chosenBrands,
                      List<Pair<String, List<DictionaryElement>>> countriesList,
                      String category,
                      String moldovaTitle);

    void showCategories(List<ShadeCategory> categoryItems);

    void showSelection(String selectedBrand, String brandName, ArrayList<BrandModel> brandList, String selectedBrandName);

    void setSaveEnabled(boolean stateReady);

    void setBrandList(List<BrandModel> brands);

    void showBrandCategories(String title, List<List<ShadeViewModel>> categories, List<String> selectedBrands);

    /**
     * The presenter passes (false, changed) after a save and (true, false) when completing outside
     * setup mode.
     */
    void showNavigation(boolean isComeBack, boolean backEnabled);

    void showLanguage(String id, String name);

    void showCountries(List<Pair<String, List<DictionaryElement>>> countries, String countryId);

    void showSaveSuccess();

    void showCategoryList(List<ShadeCategory> categories);

    /**
     * Receives the same canSave result that setSaveEnabled gets.
     */
    void setSaveReady(boolean readyState);

    void showLanguages(List<Pair<String, List<DictionaryElement>>> languages, String languageId);
}
