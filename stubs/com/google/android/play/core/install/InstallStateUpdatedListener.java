/*
 * Stand-in for Play Core's listener of install state changes (see
 * com.google.android.play.core.appupdate.AppUpdateManager). onStateUpdate is called with each new state.
 */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
