/*
 * Matches the class name that WorkManager asks for against the map's keys and hands creation to
 * the first matching provider.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Map;

/**
 * WorkManager's worker factory over a map from worker class to the provider that builds it. A
 * class the map doesn't hold gives null, so WorkManager builds it the default way.
 */
public class WorkerFactory extends androidx.work.WorkerFactory {
    private final Map<Class<? extends ListenableWorker>, WorkerProvider> providers;

    public WorkerFactory(Map<Class<? extends ListenableWorker>, WorkerProvider> providers) {
        this.providers = providers;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        for (Map.Entry<Class<? extends ListenableWorker>, WorkerProvider> entry : providers.entrySet()) {
            // The key is compared through Class.getName, the fully qualified binary name, so
            // workerClassName must be in that form. The map is scanned entry by entry on each
            // call.
            if (entry.getKey().getName().equals(workerClassName)) {
                return entry.getValue().create(appContext, workerParameters);
            }
        }
        return null;
    }
}
