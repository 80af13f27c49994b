/*
 * Activity-level Dagger component layered on an AppComponent. The builder takes the app component,
 * the constructor stores it, and initialize wires providers that read app-level objects through
 * its getters and feed presenter factories. createActivityComponent returns an injector whose
 * methods set presenters or other dependencies on each activity, and its createFragmentInjector
 * returns a nested injector that does the same for fragments. Presenters and the shade charts data
 * source sit in DoubleCheck providers on this outer object, so every injector created from one
 * instance shares them. Objects fetched directly from the app component are requested anew on each
 * injection.
 */
package app.injection;

import app.analytics.AnalyticsManager;

import android.content.Context;

import app.conversion.ConversionPresenter;
import app.conversion.ConversionPresenterFactory;
import app.repository.KolestonRepository;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterFactory;
import app.shade.AppPreferences;
import app.shade.ShadeSettings;
import app.shade.ShadePresenter;
import app.shade.ShadePresenterFactory;
import app.usecase.GetOurConversionsForCounterpartShadeUseCase;
import app.usecase.ShadeLevelsFilterUseCase;

import com.alvania.koleston.ui.conversion_guide.ConversionGuideFragment;
import com.alvania.koleston.ui.conversion_guide.ConversionGuideInjector;
import com.alvania.koleston.ui.conversion_guide.ConversionGuidePresenter;
import com.alvania.koleston.ui.conversion_guide.ConversionGuidePresenter_Factory;
import com.alvania.koleston.ui.conversion_result.ConversionResultFragment;
import com.alvania.koleston.ui.conversion_result.ConversionResultInjector;
import com.alvania.koleston.ui.filters.FiltersActivity;
import com.alvania.koleston.ui.filters.FiltersActivityInjector;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.menu.BottomMenuActivityInjector;
import com.alvania.koleston.ui.settings.SettingsMainActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivityInjector;
import com.alvania.koleston.ui.shade_charts.ShadeChartsBinder;
import com.alvania.koleston.ui.shade_charts.ShadeChartsFragment;
import com.alvania.koleston.ui.shade_level.ShadeLevelActivity;
import com.alvania.koleston.ui.shade_level.ShadeLevelInjector;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomActivity;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomInjector;
import com.alvania.koleston.ui.splash.SplashActivity;
import com.alvania.koleston.ui.splash.SplashPresenterBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import filters.FiltersPresenter;
import filters.FiltersPresenterFactory;

import javax.inject.Provider;

import modules.ActivityModule;
import modules.FragmentActivityScope;

import shadecharts.ShadeChartsDataSource;
import shadecharts.ShadeChartsDataSourceFactory;

import shadelevel.ShadeLevelPresenter;
import shadelevel.ShadeLevelPresenterFactory;

import screens.SplashPresenter;
import splash.SplashPresenterFactory;

public final class DaggerActivityComponent implements AppComponentFactory {
    /**
     * Kept for the inner injectors, which read some dependencies straight from the app component
     * rather than through the providers set in initialize.
     */
    private final AppComponent appComponent;

    private DaggerActivityComponent(final AppComponent appComponentParam) {
        this.appComponent = appComponentParam;

        // Must run in the constructor: every provider field starts null, and the injector methods
        // call get() on them.
        initialize(appComponentParam);
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    @Override
    public ActivityInjector createActivityComponent(final ActivityModule activityModule) {
        // A null module fails here with NullPointerException; the injector built below does not
        // keep the module.
        Preconditions.checkNotNull(activityModule);

        // Each call returns a new injector, but all of them read this component's provider fields.
        // Memoized presenters are therefore shared across every activity injected from this
        // component.
        return new ActivityInjectorImpl(activityModule);
    }

    /**
     * Non-static inner class, so its methods can reach the outer component's provider fields and
     * appComponent.
     */
    private final class ActivityInjectorImpl implements ActivityInjector {
        private ActivityInjectorImpl(final ActivityModule activityModuleParam) {
        }

        @Override
        public void inject(FiltersActivity filtersActivity) {
            injectFilters(filtersActivity);
        }

        @Override
        public void injectBottomMenu(BottomMenuActivity bottomMenuActivity) {
            injectBottomMenuMembers(bottomMenuActivity);
        }

        @Override
        public void inject(ShadeLevelActivity shadeLevelActivity) {
            injectShadeLevel(shadeLevelActivity);
        }

        @Override
        public void inject(ShadeZoomActivity shadeZoomActivity) {
            injectShadeZoom(shadeZoomActivity);
        }

        @Override
        public void injectSettings(SettingsMainActivity settingsMainActivity) {
            injectSettingsMembers(settingsMainActivity);
        }

        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplash(splashActivity);
        }

        @Override
        public FragmentInjector createFragmentInjector(FragmentActivityScope fragmentActivityScope) {
            Preconditions.checkNotNull(fragmentActivityScope);

            return new FragmentInjectorImpl(fragmentActivityScope);
        }

        private FiltersActivity injectFilters(final FiltersActivity filtersActivity) {
            // filtersPresenterProvider is DoubleCheck-wrapped, so every FiltersActivity receives
            // the same presenter object, built on the first call from context, shade settings and
            // analytics providers.
            FiltersActivityInjector.setPresenter(filtersActivity, filtersPresenterProvider.get());
            return filtersActivity;
        }

        private BottomMenuActivity injectBottomMenuMembers(final BottomMenuActivity bottomMenuActivity) {
            // All three values come straight from the app component. checkNotNullFromComponent
            // throws NullPointerException if a getter returns null, and setPresenter is given the
            // app preferences object.
            BottomMenuActivityInjector.setAnalytics(bottomMenuActivity, Preconditions.checkNotNullFromComponent(appComponent.getSettings()));
            BottomMenuActivityInjector.setRepository(bottomMenuActivity, Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
            BottomMenuActivityInjector.setPresenter(bottomMenuActivity, Preconditions.checkNotNullFromComponent(appComponent.getPreferences()));
            return bottomMenuActivity;
        }

        private ShadeLevelActivity injectShadeLevel(final ShadeLevelActivity shadeLevelActivity) {
            // Shared presenter built on first use from shade settings, the shade-level filter use
            // case and context.
            ShadeLevelInjector.injectPresenter(shadeLevelActivity, shadeLevelPresenterProvider.get());
            return shadeLevelActivity;
        }

        private ShadeZoomActivity injectShadeZoom(final ShadeZoomActivity shadeZoomActivity) {
            // Built on first use from the repository, shade settings, context and analytics
            // providers, then reused for later zoom screens.
            ShadeZoomInjector.injectPresenter(shadeZoomActivity, shadePresenterProvider.get());
            return shadeZoomActivity;
        }

        private SettingsMainActivity injectSettingsMembers(final SettingsMainActivity settingsMainActivity) {
            // Memoized settings presenter, built from the repository and context providers.
            SettingsMainActivityInjector.setPresenter(settingsMainActivity, settingsPresenterProvider.get());
            return settingsMainActivity;
        }

        private SplashActivity injectSplash(final SplashActivity splashActivity) {
            // The splash presenter is created from the repository, analytics and preferences
            // providers on the first splash injection.
            SplashPresenterBinder.setPresenter(splashActivity, splashPresenterProvider.get());
            return splashActivity;
        }

        /**
         * Nested inside the activity injector so fragment injection uses the same outer providers.
         */
        private final class FragmentInjectorImpl implements FragmentInjector {
            private FragmentInjectorImpl(final FragmentActivityScope fragmentActivityScopeParam) {
            }

            @Override
            public void injectConversionGuideFragment(ConversionGuideFragment conversionGuideFragment) {
                injectConversionGuide(conversionGuideFragment);
            }

            @Override
            public void injectShadeChartsFragment(ShadeChartsFragment shadeChartsFragment) {
                injectShadeCharts(shadeChartsFragment);
            }

            @Override
            public void injectConversionResultFragment(ConversionResultFragment conversionResultFragment) {
                injectConversionResult(conversionResultFragment);
            }

            private ConversionGuideFragment injectConversionGuide(final ConversionGuideFragment conversionGuideFragment) {
                ConversionGuideInjector.injectPresenter(conversionGuideFragment, conversionGuidePresenterProvider.get());
                // The presenter comes from the memoized provider, while the tracker is the
                // analytics manager from the app component's getSettings.
                ConversionGuideInjector.injectTracker(conversionGuideFragment, Preconditions.checkNotNullFromComponent(appComponent.getSettings()));
                return conversionGuideFragment;
            }

            private ShadeChartsFragment injectShadeCharts(final ShadeChartsFragment shadeChartsFragment) {
                // As in the bottom menu injection, the presenter slot gets the app preferences
                // object; the data source is memoized on the outer component.
                ShadeChartsBinder.setPresenter(shadeChartsFragment, Preconditions.checkNotNullFromComponent(appComponent.getPreferences()));
                ShadeChartsBinder.setDataSource(shadeChartsFragment, shadeChartsDataSourceProvider.get());
                return shadeChartsFragment;
            }

            private ConversionResultFragment injectConversionResult(final ConversionResultFragment conversionResultFragment) {
                // Unlike the other screens, this presenter comes from a fresh
                // createConversionResultPresenter call on each injection rather than from a
                // memoized provider.
                ConversionResultInjector.injectPresenter(conversionResultFragment, createConversionResultPresenter());
                return conversionResultFragment;
            }

            private ConversionPresenter createConversionResultPresenter() {
                // getDataStore supplies the conversions output use case passed to the factory.
                return ConversionPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.getDataStore()));
            }
        }
    }

    /**
     * Order matters: each factory receives the provider fields as they stand at its create call.
     * The plain adapters over the app component must therefore be assigned before the
     * DoubleCheck-wrapped factories that take them, or a factory would be handed null.
     */
    private void initialize(final AppComponent appComponentParam) {
        this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
        this.settingsProvider = new SettingsProvider(appComponentParam);
        this.preferencesProvider = new PreferencesProvider(appComponentParam);
        // DoubleCheck.provider memoizes: the first get() builds the presenter, and later calls
        // return that same object.
        this.splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(userRepositoryProvider, settingsProvider, preferencesProvider));
        this.contextProvider = new ContextProvider(appComponentParam);
        this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(userRepositoryProvider, contextProvider));
        this.shadeSettingsProvider = new DataStoreProvider(appComponentParam);
        this.shadePresenterProvider = DoubleCheck.provider(ShadePresenterFactory.create(userRepositoryProvider, shadeSettingsProvider, contextProvider, settingsProvider));
        this.shadeLevelsFilterProvider = new ChatRepositoryProvider(appComponentParam);
        this.shadeLevelPresenterProvider = DoubleCheck.provider(ShadeLevelPresenterFactory.create(shadeSettingsProvider, shadeLevelsFilterProvider, contextProvider));
        this.filtersPresenterProvider = DoubleCheck.provider(FiltersPresenterFactory.create(contextProvider, shadeSettingsProvider, settingsProvider));
        // This adapter reads getAnalytics, which returns the counterpart conversions use case
        // needed by the conversion guide presenter.
        this.counterpartConversionsProvider = new AppComponentProviderBase(appComponentParam);
        this.conversionGuidePresenterProvider = DoubleCheck.provider(ConversionGuidePresenter_Factory.create(userRepositoryProvider, settingsProvider, counterpartConversionsProvider));
        this.shadeChartsDataSourceProvider = DoubleCheck.provider(ShadeChartsDataSourceFactory.create(userRepositoryProvider, shadeSettingsProvider));
    }

    /**
     * Provider fields are not final because initialize assigns them after the constructor has
     * stored appComponent.
     */
    private Provider<KolestonRepository> userRepositoryProvider;

    private Provider<AnalyticsManager> settingsProvider;

    private Provider<AppPreferences> preferencesProvider;

    private Provider<SplashPresenter> splashPresenterProvider;

    private Provider<Context> contextProvider;

    private Provider<SettingsPresenter> settingsPresenterProvider;

    private Provider<ShadeSettings> shadeSettingsProvider;

    private Provider<ShadePresenter> shadePresenterProvider;

    private Provider<ShadeLevelsFilterUseCase> shadeLevelsFilterProvider;

    private Provider<ShadeLevelPresenter> shadeLevelPresenterProvider;

    private Provider<FiltersPresenter> filtersPresenterProvider;

    private Provider<GetOurConversionsForCounterpartShadeUseCase> counterpartConversionsProvider;

    private Provider<ConversionGuidePresenter> conversionGuidePresenterProvider;

    private Provider<ShadeChartsDataSource> shadeChartsDataSourceProvider;

    /**
     * Each static adapter below turns one AppComponent getter into a Provider. It calls the getter
     * on every get() and throws NullPointerException when the getter returns null. This one serves
     * the shade-level filter use case through getPreferencesStore.
     */
    private static class ChatRepositoryProvider implements Provider<ShadeLevelsFilterUseCase> {
        private final AppComponent appComponent;

        ChatRepositoryProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShadeLevelsFilterUseCase get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPreferencesStore());
        }
    }

    /**
     * Repository adapter over getUserRepository.
     */
    private static class UserRepositoryProvider implements Provider<KolestonRepository> {
        private final AppComponent appComponent;

        UserRepositoryProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public KolestonRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
        }
    }

    /**
     * Analytics manager adapter over getSettings.
     */
    private static class SettingsProvider implements Provider<AnalyticsManager> {
        private final AppComponent appComponent;

        SettingsProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getSettings());
        }
    }

    /**
     * App preferences adapter over getPreferences.
     */
    private static class PreferencesProvider implements Provider<AppPreferences> {
        private final AppComponent appComponent;

        PreferencesProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
        }
    }

    /**
     * Context adapter over getContext.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getContext());
        }
    }

    /**
     * Shade settings adapter over getLocalCache.
     */
    private static class DataStoreProvider implements Provider<ShadeSettings> {
        private final AppComponent appComponent;

        DataStoreProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShadeSettings get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getLocalCache());
        }
    }

    /**
     * Counterpart conversions use case adapter over getAnalytics.
     */
    private static class AppComponentProviderBase implements Provider<GetOurConversionsForCounterpartShadeUseCase> {
        private final AppComponent appComponent;

        AppComponentProviderBase(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GetOurConversionsForCounterpartShadeUseCase get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
        }
    }

    /**
     * appComponent must be set before build. The setter rejects null with NullPointerException,
     * and build throws IllegalStateException if the setter was never called.
     */
    public static final class ActivityComponentBuilder {
        private AppComponent appComponent;

        private ActivityComponentBuilder() {
        }

        public ActivityComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Returns the component typed as its factory interface, so callers only see
         * createActivityComponent.
         */
        public AppComponentFactory build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerActivityComponent(appComponent);
        }
    }
}
