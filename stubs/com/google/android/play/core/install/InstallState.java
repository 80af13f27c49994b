/*
 * Stand-in for Play Core's install state of an in-app update (the app-store service can't run
 * here; see AppUpdateManager beside it). installStatus() is the install status: 1 pending, 2 downloading,
 * 11 downloaded, 4 installed.
 */
package com.google.android.play.core.install;

/**
 * Play Core's InstallState is abstract, and its codes live in InstallStatus.
 */
public class InstallState {
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    public static final int INSTALLED = 4;
    public static final int DOWNLOADED = 11;

    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
