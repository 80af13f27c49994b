/*
 * Runs the splash start-up as two chained RxJava flows on the IO scheduler, with results and
 * errors delivered on the main thread. The download chain reports progress as each step finishes,
 * and its completion starts the processing flow, whose completion picks the next screen. The
 * first-run preference decides which of two optional steps does any work. Both flows are
 * registered through addSubscription.
 */
package screens;

import java.util.List;
import java.util.concurrent.Callable;

import app.analytics.AnalyticsManager;
import app.mvp.MvpPresenter;
import app.repository.KolestonRepository;
import app.shade.AppPreferences;
import app.util.ProgressCounter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher's start-up: downloads the data the app works from, reporting each finished download
 * as a percentage, then processes the bundled images, then sends the user to the menu when the
 * setup is stored, or to the welcome screen.
 */
public class SplashPresenter extends MvpPresenter<SplashView> {
    private final KolestonRepository repository;
    private final AnalyticsManager analytics;
    private final AppPreferences preferences;

    public SplashPresenter(KolestonRepository repository, AnalyticsManager analytics, AppPreferences preferences) {
        this.repository = repository;
        this.analytics = analytics;
        this.preferences = preferences;
    }

    /**
     * Countries, conversion rules, videos and the media changes, one after another on the IO
     * scheduler. The first error stops the start-up and reaches the screen.
     */
    public void loadData() {
        getViewOrThrow().ifPresent(SplashView::showDownloading);
        // Sized for the four steps below. Each step emits exactly one item, so the counter is
        // incremented four times, once per finished step.
        ProgressCounter counter = new ProgressCounter(4);
        // concat subscribes to each step only after the previous one completes, so the steps never
        // overlap. Completion of all four starts processData.
        addSubscription(Observable.concat(
                step(repository::loadCountries),
                step(repository::updateConversionRules),
                step(repository::getShadeVideos),
                step(this::fetchMediaChanges))
                .map(done -> nextPercent(counter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProgress, getErrorHandler(), this::processData));
    }

    /**
     * The bundled images are copied and matched to the media list once, on the first run; later
     * runs only take the media changes. The full-size images are downloaded in the background.
     */
    private void processData() {
        getViewOrThrow().ifPresent(SplashView::showDataProcessing);
        // step emits one item whatever the import does, so scheduleImageDownload runs once even
        // when the import is skipped, and route follows it. An error skips both.
        addSubscription(step(this::importBundledImages)
                .doOnNext(done -> repository.scheduleImageDownload())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> route(), getErrorHandler()));
    }

    /**
     * step defers this call to subscription time on the IO thread, so the first-run flag is read
     * then and not when the chain is built.
     */
    private ObservableSource<?> importBundledImages() {
        if (preferences.hasAlreadyInitialized()) {
            return Observable.empty();
        }
        return repository.loadAllImages().flatMap(repository::syncImages);
    }

    private ObservableSource<?> fetchMediaChanges() {
        // This is the mirror of importBundledImages. On the first run the empty source still
        // counts as one finished step, so progress still reaches its last value.
        if (!preferences.hasAlreadyInitialized()) {
            return Observable.empty();
        }
        return repository.fetchShadeImages().doOnNext(images -> images.forEach(repository::cacheShadeImage));
    }

    private void route() {
        List<String> shades = repository.getCountryCodes();
        // A null or empty code list counts as not set up, as does a missing country or language
        // id.
        boolean setUp = preferences.getCountryId().isPresent() && preferences.getLanguageId().isPresent()
                && shades != null && !shades.isEmpty();
        getViewOrThrow().ifPresent(view -> {
            if (setUp) {
                view.navigateToMenu();
            } else {
                view.navigateToWelcome();
            }
        });
    }

    private void showProgress(int percentage) {
        getViewOrThrow().ifPresent(view -> view.updateProgress(percentage));
    }

    private static int nextPercent(ProgressCounter counter) {
        // The counter is incremented before it is read, so the first finished step already reports
        // one step's worth of progress.
        counter.increment();
        return counter.getPercent();
    }

    /**
     * One item when the flow is done, whatever it emits.
     */
    private static Observable<List<Object>> step(Callable<? extends ObservableSource<?>> flow) {
        // toList collects everything the flow emits and sends one list on completion. An empty
        // flow still gives one empty list, and an error passes through unchanged.
        return Observable.<Object>defer(flow).toList().toObservable();
    }
}
