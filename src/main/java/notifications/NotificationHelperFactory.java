/*
 * Adapts three dependency providers into one for NotificationHelper. The lambda only keeps
 * references to them, so creating it fetches nothing, and any provider failure shows up at get.
 */
package notifications;

import android.content.Context;

import app.util.LocalImageSource;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class NotificationHelperFactory {

    private NotificationHelperFactory() {
    }

    /**
     * Each get builds a new helper from what the providers give at that moment.
     */
    public static Provider<NotificationHelper> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
                                                      Provider<LocalImageSource> localImageSourceProvider) {
        return () -> new NotificationHelper(contextProvider.get(), gsonProvider.get(), localImageSourceProvider.get());
    }
}
