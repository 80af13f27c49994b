/*
 * Supplies ShadeSettings through its no-argument constructor, a new instance on every get.
 */
package modules;

import app.shade.ShadeSettings;

import javax.inject.Provider;

public final class SettingsModule {

    private SettingsModule() {
    }

    public static Provider<ShadeSettings> settingsProvider(ApplicationModule module) {
        return ShadeSettings::new;
    }
}
