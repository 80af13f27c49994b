/*
 * Builds the conversions-output use case from a repository and resources the caller already holds.
 * Unlike most modules here, it offers no Provider form.
 */
package modules;

import android.content.res.Resources;

import app.repository.KolestonRepository;
import app.usecase.BuildConversionsOutputUseCase;

public final class BuildConversionsModule {

    private BuildConversionsModule() {
    }

    public static BuildConversionsOutputUseCase provideBuildConversionsOutputUseCase(ApplicationModule module, KolestonRepository repository,
                                                                                     Resources resources) {
        return new BuildConversionsOutputUseCase(repository, resources);
    }
}
