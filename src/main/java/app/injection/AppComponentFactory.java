/*
 * Creates the activity-level injector from an activity module.
 */
package app.injection;

import modules.ActivityModule;

public interface AppComponentFactory {
    ActivityInjector createActivityComponent(ActivityModule activityModule);
}
