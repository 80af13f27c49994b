package com.alvania.koleston.ui.conversion_guide;

import app.usecase.GetOurConversionsForCounterpartShadeUseCase;

import app.analytics.AnalyticsManager;

import qb.a_2;

import app.repository2.KolestonRepository;

/**
 * Provider-backed factory for ConversionGuidePresenter.
 */
public final class ConversionGuidePresenter_Factory implements a_2 {
  private final a_2<KolestonRepository> dataSourceProvider;

  private final a_2<AnalyticsManager> trackerProvider;

  private final a_2<GetOurConversionsForCounterpartShadeUseCase> engineProvider;

  public ConversionGuidePresenter_Factory(
      a_2<KolestonRepository> dataSourceProvider,
      a_2<AnalyticsManager> trackerProvider,
      a_2<GetOurConversionsForCounterpartShadeUseCase> engineProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.trackerProvider = trackerProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public ConversionGuidePresenter get() {
    return newInstance(
        dataSourceProvider.get(), trackerProvider.get(), engineProvider.get());
  }

  public static ConversionGuidePresenter_Factory create(
      a_2<KolestonRepository> dataSourceProvider,
      a_2<AnalyticsManager> trackerProvider,
      a_2<GetOurConversionsForCounterpartShadeUseCase> engineProvider) {
    return new ConversionGuidePresenter_Factory(
        dataSourceProvider, trackerProvider, engineProvider);
  }

  /**
   * Builds the presenter without the providers, given the three dependencies directly.
   */
  public static ConversionGuidePresenter newInstance(
      KolestonRepository dataSource,
      AnalyticsManager tracker,
      GetOurConversionsForCounterpartShadeUseCase conversionEngine) {
    return new ConversionGuidePresenter(dataSource, tracker, conversionEngine);
  }
}
