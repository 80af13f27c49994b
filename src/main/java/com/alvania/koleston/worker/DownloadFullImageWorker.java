/*
 * Background job that downloads full-size images for every entry listed by the image cache. It
 * records each file's local path on its shade image and stores that image through the repository.
 * createWork builds one reactive chain: read the list, fetch each image, update and cache it, log
 * it, then collect everything and report success. Any error is logged and ends the chain, so the
 * job does not report success.
 */
package com.alvania.koleston.worker;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import app.shade.ImageCache;

import app.repository.KolestonRepository;

import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.data.model.realm.CachedImage;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;

import java.util.List;

import logging.AppLog;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.annimon.stream.Optional;

public class DownloadFullImageWorker extends RxWorker {

    public static String TAG = DownloadFullImageWorker.class.getSimpleName();
    /**
     * Used both to fetch each image and to store the updated shade image.
     */
    private KolestonRepository imageRepository;
    private ImageCache   localImageSource;

    public DownloadFullImageWorker(Context appContext, WorkerParameters workerParams,
                                   KolestonRepository imageRepository, ImageCache localImageSource) {
        super(appContext, workerParams);
        this.imageRepository = imageRepository;
        this.localImageSource = localImageSource;
    }

    /**
     * Receives all images collected by toList, so the logged count is the number of images that
     * finished.
     */
    private static Result logResult(List<ShadeImage> data) throws Exception {
        AppLog.log("Loading full images completed, downloaded %s images", data.size());
        return Result.success();
    }

    /**
     * Changes the given image in place and returns it, and an empty result sets the full-size
     * local path to null.
     */
    private static ShadeImage applyCachedPath(ShadeImage shadeImage, Optional<CachedImage> cached) throws Exception {
        shadeImage.setFullSizeImageLocalPath(cached.map(CachedImage::getFilePath).orElse(null));
        return shadeImage;
    }

    private static void logError(Throwable throwable) throws Exception {
        AppLog.log("Error during image loading full image: %s", throwable.toString());
    }

    private static void logLoaded(ShadeImage si) throws Exception {
        AppLog.log("LOADED \nFull image: %s \n thumb: %s", si.getFullSizeImageLocalPath(), si.getThumbImageLocalPath());
    }

    @Override
    public Single<Result> createWork() {
        // flatMap merges the fetches, so if they run asynchronously images can finish out of
        // order. toList waits for all of them, and an empty list still succeeds with a count of 0.
        return Observable.fromCallable(this::loadImages)
                .flatMap(Observable::fromIterable)
                .map(CachedShadeImagePathData::toShadeImage)
                .flatMap(this::loadFullImage)
                .doOnNext(imageRepository::cacheShadeImage)
                .doOnNext(DownloadFullImageWorker::logLoaded)
                .doOnError(DownloadFullImageWorker::logError)
                .toList()
                .map(DownloadFullImageWorker::logResult);
    }

    private List<CachedShadeImagePathData> loadImages() throws Exception {
        return localImageSource.getFullSizeImagePaths();
    }

    private Observable<ShadeImage> loadFullImage(ShadeImage image) throws Exception {
        return imageRepository.fetchImages(image.getFullSizeImage(), ShadeImage.toFullSizeName(image.getFullSizeImage()), true)
                .map(cached -> applyCachedPath(image, cached));
    }
}
