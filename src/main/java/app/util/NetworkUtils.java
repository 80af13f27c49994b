/*
 * Checks connectivity and builds the error shown when there is none. That message is read through
 * StringResources, so it follows a locale set by LocaleUtils when one is cached.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvania.koleston.R;

import errors.ErrorInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as having no network.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // Also true while a connection is still being set up.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static ErrorInfo createNoConnectionError(Context context) {
        return new ErrorInfo(StringResources.getString(context, R.string.err_no_internet_connection));
    }
}
