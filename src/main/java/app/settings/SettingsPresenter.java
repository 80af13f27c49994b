/*
 * Drives the settings screen. It loads the country list from the repository, lets the user pick a
 * country, language and brand, writes each choice back to the repository and pushes view models to
 * the attached SettingsView. Brand data for one country is cached in brandsCache, keyed by country
 * code, so picking the same country again skips a new request. Asynchronous loads are observed on
 * the Android main thread and registered with addSubscription. Their results flow through
 * onCountriesLoaded, loadBrands or onCountryBrandsLoaded into the render helpers. restoreState
 * sets the setup flag and the baseline codes that showChangedState later compares against.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.Category;
import com.alvania.koleston.data.model.Color;
import com.alvania.koleston.data.model.ColorTone;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.DictionaryElement;
import com.alvania.koleston.data.model.Language;
import com.alvania.koleston.data.model.WellaBrand;

import app.util.LocaleUtils;

import app.mvp.MvpPresenter;
import app.mvp.MvpView;

import org.javatuples.Pair;

import app.repository.KolestonRepository;

import app.brand.BrandModel;


import app.shades.ShadeCategory;
import app.shades.ShadeViewModel;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import timber.log.Timber;

public class SettingsPresenter extends MvpPresenter<SettingsView> {

    private final KolestonRepository repository;
    /**
     * True during the first-run setup flow. It lifts the non-empty selection check in save and
     * completeSetup, and it changes which screen completeSetup shows.
     */
    private boolean setupMode;
    /**
     * Current country id. It stays empty until restoreState reads a stored one or setCountryBrands
     * assigns one, and most render paths check it before they use it.
     */
    private Optional<String> countryCode = Optional.empty();
    /**
     * Current language id, assigned through setLanguageCode, which also stores it as the
     * repository locale.
     */
    private Optional<String> languageCode = Optional.empty();

    /**
     * Baselines for showChangedState, captured once by restoreState.
     */
    private Optional<String> previousCountryCode = Optional.empty();
    private Optional<String> previousLanguageCode = Optional.empty();

    /**
     * Selected ids, which isColorSelected checks against color ids. It can be null until
     * restoreState or a brand load assigns it, and onBrandToggled and onCountryChanged change it
     * in place.
     */
    private List<String> selectedBrands;
    /**
     * Country list from the last successful loadCountries call. Once it is present, loadSettings
     * renders from it instead of fetching again.
     */
    private Optional<List<CountryResponse>> countries = Optional.empty();
    /**
     * Last fetched brand list, paired with the country code it was fetched for.
     */
    private Optional<Pair<String, List<WellaBrand>>> brandsCache = Optional.empty();
    private final Context context;

    /**
     * Id that getSelectedBrandAsync matches against brand ids in brandsCache. While it is empty,
     * every brand-dependent render does nothing.
     */
    private Optional<String> categoryFilter = Optional.empty();

    /**
     * Last id given to selectBrand, replayed by reselectBrand.
     */
    private String pendingBrand;
    /**
     * Delay in milliseconds between refreshView polls.
     */
    private static final int VERSION_REFRESH_DELAY = 1500;
    private Optional<String> savedCountryCode = Optional.empty();

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the presenter has to
     * be created on a thread that has one, such as the main thread.
     */
    private final Handler uiHandler = new Handler();
    /**
     * One reusable Runnable, so detachView can remove exactly the callback that refreshView posts.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshView();
        }
    };

    public void attachSettingsView(SettingsView mvpView) {
        super.attachView(mvpView);
    }

    public SettingsPresenter(KolestonRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    public void saveSettings() {
        save();
    }

    public void saveBrand(String brandId) {
        repository.setBrand(brandId);
    }

    /**
     * Re-renders the country list from the cached countries only. It does nothing until
     * onCountriesLoaded has stored a list.
     */
    public void refreshCountries() {
        countries.ifPresent(this::applyCountryList);
    }

    /**
     * Starts the version polling and records the stored selection. It then renders from the cached
     * country list, or first fetches that list behind a progress indicator. On failure, the error
     * handler gets the current view and a callback that closes the screen.
     */
    public void loadSettings() {
        refreshView();
        savedCountryCode = Optional.ofNullable(repository.getSelectedBrandId());
        if (countries.isPresent()) {
            renderSettings();
        } else {
            getViewOrThrow().ifPresent(MvpView::showProgress);
            addSubscription(repository.loadCountries()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> onCountriesLoaded(list),
                            MvpPresenter.createErrorHandlerWithCallback(() -> activeView(), () -> closeView())));
        }
    }

    public void setLanguage(String locale) {
        setLanguageCode(locale);
    }

    /**
     * Shows the language list of the current country. It needs both countryCode and a loaded
     * country list; otherwise nothing happens.
     */
    public void reloadCountry() {
        countryCode.ifPresent(this::loadCountry);
    }

    /**
     * Success path of the brand request in onCountryChanged. The pair's second item becomes the
     * new selection and is stored, the first item is cached under countryCode, and
     * setCountryBrands then renders the country. It declares Exception so it fits the RxJava
     * subscriber callback.
     */
    private void loadBrands(String countryCode, Pair<List<WellaBrand>, List<String>> rawResponse) throws Exception {

        getViewOrThrow().ifPresent(SettingsView::hideProgress);

        selectedBrands = rawResponse.getValue1();

        repository.setCountryCodes(selectedBrands);

        // Caching before setCountryBrands means a later call with the same code takes the cached
        // branch instead of calling getConversionBrands.
        brandsCache = Optional.of(new Pair<>(countryCode, rawResponse.getValue0()));

        setCountryBrands(countryCode, rawResponse.getValue0());
    }

    /**
     * Replays selectBrand with the id it last received, which is null if selectBrand has not run
     * yet.
     */
    public void reselectBrand() {
        selectBrand(pendingBrand);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops the refreshView loop, so no callback fires after the view is gone.
        if (refreshTask != null) {
            uiHandler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Besides the baselines, it reads the stored brand codes only when both the country and the
     * language are present. Otherwise selectedBrands keeps its earlier value, which may be null.
     */
    public void restoreState(boolean setupMode) {
        this.setupMode = setupMode;

        countryCode = repository.getSelectedCountry();
        languageCode = repository.getSelectedCountryCode();

        // The codes as stored. showChangedState compares the values against them, so it reports a
        // change only once a code differs.
        previousCountryCode = countryCode;
        previousLanguageCode = languageCode;

        if (countryCode.isPresent() && languageCode.isPresent()) {
            selectedBrands = repository.getCountryCodes();
        }
    }

    /**
     * Moving to a different country clears the selection in place, clears the stored brand and
     * stores the empty list. Nothing is cleared when countryCode is empty or equals the new code.
     * Brands then come from brandsCache when it holds this code, or else from getConversionBrands,
     * whose result lands in loadBrands.
     */
    public void onCountryChanged(final String newCountryCode) {
        countryCode.ifPresent(code -> {
            if (!code.equals(newCountryCode)) {
                if (selectedBrands != null) {
                    // After clearing, canSave returns false until entries are added again.
                    selectedBrands.clear();
                    repository.setBrand(null);
                    repository.setCountryCodes(selectedBrands);
                }
            }
        });

        // Example: the cache holds a list for DE and the user picks DE again, so the cached list
        // is rendered at once without a progress indicator.
        if (brandsCache.isPresent() && brandsCache.get().getValue0().equals(newCountryCode)) {
            setCountryBrands(newCountryCode, brandsCache.get().getValue1());
        } else {
            getViewOrThrow().ifPresent(SettingsView::showProgress);
            addSubscription(repository.getConversionBrands(newCountryCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(brands -> loadBrands(newCountryCode, brands), getErrorHandler()));
        }
    }

    /**
     * Outside setup mode, a missing or empty selection only shows the settings_main__msg_complete
     * message and stores nothing. Otherwise, with both codes set, it registers the push token,
     * stores the selection and tells the view whether either code differs from its restored
     * baseline.
     */
    public void save() {
        if (!setupMode && (selectedBrands == null || selectedBrands.isEmpty())) {
            getViewOrThrow().ifPresent(SettingsPresenter::showSavedMessage);
            return;
        }

        if (countryCode.isPresent() && languageCode.isPresent()) {
            repository.registerPushToken();
            repository.setCountryCodes(selectedBrands);
            getViewOrThrow().ifPresent(this::showChangedState);
        }
    }

    public void complete() {
        getViewOrThrow().ifPresent(this::completeSetup);
    }

    /**
     * The guard also checks the stored codes, so outside setup mode a selection that was never
     * saved blocks completion too. After the push token is registered, showSaveSuccess runs when
     * isSavedCountry holds or in setup mode. Otherwise navigation is shown with isComeBack set to
     * true. An empty savedCountryCode counts as false.
     */
    private void completeSetup(SettingsView view) {
        if (!setupMode && (selectedBrands == null || selectedBrands.isEmpty()
                || repository.getCountryCodes().isEmpty())) {
            view.showErrorResource(R.string.settings_main__msg_complete);
            return;
        }
        repository.registerPushToken();
        if (savedCountryCode.map(this::isSavedCountry).orElse(Boolean.FALSE)) {
            view.showSaveSuccess();
        } else if (!setupMode) {
            view.showNavigation(true, false);
        } else {
            view.showSaveSuccess();
        }
    }

    /**
     * Adds or removes one id, so selectedBrands must already be non-null. It then refreshes the
     * selection counts for the brand that categoryFilter picks, if there is one.
     */
    public void onBrandToggled(String code, boolean checked) {
        if (checked) {
            selectedBrands.add(code);
        } else {
            selectedBrands.remove(code);
        }
        getSelectedBrandAsync().ifPresent(this::showBrandCategories);
    }

    /**
     * Builds one ShadeCategory for each category of the brand, with its selected and total color
     * counts, and hands the list to showCategoryList.
     */
    private void showBrandCategories(WellaBrand brand) {
        List<ShadeCategory> categories = toCategoryModels(brand.getCategories(), selectedBrands);
        getViewOrThrow().ifPresent(view -> showCategoryItems(categories, view));
    }

    private static void showCategoryItems(List<ShadeCategory> categories, SettingsView view) {
        view.showCategoryList(categories);
    }

    /**
     * Example: the restored country is DE with language de, and the country is then set to AT,
     * which gives showNavigation(false, true). Setting the country back to DE gives false.
     */
    private void showChangedState(SettingsView view) {
        // Compares the values, so assigning an equal code after restoreState counts as no change.
        view.showNavigation(false, !Objects.equals(previousCountryCode.orElse(null), countryCode.orElse(null))
                || !Objects.equals(previousLanguageCode.orElse(null), languageCode.orElse(null)));
    }

    private static void showSavedMessage(SettingsView view) {
        view.showErrorResource(R.string.settings_main__msg_complete);
    }


    /**
     * Stores the id for reselectBrand. If categoryFilter names a cached brand, it takes that
     * brand's first category whose id equals brandId and shows the category name with its colors
     * grouped per tone. When there is no match or no filtered brand, the view stays unchanged.
     */
    public void selectBrand(String brandId) {

        this.pendingBrand = brandId;

        getSelectedBrandAsync().ifPresent(brandModel -> {

            Stream.of(brandModel.getCategories())
                    .filter(it -> categoryMatches(brandId, it))
                    .findFirst()
                    .map(SettingsPresenter::toCategoryPair)
                    .ifPresent(this::renderCategories);
        });

    }

    /**
     * Supplies the view to the error handler set up in loadSettings, or null when no view is
     * available.
     */
    private MvpView activeView() {
        return getViewOrThrow().orElse(null);
    }

    private static boolean categoryMatches(String brandId, Category category) {
        return category.getCategoryId().equals(brandId);
    }

    /**
     * Example: a category with two tones of three and two colors yields its name paired with two
     * lists, sized 3 and 2.
     */
    private static Pair<String, List<List<ShadeViewModel>>> toCategoryPair(Category category) {
        return Pair.with(category.getCategoryName(),
                Stream.of(category.getColorTones())
                        .map(SettingsPresenter::toColorItems)
                        .toList()
        );
    }

    private static List<ShadeViewModel> toColorItems(ColorTone tone) {
        return Stream.of(tone.getColors())
                .map(SettingsPresenter::toColorItem)
                .toList();
    }

    private static ShadeViewModel toColorItem(Color color) {
        return new ShadeViewModel(color.getColorId(), color.getColorName(), color.getColorSecondName(), color.isFastServiceEnabled(), null);
    }

    private void renderCategories(Pair<String, List<List<ShadeViewModel>>> model) {
        getViewOrThrow().ifPresent(view -> renderBrandSelection(model, view));
    }

    private void renderBrandSelection(Pair<String, List<List<ShadeViewModel>>> model, SettingsView view) {
        // The current selection goes along with the title and the tone groups.
        view.showBrandCategories(model.getValue0(), model.getValue1(), selectedBrands);
    }

    private void closeView() {
        getViewOrThrow().ifPresent(MvpView::close);
    }

    private static void showVersion(int progress, SettingsView view) {
        view.showVersion(progress);
    }

    // Keeps polling while the repository reports a progress value.
    private void refreshView() {

        // Each run reads the progress once. A non-default value schedules another run after 1500
        // ms, so the loop ends on the first read that returns DEFAULT_PROGRESS. Scheduling happens
        // before the view update, so a missing view does not stop the loop.
        int progress = repository.getProgress();

        if (progress != KolestonRepository.DEFAULT_PROGRESS) {
            uiHandler.postDelayed(refreshTask, VERSION_REFRESH_DELAY);
        }

        // Only RuntimeException is swallowed here, so neither a failed view lookup nor a failed
        // showVersion breaks loadSettings or the handler callback.
        try {
            getViewOrThrow().ifPresent(view -> showVersion(progress, view));
        } catch (RuntimeException ignore) {
        }
    }

    /**
     * Success path of loadCountries. It caches the list, switches the app locale using the first
     * country's name dictionary, then renders the settings.
     */
    private void onCountriesLoaded(List<CountryResponse> countries) throws Exception {

        getViewOrThrow().ifPresent(MvpView::hideProgress);

        this.countries = Optional.of(countries);

        // The size check skips the locale step for an empty list. Only the first country's
        // dictionary is used.
        if (this.countries.isPresent() && this.countries.get().size() > 0) {
            saveDictionary(this.countries.get().get(0).getNameDict());
        }

        renderSettings();
    }

    private void renderSettings() {
        countries.ifPresent(this::showCountries);
    }

    /**
     * Applies the current language, looked up among this country's languages through the
     * two-argument onCountryChanged. Nothing happens without a languageCode.
     */
    private void onCountryResolved(CountryResponse newCountry) {
        languageCode.ifPresent(language -> onCountryChanged(newCountry, language));
    }

    /**
     * The value here comes from countryCode in setLanguageCode, and selectCountry matches it
     * against country ids.
     */
    private void onLanguageResolved(String language) {
        countries.ifPresent(list -> selectCountry(language, list));
    }

    /**
     * The id is matched against brand ids in brandsCache. Its categories are shown with selection
     * counts and the save state. Nothing renders when no cached brand has this id.
     */
    public void setCategoryFilter(String categoryId) {
        categoryFilter = Optional.of(categoryId);

        getSelectedBrandAsync()
                .map(brand -> brand.getCategories())
                .ifPresent(this::onCategoriesLoaded);
    }

    private void onCategoriesLoaded(List<Category> categories) {
        getViewOrThrow().ifPresent(view -> showCategories(view, categories));
    }

    private List<ShadeCategory> toCategoryModels(List<Category> categories, List<String> selectedBrands) {
        return Stream.of(categories).map(it -> toCategoryModel(selectedBrands, it)).toList();
    }

    /**
     * Flattens the colors of all tones and counts those whose id is in selectedBrands. Example:
     * tones with 4 and 2 colors, 3 of whose ids are selected, give a ShadeCategory with selected 3
     * and total 6.
     */
    private static ShadeCategory toCategoryModel(List<String> selectedBrands, Category it) {
        List<Color> colors =
                Stream.of(it.getColorTones())
                        .map(SettingsPresenter::toColorSets)
                        .flatMap(SettingsPresenter::flattenColors)
                        .toList();
        int total = colors.size();
        Long selected = Stream.of(colors).filter(color -> isColorSelected(selectedBrands, color)).count();

        return new ShadeCategory(it.getCategoryId(), it.getCategoryName(),
                it.getEffectiveImage(), selected.intValue(), total);
    }

    private static boolean isColorSelected(List<String> selectedBrands, Color color) {
        return selectedBrands.contains(color.getColorId());
    }

    private static Stream<Color> toColorSets(ColorTone it) {
        return Stream.of(it.getColors());
    }

    /**
     * Collects the inner stream and streams the list again, which gives flatMap the Stream it
     * expects.
     */
    private static Stream<Color> flattenColors(Stream<Color> it) {
        return Stream.of(it.toList());
    }

    /**
     * Same models as showBrandCategories, but this path also refreshes the save button.
     */
    private void showCategories(SettingsView view, List<Category> categories) {
        view.showCategories(
                Stream.of(categories)
                        .map(it -> toCategoryModel(selectedBrands, it))
                        .toList()
        );

        showSaveState(view);
    }

    /**
     * Records the country in memory and in the repository. When the country list is loaded, it
     * finds the entry with this id and renders it with the given brands through applyCountryMatch
     * and applyCountry. Without a loaded list, only the storing happens.
     */
    public void setCountryBrands(String countryCode, List<WellaBrand> brands) {
        this.countryCode = Optional.of(countryCode);
        repository.setCountry(countryCode);
        // The lookup result is not used.
        countries.map(list -> findCurrentCountry(list)).orElse(null);
        this.countryCode.ifPresent(code -> onCountrySelected(brands, code));
    }

    /**
     * It is reached only after setCountryBrands assigns countryCode, so the get() inside
     * matchesCurrentCountry has a value.
     */
    private CountryResponse findCurrentCountry(List<CountryResponse> countries) {
        return Stream.of(countries)
                .filter(this::matchesCurrentCountry)
                .findFirst()
                .orElse(null);
    }

    private void onCountrySelected(List<WellaBrand> brands, String countryCode) {
        countries.ifPresent(list -> applyCountryMatch(countryCode, brands, list));
    }

    /**
     * Returns empty when categoryFilter or brandsCache is empty, or when no cached brand has the
     * filter's id.
     */
    private Optional<WellaBrand> getSelectedBrandAsync() {
        return categoryFilter.flatMap(this::brandsFor);
    }

    private Optional<WellaBrand> brandsFor(String categoryId) {
        return brandsCache.map(Pair::getValue1).flatMap(list -> filterBrands(categoryId, list));
    }

    /**
     * Logs the lookup result at info level before returning the first brand whose id matches.
     */
    private static Optional<WellaBrand> filterBrands(String categoryId, List<WellaBrand> brands) {
        Optional<WellaBrand> result = Stream.of(brands)
                .filter(it -> matchesBrand(categoryId, it))
                .findFirst();
        Timber.i(result.toString());

        return result;
    }

    private static boolean matchesBrand(String categoryId, WellaBrand it) {
        return it.getId().equals(categoryId);
    }

    /**
     * With a country set, it goes on through onLanguageResolved, selectCountry and
     * onCountryResolved to applyLanguage, which switches the locale and text direction.
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = Optional.of(languageCode);
        repository.setLocale(languageCode);
        countryCode.ifPresent(this::onLanguageResolved);
    }

    private void applyBrands(List<BrandModel> brands) {
        getViewOrThrow().ifPresent(view -> showBrandList(brands, view));
    }

    /**
     * Shows the brands with a visible shade chart, from the cache when the code matches or else
     * after a request handled by onCountryBrandsLoaded. Unlike onCountryChanged, it neither clears
     * the selection nor changes the stored country.
     */
    private void loadCountryBrands(final String countryCode) {
        if (brandsCache.isPresent() && brandsCache.get().getValue0().equals(countryCode)) {
            applyBrands(Stream.of(brandsCache.get().getValue1())
                    .filter(WellaBrand::getShadesChartVisible)
                    .map(BrandModel::fromBrand)
                    .toList());
        } else {
            getViewOrThrow().ifPresent(SettingsView::showProgress);
            addSubscription(repository.getConversionBrands(countryCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(brands -> onCountryBrandsLoaded(countryCode, brands), getErrorHandler()));
        }
    }

    private void showBrandList(List<BrandModel> brandList, SettingsView view) {
        view.setBrandList(brandList);
        showSaveState(view);
    }

    private void showCountry(CountryResponse country) {
        getViewOrThrow().ifPresent(view -> showCountry(view, country));
    }

    /**
     * Marks the current language, or the country's default language when none is chosen yet.
     */
    private void showCountry(SettingsView view, CountryResponse country) {
        view.showLanguages(
                Stream.of(country.getLanguages())
                        .map(SettingsPresenter::toLanguageEntry)
                        .toList(),
                languageCode.orElse(country.getDefaultLanguage().getId()));
    }

    private void showSaveState(SettingsView view) {
        view.setSaveEnabled(canSave());
    }

    /**
     * Uses the same canSave result as showSaveState, but reports it through setSaveReady instead
     * of setSaveEnabled.
     */
    private void showReadyState(SettingsView view) {
        view.setSaveReady(canSave());
    }

    private static Pair<String, List<DictionaryElement>> toLanguageEntry(Language language) {
        return Pair.with(language.getId(), language.getNameDict());
    }

    private boolean canSave() {
        // All four conditions must hold: a country, a language, a non-null selection and at least
        // one entry in it.
        return countryCode.isPresent() && languageCode.isPresent() && selectedBrands != null && !selectedBrands.isEmpty();
    }

    private void showCountryByCode(String countryCode, List<CountryResponse> countries) {
        Stream.of(countries)
                .filter(it -> countryMatchesCode(countryCode, it))
                .findFirst()
                .ifPresent(this::showCountry);
    }

    private static boolean countryMatchesCode(String countryCode, CountryResponse it) {
        return it.getId().equals(countryCode);
    }

    private void applyLanguage(Language language) {
        // The layout direction is read before the locale switch, so applyLanguageDirection can
        // tell whether it changed, for example from left-to-right to right-to-left.
        final int prevLayout = context.getResources().getConfiguration().getLayoutDirection();
        Context context = LocaleUtils.setLocale(this.context, language.getNormalizedCode());

        getViewOrThrow().ifPresent(view -> applyLanguageDirection(prevLayout, context, language, view));
    }

    private void applyLanguageDirection(int prevLayout, Context context, Language language, SettingsView view) {
        // Only a change of direction hands the view the new context. A switch that keeps the
        // direction only updates the language label and the save state.
        if (prevLayout != context.getResources().getConfiguration().getLayoutDirection()) {
            view.attachContext(context);
        }
        view.showLanguage(language.getId(), language.getNameText());
        showSaveState(view);
    }

    /**
     * It matches against the countryCode field. buildCountryPair calls it only inside
     * countryCode.map, where the field is present.
     */
    private CountryResponse findCountryByCode(List<CountryResponse> countries, String code) {
        return Stream.of(countries)
                .filter(this::isCurrentCountry)
                .findFirst()
                .orElse(null);
    }

    private Language findLanguage(CountryResponse country) {
        return Stream.of(country.getLanguages())
                .filter(this::isCurrentLanguage)
                .findFirst()
                .orElse(null);
    }

    private static boolean isSameCountry(String language, CountryResponse country) {
        return country.getId().equals(language);
    }

    private static boolean matchesCountryId(String countryCode, CountryResponse it) {
        return it.getId().equals(countryCode);
    }

    private static boolean matchesLanguageCode(String language, Language it) {
        return it.getId().equals(language);
    }

    private boolean isCurrentCountry(CountryResponse country) {
        return country.getId().equals(countryCode.get());
    }

    private boolean isCurrentLanguage(Language language) {
        return language.getId().equals(languageCode.get());
    }

    private boolean matchesCurrentCountry(CountryResponse country) {
        return countryCode.get().equals(country.getId());
    }

    /**
     * Both parts are empty when countryCode is empty. The language part is looked up only when the
     * country was found.
     */
    private Pair<Optional<CountryResponse>, Optional<Language>> buildCountryPair(List<CountryResponse> countries) {
        Optional<CountryResponse> country = countryCode.map(code -> findCountryByCode(countries, code));
        return Pair.with(country, country.map(this::findLanguage));
    }

    private void applyCountry(List<WellaBrand> brands, CountryResponse country) {
        // Runs first, so the country's default language is stored through setLocale before
        // getSelectedBrandId is read below.
        setLanguageCode(country.getDefaultLanguage().getId());
        // Only brands with a visible shade chart are offered, mapped to BrandModel in list order.
        List<BrandModel> sortedBrands = brands.stream().filter(WellaBrand::getShadesChartVisible).map(BrandModel::fromBrand).collect(Collectors.toList());
        String brandId = repository.getSelectedBrandId();
        // When nothing is stored, the first offered brand is chosen and stored through
        // setBrand. An empty list leaves brandId null.
        if (brandId == null && sortedBrands.size() > 0) {
            brandId = sortedBrands.get(0).getId();
            repository.setBrand(brandId);
        }


        // selectedId is the stored brand, or else the first offered brand.
        showBrandSelection(country.getId(), country.getName(), sortedBrands, brandId);
    }

    private Boolean isSavedCountry(String countryId) {
        return countryId.equals(repository.getSelectedBrandId());
    }

    private void showBrandSelection(String countryId, String countryName, List<BrandModel> brands, String selectedId) {
        getViewOrThrow().ifPresent(view -> showSelection(countryId, countryName, brands, selectedId, view));
    }

    private void showSelection(String countryId, String countryName, List<BrandModel> brands, String selectedId, SettingsView view) {
        // The brands are copied into a new ArrayList because the view method takes an ArrayList.
        view.showSelection(countryId, countryName, new ArrayList<>(brands), selectedId);
        showSaveState(view);
    }

    private void selectCountry(String newCountry, List<CountryResponse> countries) {
        Stream.of(countries)
                .filter(it -> matchesCountryId(newCountry, it))
                .findFirst()
                .ifPresent(this::onCountryResolved);
    }

    private void applyCountryMatch(String language, List<WellaBrand> brands, List<CountryResponse> countries) {
        Stream.of(countries)
                .filter(it -> isSameCountry(language, it))
                .findFirst()
                .ifPresent(country -> applyCountry(brands, country));
    }


    private void showCountries(List<CountryResponse> countries) {
        // Renders the whole settings screen, then updates both save-button states from canSave.
        Pair<Optional<CountryResponse>, Optional<Language>> countryPair = buildCountryPair(countries);
        getViewOrThrow().ifPresent(view -> showSettings(countryPair, countries, view));

        getViewOrThrow().ifPresent(this::showSaveState);
        getViewOrThrow().ifPresent(this::showReadyState);
    }

    private void showSettings(Pair<Optional<CountryResponse>, Optional<Language>> countryPair, List<CountryResponse> countries, SettingsView view) {
        String country = countryPair.getValue0().map(CountryResponse::getName).orElse(null);
        String language = countryPair.getValue1().map(Language::getNameText).orElse(null);
        // Brands come from the country entry itself, not from brandsCache.
        List<BrandModel> sortedBrands = countryPair.getValue0().map(s -> SettingsPresenter.brandsOf(s)).orElse(new ArrayList<>());
        String selectedCountry = countryCode.orElse(null);
        String brandId = repository.getSelectedBrandId();
        // As in applyCountry, a missing stored brand is replaced by the first visible one and
        // stored, so rendering can write to the repository.
        if (brandId == null && sortedBrands.size() > 0) {
            brandId = sortedBrands.get(0).getId();
            repository.setBrand(brandId);
        }

        view.showSettings(country, language, sortedBrands,
                Stream.of(countries).map(SettingsPresenter::toCountryPair).toList(),
                selectedCountry,
                brandId);
    }

    private static List<BrandModel> brandsOf(CountryResponse country) {
        return Stream.of(country.getBrands())
                .filter(WellaBrand::getShadesChartVisible)
                .map(BrandModel::fromBrand)
                .toList();
    }

    private static Pair<String, List<DictionaryElement>> toCountryPair(CountryResponse country) {
        return Pair.with(country.getId(), country.getNameDict());
    }

    /**
     * Here the second argument holds a language id from onCountryResolved. The first language with
     * that id is applied.
     */
    private void onCountryChanged(CountryResponse country, String countryCode) {
        Stream.of(country.getLanguages())
                .filter(it -> matchesLanguageCode(countryCode, it))
                .findFirst()
                .ifPresent(this::applyLanguage);
    }

    private void applyCountryList(List<CountryResponse> countries) {
        getViewOrThrow().ifPresent(view -> showCountryMap(countries, view));
    }

    private void showCountryMap(List<CountryResponse> countries, SettingsView view) {
        view.showCountries(
                Stream.of(countries)
                        .map(SettingsPresenter::toCountryEntry)
                        .toList(),
                countryCode.orElse(null)
        );
        showSaveState(view);
    }

    private static Pair<String, List<DictionaryElement>> toCountryEntry(CountryResponse it) {
        return Pair.with(it.getId(), it.getNameDict());
    }

    private void loadCountry(String countryCode) {
        countries.ifPresent(countries -> showCountryByCode(countryCode, countries));
    }

    /**
     * Caches the brands in the same way as loadBrands, but it neither stores the selection in the
     * repository nor changes the country. It renders only the brands with a visible chart, through
     * applyBrands.
     */
    private void onCountryBrandsLoaded(String countryCode, Pair<List<WellaBrand>, List<String>> brands) throws Exception {
        getViewOrThrow().ifPresent(SettingsView::hideProgress);

        selectedBrands = brands.getValue1();
        brandsCache = Optional.of(new Pair<>(countryCode, brands.getValue0()));
        applyBrands(Stream.of(brandsCache.get().getValue1()).filter(WellaBrand::getShadesChartVisible)
                .map(BrandModel::fromBrand)
                .toList());
    }

    /**
     * Collects the codes of the dictionary entries and switches the app locale to the id that
     * findSupportedLanguage returns. A null or empty dictionary, or a null result, leaves the
     * locale unchanged.
     */
    private void saveDictionary(List<DictionaryElement> dictionary) {
        if (dictionary != null && dictionary.size() > 0) {
            List<String> values = Stream.of(dictionary).map(DictionaryElement::getCode).toList();
            String id = LocaleUtils.findSupportedLanguage(context, values);
            if (id != null) {
                LocaleUtils.setLocale(context, id);
            }
        }
    }

    /**
     * Reloads the brand list for the current country. Nothing happens before a country is set.
     */
    public void onBrandSelected() {
        countryCode.ifPresent(this::loadCountryBrands);
    }
}
