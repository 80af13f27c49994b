package com.alvania.koleston.ui.conversion_guide;

import android.os.Bundle;
import android.text.TextUtils;

import com.alvania.koleston.data.model.SuggestionItem;
import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import app.util.LogUtils;

import app.usecase.GetOurConversionsForCounterpartShadeUseCase;

import app.mvp.MvpPresenter;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.conversion.ConversionViewState;
import app.conversion.ConversionGuideView;
import app.conversion.QueryAnalyzer;


import w1.d_2;
import w1.e_2;

import app.repository2.KolestonRepository;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the state of the brand, product and shade picks and the search query for
 * ConversionGuideFragment.
 */
public class ConversionGuidePresenter extends MvpPresenter<ConversionGuideView> {
    private final long debounceMillis = 300;
    private ConversionViewState viewState;
    private d_2<Shade> selection = d_2.a();
    /**
     * Starts at 0, so the first query never takes the delayed path in onQueryChanged.
     */
    private long lastQueryTime;
    private String lastQuery;
    private QueryAnalyzer analyzer;
    private final KolestonRepository dataSource;
    private final AnalyticsManager tracker;
    private SuggestionItem selectedSuggestion;
    private GetOurConversionsForCounterpartShadeUseCase conversionEngine;
    private List<Line> lines;

    ConversionGuidePresenter(KolestonRepository dataSource,
                             AnalyticsManager tracker,
                             GetOurConversionsForCounterpartShadeUseCase conversionEngine) {
        this.dataSource = dataSource;
        this.conversionEngine = conversionEngine;
        this.tracker = tracker;
        selectedSuggestion = new SuggestionItem();
        viewState = new ConversionViewState();
    }

    private void fillSuggestion(Shade shade) {
        // A type that is already set, for example from a chosen search suggestion, is kept. Only a
        // missing type is taken from the loaded lines.
        if (selectedSuggestion.getType() == null || selectedSuggestion.getType().isEmpty()) {
            d_2<Line> line = findMatchingLines();
            selectedSuggestion.setType(line.i(Line::getDisplayName).l(""));
        }
        selectedSuggestion.setShade(shade.getName());
    }

    private d_2<Line> findMatchingLines() {
        // lines is set only by collectShades. After a search-only path it can still hold the lines
        // of an earlier product, or be null.
        return e_2.j(d_2.k(lines).l(new ArrayList<>()))
                .d(this::lineHasShade)
                .e();
    }

    private void renderState(ConversionGuideView v) {
        v.renderViewState(viewState);
    }

    private List collectShades(List<Line> i) throws Exception {
        // Caches the lines as a side effect for findMatchingLines. The result holds the shades of
        // all lines, in line order.
        lines = i;
        return e_2.j(i)
                .f(ConversionGuidePresenter::toShadeStream)
                .n();
    }

    private static e_2 toShadeStream(Line l) {
        return e_2.j(l.getShades());
    }

    private void onShadesLoaded(List shades) throws Exception {
        viewState.setShades(shades);
        getViewOrThrow().f(p -> notifyShades(shades, p));
    }


    private static void notifyProducts(List products, ConversionGuideView p) {
        p.showProducts(products);
    }

    private static void notifyShades(List shades, ConversionGuideView p) {
        p.showShades(shades);
    }

    private static void notifyBrands(List brands, ConversionGuideView p) {
        p.showBrands(brands);
    }

    private void showConversion(Shade s) {
        // A shade with null conversions ends the action with no message at all.
        if (s.getConversions() != null) {
            fillSuggestion(s);
            // The search is logged before the results are computed, so it is recorded even when no
            // results come back.
            trackSearch(selectedSuggestion);
            ConversionResults conversionResults = conversionEngine
                    .getConversionsForCounterpart(s,
                            selectedSuggestion.toString());
            if (conversionResults == null) {
                getViewOrThrow().e().showNoResults();
            } else {
                getViewOrThrow().e().showConversionResult(conversionResults);
            }
        }
    }

    private boolean lineHasShade(Line line) {
        return e_2.j(line.getShades())
                .d(this::shadeMatchesSelection)
                .e()
                .h();
    }

    private boolean shadeMatchesSelection(Shade shade) {
        // Shades are matched by id against the current selection.
        return shade.getId().equals(selection.e().getId());
    }

    public void bindView(ConversionGuideView v) {
        super.attachView(v);
    }

    void clearState() {
        viewState.clear();
    }

    void selectBrand(
            String id,
            String displayValue,
            int position) {
        viewState.setBrandPosition(position);
        selectedSuggestion.setBrand(displayValue);
        // Products are fetched directly in this call. The stored position counts the hint row.
        List products = dataSource.getProducts(id);
        viewState.setProducts(products);
        getViewOrThrow().f(p -> notifyProducts(products, p));
    }

    void selectProduct(String id,
                       String displayValue,
                       int position) {
        viewState.setProductPosition(position);
        selectedSuggestion.setProduct(displayValue);
        addSubscription(dataSource.getLines(id)
                .subscribeOn(Schedulers.io())
                .map(this::collectShades)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShadesLoaded));
    }

    void loadInitialState() {
        List brands = dataSource.getConversionBrands2();
        viewState.setBrands(brands);

        // Null or no brands shows the import message, and the fragment then navigates back.
        if (brands == null || brands.size() == 0) {
            getViewOrThrow().f(ConversionGuideView::showImportMessage);
        } else {
            getViewOrThrow().f(p -> notifyBrands(brands, p));
        }
    }

    void onQueryChanged(String query) {
        lastQuery = query;
        Observable<String> q = Observable
                .just(query);
        // When the previous query came less than 300 ms ago, this query goes through filterQuery.
        // There it passes only if no newer query has arrived since.
        if (System.currentTimeMillis() - lastQueryTime < debounceMillis) {
            q = q.delay(debounceMillis,
                            TimeUnit.MILLISECONDS,
                            Schedulers.io())
                    .flatMap(this::filterQuery);
        }

        addSubscription(q.filter(ConversionGuidePresenter::isNotBlank)
                .flatMap(this::searchSuggestions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSuggestions, getErrorHandler()));
        // Set after the check so the gap is measured from the previous query.
        lastQueryTime = System.currentTimeMillis();
    }

    private static boolean isNotBlank(String query) throws Exception {
        return !TextUtils.isEmpty(query);
    }

    // Drops a delayed query when a newer one has arrived meanwhile.
    private ObservableSource<String> filterQuery(String q) throws Exception {
        if (q.equals(lastQuery)) {
            return Observable.just(q);
        } else {
            return Observable.empty();
        }
    }

    private static void notifySuggestions(List results, ConversionGuideView p) {
        p.showSuggestions(results);
    }

    private void showSuggestions(List suggestions) throws Exception {
        LogUtils.log("Show suggestions");
        getViewOrThrow().f(p -> notifySuggestions(suggestions, p));
    }

    private ObservableSource<List<SuggestionItem>> searchSuggestions(String query) throws Exception {
        return Observable.create((ObservableEmitter<List<SuggestionItem>> emitter) -> {
            LogUtils.log("Start analyze " + query);
            // The analyzer is built once, from the brands stored at the first search. Brands
            // loaded later are not seen by it.
            if (analyzer == null) {
                analyzer = new QueryAnalyzer(viewState.getBrands());
            }
            emitter.onNext(analyzer.analyze(query, Integer.MAX_VALUE));
            LogUtils.log("Finish analyze " + query);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    void selectShade(String id, int position) {
        viewState.setShadePosition(position);
        // Replaces any selection made through a suggestion. findMatches uses whichever pick came
        // last. The pick starts a fresh suggestion, whose line fillSuggestion takes from this shade.
        selection = d_2.j(dataSource.getShade(id));
        selectedSuggestion.setType(null);
    }

    void selectSuggestion(SuggestionItem object) {
        selection = d_2.j(dataSource.getShade(object.getShadeId()));
        // The suggestion object itself is kept, so fillSuggestion keeps its type and only sets the
        // shade.
        selectedSuggestion = object;
    }

    void findMatches() {
        selection.f(this::showConversion);
    }

    void renderView() {
        getViewOrThrow().f(this::renderState);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    private void trackSearch(SuggestionItem suggestionItem) {
        Bundle bundle = new Bundle();
        // Brand, product and shade are joined as in "A,B, 7/0". The second separator has a space
        // and the first does not.
        bundle.putString("search", suggestionItem.getBrand() +
                "," + suggestionItem.getProduct() + ", " + suggestionItem.getShade());
        tracker.logEvent(AnalyticsEvent.SEARCH_GENERATED_BY.withBundle(bundle));
    }
}
