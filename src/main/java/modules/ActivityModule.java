/*
 * Takes an activity only to satisfy its constructor and keeps no reference to it.
 */
package modules;

import android.app.Activity;

/**
 * The module an activity hands to AppComponentFactory.createActivityComponent. The activity
 * component provides nothing from it.
 */
public class ActivityModule {
    public ActivityModule(Activity activity) {
    }
}
