/*
 * Builds GetOurConversionsForCounterpartShadeUseCase from a repository the caller passes, a new
 * instance per call; no Provider form is offered.
 */
package modules;

import app.repository.KolestonRepository;
import app.usecase.GetOurConversionsForCounterpartShadeUseCase;

public final class CounterpartConversionsModule {

    private CounterpartConversionsModule() {
    }

    public static GetOurConversionsForCounterpartShadeUseCase provideCounterpartConversionsUseCase(ApplicationModule module,
                                                                                                   KolestonRepository repository) {
        return new GetOurConversionsForCounterpartShadeUseCase(repository);
    }
}
