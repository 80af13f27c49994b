/*
 * Assigns SettingsMainActivity's package-private presenter field from within its package.
 */
package com.alvania.koleston.ui.settings;

import app.settings.SettingsPresenter;

public final class SettingsMainActivityInjector {
    public static void setPresenter(final SettingsMainActivity injectionTarget, final SettingsPresenter field) {
        injectionTarget.presenter = field;
    }
}
