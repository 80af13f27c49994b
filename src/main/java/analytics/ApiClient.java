/*
 * Holds the context it is built with; no method here reads it.
 */
package analytics;

import android.content.Context;

/**
 * The analytics client that ApiClientModule builds from the application context. Nothing in the
 * app asks it for anything yet.
 */
public class ApiClient {
    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }
}
