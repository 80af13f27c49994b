/*
 * Builds ConversionGuidePresenter instances for dependency injection. Each get call draws a
 * repository, a tracker and a conversion use case from the three providers and constructs a new
 * presenter. Any sharing of presenters therefore depends on how this factory is used, not on the
 * factory itself. The static create method wraps given providers, and the static newInstance
 * method builds a presenter directly from ready dependencies.
 */
package com.alvania.koleston.ui.conversion_guide;

import app.usecase.GetOurConversionsForCounterpartShadeUseCase;

import app.analytics.AnalyticsManager;

import javax.inject.Provider;

import app.repository.KolestonRepository;

public final class ConversionGuidePresenter_Factory implements Provider {
  /**
   * The providers are stored untouched and are queried only when get is called.
   */
  private final Provider<KolestonRepository> dataSourceProvider;

  private final Provider<AnalyticsManager> trackerProvider;

  private final Provider<GetOurConversionsForCounterpartShadeUseCase> engineProvider;

  public ConversionGuidePresenter_Factory(
      Provider<KolestonRepository> dataSourceProvider,
      Provider<AnalyticsManager> trackerProvider,
      Provider<GetOurConversionsForCounterpartShadeUseCase> engineProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.trackerProvider = trackerProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public ConversionGuidePresenter get() {
    // Every call queries all three providers and returns a new presenter.
    return newInstance(
        dataSourceProvider.get(), trackerProvider.get(), engineProvider.get());
  }

  public static ConversionGuidePresenter_Factory create(
      Provider<KolestonRepository> dataSourceProvider,
      Provider<AnalyticsManager> trackerProvider,
      Provider<GetOurConversionsForCounterpartShadeUseCase> engineProvider) {
    return new ConversionGuidePresenter_Factory(
        dataSourceProvider, trackerProvider, engineProvider);
  }

  public static ConversionGuidePresenter newInstance(
      KolestonRepository dataSource,
      AnalyticsManager tracker,
      GetOurConversionsForCounterpartShadeUseCase conversionEngine) {
    return new ConversionGuidePresenter(dataSource, tracker, conversionEngine);
  }
}
