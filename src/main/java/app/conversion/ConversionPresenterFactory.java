/*
 * Supplies ConversionPresenter instances for injection. get pulls a converter from the use-case
 * provider on every call and passes it to create, so each get returns a new presenter.
 */
package app.conversion;

import app.usecase.BuildConversionsOutputUseCase;

import javax.inject.Provider;

public final class ConversionPresenterFactory implements Provider<ConversionPresenter> {

  private final Provider<BuildConversionsOutputUseCase> converterProvider;

  public ConversionPresenterFactory(Provider<BuildConversionsOutputUseCase> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public ConversionPresenter get() {
    return create(converterProvider.get());
  }

  public static ConversionPresenter create(
      BuildConversionsOutputUseCase converter) {
    return new ConversionPresenter(converter);
  }
}
