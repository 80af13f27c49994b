/*
 * Application-level Dagger component built from an ApplicationModule. initialize wires a provider
 * graph in which the preferences, shade settings, API client, subject holder and analytics manager
 * are memoized with DoubleCheck. The analytics manager sits on a repository provider assembled
 * from context, notification helper, image cache, Realm-backed brand and conversion repositories
 * and asset image storage. The getters and injection methods mix two paths: analytics, preferences
 * and shade settings come from the memoized providers. The repository and the use cases are
 * assembled on each call by calling module methods directly through the private create helpers.
 */
package app.injection;

import app.analytics.AnalyticsManager;
import analytics.ApiClient;

import android.content.Context;
import android.content.res.Resources;

import androidx.work.ListenableWorker;

import app.conversions.db.ConversionRepository;
import app.repository.BrandRepository;
import app.shade.AppPreferences;
import app.shade.AppPreferencesFactory;
import app.shade.AssetImageStorage;
import app.shade.ImageCache;
import app.shade.ShadeSettings;
import app.repository.KolestonRepository;
import app.usecase.BuildConversionsOutputUseCase;
import app.usecase.GetOurConversionsForCounterpartShadeUseCase;
import app.usecase.ShadeLevelsFilterUseCase;
import app.util.LocalImageSource;
import app.util.SubjectHolder;
import app.util.SubjectHolderProvider;

import com.google.gson.Gson;
import com.alvania.koleston.other.KolestonFirebaseMessagingService;
import com.alvania.koleston.other.MessagingServiceMembersInjector;
import com.alvania.koleston.ui.notification_click_interceptor.NotificationInterceptorActivity;
import com.alvania.koleston.ui.notification_click_interceptor.NotificationInterceptorActivityInjector;
import com.alvania.koleston.ui.shade_charts.dialogs.AppMigrationDialog;
import com.alvania.koleston.worker.DownloadFullImageWorker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import download.ViewModelFactory;

import io.realm.Realm;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import migration.AppMigrationDialogInjector;

import modules.AnalyticsModule;
import modules.ApiClientModule;
import modules.ApplicationModule;
import modules.AssetImageStorageModule;
import modules.BrandRepositoryModule;
import modules.BuildConversionsModule;
import modules.ContextModule;
import modules.ConversionRepositoryModule;
import modules.CounterpartConversionsModule;
import modules.GsonModule;
import modules.ImageCacheModule;
import modules.LocalImageSourceModule;
import modules.RealmModule;
import modules.RepositoryModule;
import modules.ResourcesModule;
import modules.SettingsModule;
import modules.ShadeLevelsFilterModule;

import notifications.NotificationHelper;
import notifications.NotificationHelperFactory;

import workers.WorkerFactory;
import workers.WorkerProvider;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Used by the direct module calls in the getters and create helpers; initialize also receives
     * it to build the provider graph.
     */
    private final ApplicationModule applicationModule;

    /**
     * Set in initialize, where it depends on every provider assigned before it, so it comes last
     * there.
     */
    private Provider<AnalyticsManager> analyticsManagerProvider;

    private DaggerAppComponent(final ApplicationModule applicationModuleParam) {
        this.applicationModule = applicationModuleParam;

        initialize(applicationModuleParam);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @Override
    public KolestonRepository getUserRepository() {
        // Each call invokes the module method directly with freshly assembled arguments instead of
        // going through appRepositoryProvider. getDataStore, getAnalytics, the worker factory and
        // the messaging service injection therefore each trigger their own provideAppRepository
        // call. Only the preferences and shade settings arguments come from memoized providers.
        return RepositoryModule.provideAppRepository(
                applicationModule,
                ContextModule.provideContext(applicationModule),
                createNotificationHelper(),
                appPreferencesProvider.get(),
                ImageCacheModule.provideImageCache(applicationModule),
                createFeatureProvider(),
                shadeSettingsProvider.get(),
                createSyncRepository(),
                createChatRepository()
        );
    }

    @Override
    public WorkerFactory getViewModelFactory() {
        // Rebuilt on every call from a one-entry worker map.
        return new WorkerFactory(
                createWorkerFactoryMap()
        );
    }

    @Override
    public Context getContext() {
        return ContextModule.provideContext(applicationModule);
    }

    @Override
    public BuildConversionsOutputUseCase getDataStore() {
        // Built from a new getUserRepository call and the app resources.
        return BuildConversionsModule.provideBuildConversionsOutputUseCase(
                applicationModule,
                this.getUserRepository(),
                this.getResources()
        );
    }

    @Override
    public AnalyticsManager getSettings() {
        // Memoized: the first call builds the analytics manager from appRepositoryProvider, and
        // later calls return the same object.
        return analyticsManagerProvider.get();
    }

    @Override
    public AppPreferences getPreferences() {
        return appPreferencesProvider.get();
    }

    @Override
    public ShadeSettings getLocalCache() {
        return shadeSettingsProvider.get();
    }

    @Override
    public GetOurConversionsForCounterpartShadeUseCase getAnalytics() {
        // Returns the counterpart conversions use case, built on each call from a new
        // getUserRepository call.
        return CounterpartConversionsModule.provideCounterpartConversionsUseCase(
                applicationModule,
                getUserRepository()
        );
    }

    @Override
    public ShadeLevelsFilterUseCase getPreferencesStore() {
        // Returns the shade-level filter use case, assembled from the image cache, a brand
        // repository over the Realm database and the memoized shade settings.
        return ShadeLevelsFilterModule.provideShadeLevelsFilterUseCase(
                applicationModule,
                ImageCacheModule.provideImageCache(applicationModule),
                createFeatureProvider(),
                shadeSettingsProvider.get()
        );
    }

    @Override
    public void injectNotificationInterceptor(final NotificationInterceptorActivity notificationInterceptorActivity) {
        injectInterceptorMembers(notificationInterceptorActivity);
    }

    @Override
    public void inject(final KolestonFirebaseMessagingService kolestonFirebaseMessagingService) {
        injectMessagingMembers(kolestonFirebaseMessagingService);
    }

    @Override
    public void injectMigrationDialog(final AppMigrationDialog appMigrationDialog) {
        injectMigrationDialogMembers(appMigrationDialog);
    }

    @Override
    public void inject(final com.alvania.koleston.ui.shade_charts.migration_dialog.AppMigrationDialog appMigrationDialog) {
        // Same body as injectMigrationDialogMembers, but for the dialog type in the other package.
        AppMigrationDialogInjector.setAnalytics(appMigrationDialog, analyticsManagerProvider.get());
    }

    /**
     * Public beyond the AppComponent interface; resolves resources from the module's context on
     * every call.
     */
    public Resources getResources() {
        return ResourcesModule.provideResources(
                applicationModule,
                ContextModule.provideContext(applicationModule)
        );
    }

    private AppMigrationDialog injectMigrationDialogMembers(final AppMigrationDialog appMigrationDialog) {
        AppMigrationDialogInjector.setAnalytics(appMigrationDialog, analyticsManagerProvider.get());
        return appMigrationDialog;
    }

    private KolestonFirebaseMessagingService injectMessagingMembers(final KolestonFirebaseMessagingService kolestonFirebaseMessagingService) {
        MessagingServiceMembersInjector.inject(kolestonFirebaseMessagingService, getUserRepository());
        return kolestonFirebaseMessagingService;
    }

    private Map<Class<? extends ListenableWorker>, WorkerProvider> createWorkerFactoryMap() {
        // Only DownloadFullImageWorker is mapped. singletonMap returns an immutable map, so
        // supporting another worker type means building a different map here.
        return Collections.singletonMap(DownloadFullImageWorker.class, createViewModelFactory());
    }

    private ViewModelFactory createViewModelFactory() {
        // This ViewModelFactory is the WorkerProvider registered for the download worker, and it
        // receives its own repository from getUserRepository.
        return new ViewModelFactory(getUserRepository(), ImageCacheModule.provideImageCache(applicationModule));
    }

    private LocalImageSource createDataRepository() {
        return LocalImageSourceModule.provideLocalImageSource(applicationModule, GsonModule.provideGson(applicationModule));
    }

    private NotificationHelper createNotificationHelper() {
        // The notification helper needs context, Gson and the local image source, which is itself
        // built from Gson.
        return new NotificationHelper(ContextModule.provideContext(applicationModule), GsonModule.provideGson(applicationModule), createDataRepository());
    }

    private BrandRepository createFeatureProvider() {
        // The brand and conversion repositories each call provideRealmDatabase separately.
        return BrandRepositoryModule.provideBrandRepository(applicationModule, RealmModule.provideRealmDatabase(applicationModule));
    }

    private ConversionRepository createChatRepository() {
        return ConversionRepositoryModule.provideConversionRepository(applicationModule, RealmModule.provideRealmDatabase(applicationModule));
    }

    private AssetImageStorage createSyncRepository() {
        return AssetImageStorageModule.provideAssetImageStorage(applicationModule, ContextModule.provideContext(applicationModule));
    }

    private NotificationInterceptorActivity injectInterceptorMembers(final NotificationInterceptorActivity notificationInterceptorActivity) {
        NotificationInterceptorActivityInjector.setAnalytics(notificationInterceptorActivity, analyticsManagerProvider.get());
        return notificationInterceptorActivity;
    }

    private void initialize(final ApplicationModule applicationModuleParam) {
        // Order matters: every factory call receives the provider fields passed to it at that
        // moment, so each provider must be assigned before any line that takes it. contextProvider
        // comes first because preferences, API client, notification helper, asset storage and the
        // repository all depend on it.
        this.contextProvider = ContextModule.contextProvider(applicationModuleParam);
        this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(contextProvider));
        this.subjectHolderProvider = DoubleCheck.provider(SubjectHolderProvider.getInstance());
        this.shadeSettingsProvider = DoubleCheck.provider(SettingsModule.settingsProvider(applicationModuleParam));
        this.apiClientProvider = DoubleCheck.provider(ApiClientModule.apiClientProvider(applicationModuleParam, contextProvider));
        this.gsonProvider = GsonModule.gsonProvider(applicationModuleParam);
        this.localImageSourceProvider = LocalImageSourceModule.localImageSourceProvider(applicationModuleParam, gsonProvider);
        this.notificationHelperProvider = NotificationHelperFactory.create(contextProvider, gsonProvider, localImageSourceProvider);
        this.imageCacheProvider = ImageCacheModule.imageCacheProvider(applicationModuleParam);
        this.realmDatabaseProvider = RealmModule.realmDatabaseProvider(applicationModuleParam);
        this.brandRepositoryProvider = BrandRepositoryModule.brandRepositoryProvider(applicationModuleParam, realmDatabaseProvider);
        this.assetImageStorageProvider = AssetImageStorageModule.assetImageStorageProvider(applicationModuleParam, contextProvider);
        this.conversionRepositoryProvider = ConversionRepositoryModule.conversionRepositoryProvider(applicationModuleParam, realmDatabaseProvider);
        // Mirrors the arguments of getUserRepository but through providers. It is not memoized,
        // and here it feeds only the analytics provider.
        this.appRepositoryProvider = RepositoryModule.appRepositoryProvider(applicationModuleParam, contextProvider, notificationHelperProvider,
                appPreferencesProvider, imageCacheProvider, brandRepositoryProvider, shadeSettingsProvider, assetImageStorageProvider,
                conversionRepositoryProvider);
        // Memoized so getSettings and every analytics injection share one analytics manager.
        this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsModule.analyticsProvider(applicationModuleParam, appRepositoryProvider));
    }

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<Context> contextProvider;

    private Provider<SubjectHolder> subjectHolderProvider;

    private Provider<ShadeSettings> shadeSettingsProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<LocalImageSource> localImageSourceProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<ImageCache> imageCacheProvider;

    private Provider<Realm> realmDatabaseProvider;

    private Provider<BrandRepository> brandRepositoryProvider;

    private Provider<AssetImageStorage> assetImageStorageProvider;

    private Provider<ConversionRepository> conversionRepositoryProvider;

    private Provider<KolestonRepository> appRepositoryProvider;

    public static final class AppComponentBuilder {
        private ApplicationModule applicationModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder applicationModule(ApplicationModule applicationModule) {
            // A null argument fails here with NullPointerException.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public AppComponent build() {
            // build throws IllegalStateException if applicationModule was never supplied.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new DaggerAppComponent(applicationModule);
        }
    }
}
