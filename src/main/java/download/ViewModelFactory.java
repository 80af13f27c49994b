/*
 * Creates the full-image download worker whenever asked. Every instance gets the same repository
 * and image cache given at construction, while the context and parameters come from each create
 * call.
 */
package download;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.repository.KolestonRepository;
import app.shade.ImageCache;

import com.alvania.koleston.worker.DownloadFullImageWorker;

import workers.WorkerProvider;

/**
 * Builds DownloadFullImageWorker with the repository and image cache it was given.
 */
public class ViewModelFactory implements WorkerProvider {
    private final KolestonRepository repository;
    private final ImageCache imageCache;

    public ViewModelFactory(KolestonRepository repository, ImageCache imageCache) {
        this.repository = repository;
        this.imageCache = imageCache;
    }

    /**
     * Every call builds a new worker; nothing is cached between calls.
     */
    @Override
    public ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
        return new DownloadFullImageWorker(appContext, workerParameters, repository, imageCache);
    }
}
