/*
 * Stand-in for Play Core's in-app update service, an app-store service that can't run here. It
 * answers that no update is available. Only a test's own call makes one available
 * (makeUpdateAvailable) and moves a started update through its install states (moveTo with
 * InstallState.PENDING, DOWNLOADING, DOWNLOADED); each state reaches the registered listeners.
 * There is one instance per application.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateManager {
    private static final Map<Context, AppUpdateManager> managers = new WeakHashMap<>();

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private boolean updateAvailable;
    private boolean started;
    private int installStatus;

    private AppUpdateManager() {
    }

    /**
     * Play Core's AppUpdateManager is an interface obtained from AppUpdateManagerFactory.create,
     * but here the class itself hands out one instance per application context.
     */
    public static synchronized AppUpdateManager create(Context context) {
        Context application = context.getApplicationContext();
        AppUpdateManager manager = managers.get(application);
        if (manager == null) {
            manager = new AppUpdateManager();
            managers.put(application, manager);
        }
        return manager;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Starts the download of an available update; false when there is none.
     */
    public boolean startUpdate() {
        started = updateAvailable;
        return started;
    }

    /**
     * Installs a downloaded update; does nothing before that.
     */
    public void completeUpdate() {
        // Play Core's completeUpdate returns a Task and restarts the app to install, but here
        // INSTALLED goes straight to the listeners.
        if (started && installStatus == InstallState.DOWNLOADED) {
            updateAvailable = false;
            started = false;
            moveState(InstallState.INSTALLED);
        }
    }

    /**
     * Test control: an update becomes available.
     */
    public void makeUpdateAvailable() {
        updateAvailable = true;
    }

    /**
     * Test control: the started update reaches the given install status.
     */
    public void moveTo(int installStatus) {
        if (!started) {
            throw new IllegalStateException("No update has been started");
        }
        moveState(installStatus);
    }

    private void moveState(int installStatus) {
        this.installStatus = installStatus;
        InstallState state = new InstallState(installStatus);
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
