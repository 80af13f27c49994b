/*
 * Tests the full-size image download end to end. The repository is built by hand over Realm, asset
 * storage and a local BackendServer. WorkManager is initialized with a factory that gives the
 * worker that repository and image cache. The test seeds the cache with the bundled images and the
 * server's media changes, then schedules the download through the repository. It polls WorkManager
 * by the worker's tag until the work finishes, then checks that nothing is pending, progress is
 * 100 and every cached row points at a nonempty file.
 */
package com.alvania.koleston.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.conversions.db.RealmConversionRepository;
import app.repository.RealmBrandRepository;
import app.repository.KolestonRepository;
import app.shade.AppPreferences;
import app.shade.AssetImageStorage;
import app.shade.ImageCache;
import app.shade.RealmImageCache;
import app.shade.ShadeSettings;
import app.util.LocalImageSource;
import backend.BackendServer;
import com.alvania.koleston.R;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;
import com.google.gson.Gson;
import download.ViewModelFactory;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import notifications.NotificationHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import workers.WorkerFactory;

/**
 * The full-size image download, scheduled by the repository and run by WorkManager with the app's
 * worker factory (workers.WorkerFactory over download.ViewModelFactory, joined as the app's
 * component joins them).
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (WorkManager and its trackers are process-wide once started by an earlier test).
@Config(application = Application.class, instrumentedPackages = "androidx.work")
public class DownloadFullImageWorkerTest {
  private BackendServer server;
  private KolestonRepository repository;
  /**
   * One instance, handed to both the repository and the worker factory and read by the assertions.
   */
  private ImageCache imageCache;
  private Context context;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    // A validated network: the work's CONNECTED constraint waits for one.
    ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    // Attaches the capabilities to the active network that the shadow ConnectivityManager reports.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
    // A Realm file of its own, named worker-test, set as the default before the repositories below
    // open their instances.
    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("worker-test").build());
    Gson gson = new Gson();
    imageCache = new RealmImageCache();
    // The repository that schedules the work and that the worker factory also hands to the worker.
    repository = new KolestonRepository(context, new NotificationHelper(context, gson, new LocalImageSource(gson)),
        new AppPreferences(context), imageCache, new RealmBrandRepository(Realm.getDefaultInstance()),
        new AssetImageStorage(context), new RealmConversionRepository(Realm.getDefaultInstance(), context.getResources()),
        new ShadeSettings());
    // Must run before any WorkManager.getInstance call, and initializing twice in one process
    // throws. The map ties DownloadFullImageWorker's class to a ViewModelFactory, so the worker is
    // built with this repository and image cache.
    WorkManager.initialize(context, new Configuration.Builder()
        .setWorkerFactory(new WorkerFactory(Collections.singletonMap(DownloadFullImageWorker.class,
            new ViewModelFactory(repository, imageCache))))
        .build());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Polls up to 200 times with 50 ms sleeps, about 10 s, idling the main looper before each read.
   * It returns the state of the first work tagged DownloadFullImageWorker.TAG once that state is
   * SUCCEEDED, FAILED or CANCELLED. On a timeout it returns null, which fails the SUCCEEDED
   * assertion.
   */
  private WorkInfo.State runScheduledWork() throws Exception {
    for (int i = 0; i < 200; i++) {
      ShadowLooper.idleMainLooper();
      List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(DownloadFullImageWorker.TAG).get();
      if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
        return infos.get(0).getState();
      }
      Thread.sleep(50);
    }
    return null;
  }

  @Test
  public void scheduledDownloadStoresEachPendingFullSizeImageAsAFileAndProgressReaches100() throws Exception {
    // The media list gives rows whose full-size images the bundled assets don't hold.
    // The bundled images are recorded with their files; the server's media changes, cached as the
    // splash screen caches them, bring an image with no full-size file yet.
    assertTrue(repository.syncImages(repository.loadAllImages().blockingFirst()).blockingFirst());
    repository.fetchShadeImages().blockingFirst().forEach(repository::cacheShadeImage);
    // Both preconditions are checked first, so reaching 0 pending and 100 progress afterwards can
    // only come from the scheduled work.
    int pending = imageCache.countPendingImages();
    assertTrue(pending > 0);
    assertTrue(repository.getProgress() < 100);

    // Only enqueues the work; runScheduledWork then waits for it to finish.
    repository.scheduleImageDownload();
    assertEquals(WorkInfo.State.SUCCEEDED, runScheduledWork());

    assertEquals(0, imageCache.countPendingImages());
    assertEquals(100, repository.getProgress());
    // Every cached row, the bundled ones included, must point at an existing nonempty file.
    List<CachedShadeImagePathData> rows = Realm.getDefaultInstance().where(CachedShadeImagePathData.class).findAll();
    for (CachedShadeImagePathData row : rows) {
      // A row with no path makes new File throw, which also fails the test.
      File file = new File(row.getFullSizeImageLocalPath());
      assertTrue(file.isFile());
      assertTrue(file.length() > 0);
    }
  }
}
