/*
 * Drives a screen that pages through the shades of one hair-colour category. setProduct looks up
 * the brand and, on the first call, loads the selected country's categories for the product
 * asynchronously; the first category containing the requested shade code supplies the shade list,
 * and the matching shade becomes the selection. While that list is null the presenter counts as
 * loading: outdoor toggles are stored as pending and applied once a shade is selected. setProduct
 * must run first, since the navigation and confirm methods read the list, category and brand it
 * sets up.
 */
package app.shade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.repository.KolestonRepository;
import app.mvp.MvpPresenter;
import app.util.ObservableUtils;

import com.alvania.koleston.data.model.Category;
import com.alvania.koleston.data.model.Color;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.WellaBrand;

import logging.AppLog;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

import java.util.List;

import io.reactivex.ObservableSource;


import app.product.ProductInfo;

import app.enums.FilterShowMode;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import model.LightType;
import model.HairProfileType;

public class ShadePresenter extends MvpPresenter<ShadeView> {

    /**
     * Source of the current lighting and style; setOutdoor and confirmShade write the lighting,
     * and the bind methods read it.
     */
    private final ShadeSettings settings;
    /**
     * Stays null until onCategoryLoaded assigns it, and isLoading depends on that.
     */
    private List<Color> shades;
    private Color selectedShade;
    private Category category;
    /**
     * Records that setOutdoor was called during loading; pendingOutdoor keeps only the latest
     * value requested.
     */
    private boolean hasPendingOutdoor = false;
    private boolean pendingOutdoor;
    private final KolestonRepository repository;
    /**
     * Assigned in setProduct; observeBrand and showProductDetails dereference it, so they fail if
     * setProduct has not run.
     */
    private Optional<WellaBrand> brandHolder;
    private String productId;
    /**
     * Updated by selectShadeAt, so updateVisibility checks for multiple images on the shade that
     * is currently shown.
     */
    private String shadeCode;
    private Context context;
    private final AnalyticsManager eventBus;

    public ShadePresenter(KolestonRepository repository, ShadeSettings settings, Context context, AnalyticsManager eventBus) {
        this.repository = repository;
        this.settings = settings;
        this.context = context;
        this.eventBus = eventBus;
    }

    public void attach(ShadeView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    private void bindOutdoorToggle(ShadeView view) {
        boolean checked = settings.getLighting() == LightType.OUTDOOR;
        view.setOutdoorChecked(checked);
    }

    /**
     * Needs category and shades to be set. If selectedShade is not in the list, indexOf gives -1
     * and that is passed to scrollToPosition.
     */
    private void bindShadeList(ShadeView view) {
        view.setCategoryName(category.getEffectiveImage());

        view.showShades(Stream.of(shades)
                .map(this::buildImagePair)
                .toList(), settings.getLighting());
        view.scrollToPosition(shades.indexOf(selectedShade));
    }

    /**
     * Returns null when the repository has no image pair for this id, style and lighting.
     */
    private String resolveImageUrl(String imageId, HairProfileType style, LightType lighting, boolean products, boolean full) {
        return repository.getShadeImage(imageId, style, lighting)
                .map(imagePair -> selectImage(products, full, imagePair))
                .orElse(null);
    }

    /**
     * products picks the full-size image (getFull/getWebFull) and otherwise the thumbnail. full
     * picks the local file over the web address.
     */
    private static String selectImage(boolean products, boolean full, ImagePair imagePair) {
        // Example: products=true with full=false returns getWebFull; products=false with full=true
        // returns getThumb.
        return products ? full ? imagePair.getFull() : imagePair.getWebFull() : full ? imagePair.getThumb() : imagePair.getWebThumb();
    }

    /**
     * Makes four repository lookups per colour. The two thumb slots therefore receive getWebFull
     * values and the two full slots receive getFull values.
     */
    private ShadeImages buildImagePair(Color color) {
        // Every call passes products=true, so only getFull and getWebFull are ever read here.
        String indoorImageThumb = resolveImageUrl(color.getColorId(), settings.getStyle(), LightType.INDOOR, true, false);
        String outdoorImageThumb = resolveImageUrl(color.getColorId(), settings.getStyle(), LightType.OUTDOOR, true, false);
        String indoorImageFull = resolveImageUrl(color.getColorId(), settings.getStyle(), LightType.INDOOR, true, true);
        String outdoorImageFull = resolveImageUrl(color.getColorId(), settings.getStyle(), LightType.OUTDOOR, true, true);
        return new ShadeImages(indoorImageThumb, outdoorImageThumb, indoorImageFull, outdoorImageFull);
    }

    private void bindLightState(ShadeView view) {
        view.setOutdoorChecked(settings.getLighting() == LightType.OUTDOOR);
        view.setLightMode(settings.getLighting());
    }

    /**
     * With 5 shades and index 4 selected, next is INVISIBLE and prev is VISIBLE. The outdoor
     * control is enabled only while lighting is OUTDOOR, and favourite is GONE unless the shade
     * allows fast service.
     */
    private void bindNavState(ShadeView view) {
        view.setPrevVisibility(shades.indexOf(selectedShade) == 0 ? View.INVISIBLE : View.VISIBLE);
        view.setNextVisibility(shades.indexOf(selectedShade) == shades.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        view.setIndoorChecked(settings.getLighting() == LightType.INDOOR);
        view.setOutdoorEnabled(settings.getLighting() == LightType.OUTDOOR);
        view.setShadeTitle(category.getCategoryName() + " " + selectedShade.getColorName());
        view.setFavoriteVisibility(!selectedShade.isFastServiceEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * The async load starts only while shades is null. After the list has loaded, a later call
     * rebinds the view with the current list.
     */
    public void setProduct(String productId, String shadeCode) {
        this.productId = productId;
        this.shadeCode = shadeCode;

        brandHolder = repository.getBrand(productId);
        observeBrand();

        if (isLoading()) {
            loadShades(shadeCode);
        } else {
            refreshView();
        }
    }

    /**
     * At index 0 the selection stays where it is, but the view still scrolls and refreshes. Unlike
     * selectShadeAt, this leaves shadeCode unchanged and logs no analytics event.
     */
    public void selectPrevious() {
        int i = shades.indexOf(selectedShade);
        if (i > 0) {
            selectedShade = shades.get(i - 1);
        }
        getViewOrThrow().ifPresent(this::scrollToPrevious);
        refreshNavigation();
    }

    /**
     * At the last index the selection stays where it is; the scroll and navigation refresh still
     * run.
     */
    public void selectNext() {
        int i = shades.indexOf(selectedShade);
        if (i < shades.size() - 1) {
            selectedShade = shades.get(i + 1);
        }
        getViewOrThrow().ifPresent(this::scrollToNext);
        refreshNavigation();
    }

    /**
     * shades.get throws IndexOutOfBoundsException for an index outside the list. Brand visibility
     * is recomputed after shadeCode changes.
     */
    public void selectShadeAt(int i) {
        selectedShade = shades.get(i);
        shadeCode = selectedShade.getColorId();
        trackShadeSelected(selectedShade);
        refreshNavigation();
        observeBrand();
    }

    /**
     * Saves INDOOR lighting to settings before opening the product, so the next visit to this
     * screen starts indoors.
     */
    public void confirmShade() {
        settings.setLighting(LightType.INDOOR);
        ProductInfo productInfo = new ProductInfo(productId, selectedShade.getColorId(), category.getCategoryName(),
                category.getEffectiveImage(), selectedShade.getColorName());

        getViewOrThrow().ifPresent(v -> showProductDetails(productInfo, v));
    }

    /**
     * While loading, nothing is written to settings; selectShade replays the stored value after
     * the shades are bound.
     */
    public void setOutdoor(boolean checked) {
        if (isLoading()) {
            hasPendingOutdoor = true;
            pendingOutdoor = checked;
        } else {
            hasPendingOutdoor = false;
            settings.setLighting(checked ? LightType.OUTDOOR : LightType.INDOOR);
            getViewOrThrow().ifPresent(v -> showLightMode(checked, v));
        }
    }

    /**
     * Ignored while loading, because bindLightState is only needed once a shade is shown.
     */
    public void onLightValueChanged() {
        if (!isLoading()) {
            AppLog.log("update light value");
            getViewOrThrow().ifPresent(this::bindLightState);
        }
    }

    /**
     * ***************************** private methods **************************************
     */
    private boolean isLoading() {
        return shades == null;
    }

    /**
     * The country comes from the repository and is passed to fetchProduct for the category lookup.
     * Results are handled on the Android main thread, and errors go to the base presenter's
     * handler.
     */
    private void loadShades(String shadeCode) {
        repository.getSelectedCountryAsync()
                .flatMap(ObservableUtils::toSingleSubject)
                .flatMap(this::fetchProduct)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> onShadesLoaded(shadeCode, categories), getErrorHandler());
    }

    private ObservableSource<List<Category>> fetchProduct(String country) throws Exception {
        return repository.getCategories(country, productId);
    }

    /**
     * The view is bound first, and only then is the pending outdoor value applied, so the toggle
     * state set by setOutdoor overrides the value that was just bound.
     */
    private void selectShade(Color shade) {
        selectedShade = shade;
        refreshView();
        if (hasPendingOutdoor) {
            setOutdoor(pendingOutdoor);
        }
    }

    private void refreshView() {
        refreshNavigation();
        getViewOrThrow().ifPresent(this::bindOutdoorToggle);
        getViewOrThrow().ifPresent(this::bindShadeList);
    }

    private void refreshNavigation() {
        getViewOrThrow().ifPresent(this::bindNavState);
    }

    private void scrollToPrevious(ShadeView shadeView) {
        shadeView.scrollToPosition(shades.indexOf(selectedShade));
    }

    private void scrollToNext(ShadeView shadeView) {
        shadeView.scrollToPosition(shades.indexOf(selectedShade));
    }

    /**
     * If no category contains shadeCode, nothing is assigned, shades stays null and the presenter
     * remains in the loading state.
     */
    private void onShadesLoaded(String shadeCode, List<Category> categories) throws Exception {
        Stream.of(categories)
                .filter(category1 -> categoryHasShade(shadeCode, category1))
                .findFirst()
                .ifPresent(variation -> onCategoryLoaded(shadeCode, variation));
    }

    /**
     * category and shades must be assigned before bindShades, because selectShade leads to
     * bindNavState, which reads both.
     */
    private void onCategoryLoaded(String shadeCode, Category category) {
        this.category = category;
        shades = category.getAllColors();
        getViewOrThrow().ifPresent(v -> bindShades(category, shadeCode, v));
    }

    private void observeBrand() {
        brandHolder.ifPresent(this::updateVisibility);
    }

    private void updateVisibility(WellaBrand brand) {
        // Shown only if the brand's filter mode is not ABSENT and the repository reports multiple
        // images for the current shadeCode; otherwise the control is set to GONE.
        boolean show = brand.getShadesChartFilterShowMode() != FilterShowMode.ABSENT.getValue() && repository.hasMultipleImages(shadeCode);
        getViewOrThrow().ifPresent(view -> setViewVisibility(show ? View.VISIBLE : View.GONE, view));
    }

    private static void setViewVisibility(int visibility, ShadeView view) {
        view.setBrandVisibility(visibility);
    }

    private static boolean categoryHasShade(String shadeCode, Category c) {
        return c.hasColorId(shadeCode);
    }

    /**
     * If no colour id equals shadeCode, no shade is selected and selectedShade keeps its previous
     * value.
     */
    private void bindShades(Category category, String shadeCode, ShadeView v) {
        v.setCategoryName(category.getEffectiveImage());
        Stream.of(shades)
                .filter(color -> shadeMatches(shadeCode, color))
                .findFirst()
                .ifPresent(this::selectShade);
    }

    private static boolean shadeMatches(String shadeCode, Color color) {
        return color.getColorId().equals(shadeCode);
    }

    /**
     * Sends the shade's name, not its id, under the "shade" key.
     */
    private void trackShadeSelected(Color shade) {
        Bundle params = new Bundle();
        params.putString("shade", shade.getColorName());
        eventBus.logEvent(AnalyticsEvent.SHADE_SELECTED.withParams(params));
    }

    /**
     * refreshNavigation runs after the light mode changes, so the indoor and outdoor states in
     * bindNavState match the new setting.
     */
    private void showLightMode(boolean checked, ShadeView view) {
        view.setLightMode(settings.getLighting());
        view.setOutdoorChecked(checked);
        refreshNavigation();
    }

    private void showProductDetails(ProductInfo productInfo, ShadeView v) {
        // Passes null as the brand name when brandHolder.isPresent() is false.
        v.showProduct(productInfo, brandHolder.isPresent() ? brandHolder.get().getName() : null);
    }
}
