// Stand-in for the analytics SDK's event logger (the SDK sends events to an outside analytics
// service that can't be had here). It sends nothing: it keeps, in memory and in order, each app
// activation and each event with its parameters, readable through logged().
package d3;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import c3.b0_2;
import c3.n0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 {

    private static final List<String> logged = new CopyOnWriteArrayList<>();

    private o_2() {
    }

    /** activateApp */
    public static void a(Application application) {
        keep("activate_app " + application.getPackageName());
    }

    /** newLogger */
    public static o_2 e(Context context) {
        return new o_2();
    }

    /** logEvent */
    public void c(String eventName) {
        keep(eventName);
    }

    /** logEvent with parameters, kept as "name {key=value, ...}" in key order. */
    public void c(String eventName, Bundle parameters) {
        List<String> pairs = new ArrayList<>();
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
        if (b0_2.isLogging(n0_2.APP_EVENTS)) {
            Log.d("AppEvents", entry);
        }
    }
}
