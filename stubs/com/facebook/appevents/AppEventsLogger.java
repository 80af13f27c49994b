// Stand-in for the analytics SDK's event logger (the SDK sends events to an outside analytics
// service that can't be had here). It sends nothing: it keeps, in memory and in order, each app
// activation and each event with its parameters, readable through logged().
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {

    private static final List<String> logged = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        keep("activate_app " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        keep(eventName);
    }

    /** An event with parameters is kept as "name {key=value, ...}" in key order. */
    public void logEvent(String eventName, Bundle parameters) {
        List<String> pairs = new ArrayList<>();
        // A null Bundle throws here, while the SDK's logEvent accepts null parameters.
        for (String key : new TreeSet<>(parameters.keySet())) {
            pairs.add(key + "=" + parameters.get(key));
        }
        keep(eventName + " {" + String.join(", ", pairs) + "}");
    }

    /** What was logged so far, oldest first. */
    public static List<String> logged() {
        return new ArrayList<>(logged);
    }

    private static void keep(String entry) {
        logged.add(entry);
        if (FacebookSdk.isLogging(LoggingBehavior.APP_EVENTS)) {
            Log.d("AppEvents", entry);
        }
    }
}
