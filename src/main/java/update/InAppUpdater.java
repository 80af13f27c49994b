/*
 * Collects install-state listeners in a list and passes them to a freshly created AppUpdateManager
 * whenever an update is started. Every method creates its own manager, so the availability check,
 * the start and the completion share nothing but the listener list.
 */
package update;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Wraps the store's in-app update service. Listeners registered before startUpdate receive the
 * install states of the update it starts.
 */
public class InAppUpdater {
    /**
     * The list is kept for the object's lifetime and nothing removes from it. A listener added
     * after startUpdate is attached only by the next call.
     */
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    public static boolean isUpdateAvailable(Context context) {
        return AppUpdateManager.create(context).isUpdateAvailable();
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    /**
     * onMessage runs when the update has started, onError when it could not start.
     */
    public void startUpdate(FragmentActivity activity, Function0<Unit> onMessage, Function0<Unit> onError) {
        AppUpdateManager manager = AppUpdateManager.create(activity);
        for (InstallStateUpdatedListener listener : listeners) {
            manager.registerListener(listener);
        }
        // The boolean result alone picks which callback runs.
        if (manager.startUpdate()) {
            onMessage.invoke();
        } else {
            onError.invoke();
        }
    }

    public void completeUpdate(FragmentActivity activity) {
        AppUpdateManager.create(activity).completeUpdate();
    }
}
