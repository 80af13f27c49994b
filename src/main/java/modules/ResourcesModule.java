/*
 * Returns the given context's resources, so their configuration is that context's, not necessarily
 * the application's.
 */
package modules;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesModule {

    private ResourcesModule() {
    }

    public static Resources provideResources(ApplicationModule module, Context context) {
        return context.getResources();
    }
}
