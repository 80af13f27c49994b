/*
 * Stand-in for Play Core's listener of install state changes (minified name; see
 * com.google.android.play.core.appupdate.AppUpdateManager). m is called with each new state.
 */
package z6;

import com.google.android.play.core.install.InstallState;

public interface b_2 {
    void m(InstallState state);
}
