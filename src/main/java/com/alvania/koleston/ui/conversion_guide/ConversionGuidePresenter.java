/*
 * Holds the conversion screen's state and logic between the fragment and the repository. Spinner
 * picks record positions and lists in a ConversionViewState and load the next level: products
 * synchronously, and the shades of a product's lines on an IO thread, delivered on the main
 * thread. Search text passes a simple debounce and a QueryAnalyzer built lazily from the stored
 * brands, which yields suggestions off the main thread. A shade pick or a suggestion sets the
 * selection. findMatches then turns the selection into ConversionResults through the use case,
 * logs an analytics event and reports to the attached view.
 */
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



import app.repository.KolestonRepository;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConversionGuidePresenter extends MvpPresenter<ConversionGuideView> {
    /**
     * Queries arriving less than 300 ms after the previous one are delayed by 300 ms and kept only
     * if they are still the latest.
     */
    private final long debounceMillis = 300;
    /**
     * Outlives view detachment and is replayed by renderView. clearState empties it.
     */
    private ConversionViewState viewState;
    /**
     * Empty until a shade or suggestion is picked. findMatches does nothing while it is empty.
     */
    private Optional<Shade> selection = Optional.empty();
    private long lastQueryTime;
    private String lastQuery;
    /**
     * Built on the first search from the brands stored at that moment, and never rebuilt
     * afterwards.
     */
    private QueryAnalyzer analyzer;
    private final KolestonRepository dataSource;
    private final AnalyticsManager tracker;
    /**
     * Collects the brand, product and shade labels and the line name. These feed the analytics
     * bundle and the text passed to the conversion engine. selectSuggestion replaces the whole
     * object.
     */
    private SuggestionItem selectedSuggestion;
    private GetOurConversionsForCounterpartShadeUseCase conversionEngine;
    /**
     * The lines of the last product whose shades were loaded. They are used to find which line
     * contains the selected shade.
     */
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
        // A type already set, such as one that came with a suggestion, is kept. After a spinner
        // pick, selectShade has nulled the type, so the line lookup runs. An empty string is used
        // when no line holds the shade.
        if (selectedSuggestion.getType() == null || selectedSuggestion.getType().isEmpty()) {
            Optional<Line> line = findMatchingLines();
            selectedSuggestion.setType(line.map(Line::getDisplayName).orElse(""));
        }
        selectedSuggestion.setShade(shade.getName());
    }

    private Optional<Line> findMatchingLines() {
        // Null lines count as empty, so no line is found.
        return Stream.of(Optional.ofNullable(lines).orElse(new ArrayList<>()))
                .filter(this::lineHasShade)
                .findFirst();
    }

    private void renderState(ConversionGuideView v) {
        v.renderViewState(viewState);
    }

    private List collectShades(List<Line> i) throws Exception {
        // Runs on the IO thread. Storing the lines is a side effect the later line lookup depends
        // on.
        lines = i;
        return Stream.of(i)
                .flatMap(ConversionGuidePresenter::toShadeStream)
                .toList();
    }

    private static Stream toShadeStream(Line l) {
        return Stream.of(l.getShades());
    }

    private void onShadesLoaded(List shades) throws Exception {
        // The shade list is saved in the view state before the view is told, so a later replay
        // shows the same list.
        viewState.setShades(shades);
        getViewOrThrow().ifPresent(p -> notifyShades(shades, p));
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
        // A shade with null conversions ends the search quietly, with no message and no tracking.
        if (s.getConversions() != null) {
            fillSuggestion(s);
            trackSearch(selectedSuggestion);
            ConversionResults conversionResults = conversionEngine
                    .getConversionsForCounterpart(s,
                            selectedSuggestion.toString());
            // A null result is shown as a no-results message rather than as an empty result
            // screen.
            if (conversionResults == null) {
                getViewOrThrow().get().showNoResults();
            } else {
                getViewOrThrow().get().showConversionResult(conversionResults);
            }
        }
    }

    private boolean lineHasShade(Line line) {
        return Stream.of(line.getShades())
                .filter(this::shadeMatchesSelection)
                .findFirst()
                .isPresent();
    }

    private boolean shadeMatchesSelection(Shade shade) {
        // Calls get on the selection without a check. It is reached only through findMatches,
        // which runs only when a selection is present.
        return shade.getId().equals(selection.get().getId());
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
        // The position is stored before loading, so a replay can reselect the same row.
        viewState.setBrandPosition(position);
        selectedSuggestion.setBrand(displayValue);
        // Products are fetched synchronously on the caller's thread.
        List products = dataSource.getProducts(id);
        viewState.setProducts(products);
        getViewOrThrow().ifPresent(p -> notifyProducts(products, p));
    }

    void selectProduct(String id,
                       String displayValue,
                       int position) {
        viewState.setProductPosition(position);
        selectedSuggestion.setProduct(displayValue);
        // The lines are fetched and flattened on an IO thread. onShadesLoaded then runs on the
        // main thread with the shades.
        addSubscription(dataSource.getLines(id)
                .subscribeOn(Schedulers.io())
                .map(this::collectShades)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShadesLoaded));
    }

    void loadInitialState() {
        List brands = dataSource.getConversionGuideBrands();
        // The brand list is stored even when empty. Null or empty triggers the import message
        // instead of filling the spinner.
        viewState.setBrands(brands);

        if (brands == null || brands.size() == 0) {
            getViewOrThrow().ifPresent(ConversionGuideView::showImportMessage);
        } else {
            getViewOrThrow().ifPresent(p -> notifyBrands(brands, p));
        }
    }

    void onQueryChanged(String query) {
        lastQuery = query;
        Observable<String> q = Observable
                .just(query);
        // Example: "a" at t=0 passes straight through. "ab" at t=100 is delayed to t=400, and
        // "abc" at t=200 to t=500. At t=400 lastQuery is "abc", so "ab" is dropped, and "abc" is
        // kept at t=500.
        if (System.currentTimeMillis() - lastQueryTime < debounceMillis) {
            q = q.delay(debounceMillis,
                            TimeUnit.MILLISECONDS,
                            Schedulers.io())
                    .flatMap(this::filterQuery);
        }

        // Blank text is filtered out, so clearing the field starts no search.
        addSubscription(q.filter(ConversionGuidePresenter::isNotBlank)
                .flatMap(this::searchSuggestions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSuggestions, getErrorHandler()));
        // The time is taken after subscribing, so the gap is measured between successive calls.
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
        getViewOrThrow().ifPresent(p -> notifySuggestions(suggestions, p));
    }

    private ObservableSource<List<SuggestionItem>> searchSuggestions(String query) throws Exception {
        // The analysis runs on the IO thread and emits a single list before completing.
        return Observable.create((ObservableEmitter<List<SuggestionItem>> emitter) -> {
            LogUtils.log("Start analyze " + query);
            if (analyzer == null) {
                analyzer = new QueryAnalyzer(viewState.getBrands());
            }
            emitter.onNext(analyzer.analyze(query, Integer.MAX_VALUE));
            LogUtils.log("Finish analyze " + query);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    void selectShade(String id, int position) {
        // Only the row position is recorded for replay. The conversion itself waits for
        // findMatches.
        viewState.setShadePosition(position);
        // Replaces any selection made through a suggestion. findMatches uses whichever pick came
        // last. The pick starts a fresh suggestion, whose line fillSuggestion takes from this shade.
        selection = Optional.of(dataSource.getShade(id));
        selectedSuggestion.setType(null);
    }

    void selectSuggestion(SuggestionItem object) {
        // The shade is looked up by the suggestion's shade id. The suggestion object then supplies
        // the labels and line type for tracking.
        selection = Optional.of(dataSource.getShade(object.getShadeId()));
        selectedSuggestion = object;
    }

    void findMatches() {
        // Does nothing when nothing has been picked.
        selection.ifPresent(this::showConversion);
    }

    void renderView() {
        // Replays the stored view state to the attached view, if one is attached.
        getViewOrThrow().ifPresent(this::renderState);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    private void trackSearch(SuggestionItem suggestionItem) {
        Bundle bundle = new Bundle();
        // Brand, product and shade are joined as brand "," product ", " shade. For example, A, B
        // and C give "A,B, C".
        bundle.putString("search", suggestionItem.getBrand() +
                "," + suggestionItem.getProduct() + ", " + suggestionItem.getShade());
        tracker.logEvent(AnalyticsEvent.SEARCH_GENERATED_BY.withBundle(bundle));
    }
}
