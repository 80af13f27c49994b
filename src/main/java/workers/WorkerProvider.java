/*
 * Single-method interface that WorkerFactory calls with WorkManager's context and parameters, one
 * provider per worker class.
 */
package workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one kind of worker for WorkerFactory.
 */
public interface WorkerProvider {
    ListenableWorker create(Context appContext, WorkerParameters workerParameters);
}
