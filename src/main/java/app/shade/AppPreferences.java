/*
 * Keeps a small set of app settings in one private SharedPreferences file, with a typed getter and
 * setter for each key. Every setter writes with apply(), which updates memory at once and saves to
 * disk in the background. clear() instead uses the blocking commit(). Each getter returns a fixed
 * default when its key is absent, so callers never need to check whether a key exists first.
 */
package app.shade;

import android.content.Context;
import android.content.SharedPreferences;
import com.annimon.stream.Optional;

public class AppPreferences {
    /**
     * Returned by getLastUpdatedAtMedia until setLastUpdatedAtMedia has stored a value, and again
     * after clear().
     */
    private static final Long defaultLastUpdated = 1643319000L;
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file, and every instance
        // opened with the same file name sees the same stored values.
        this.preferences = context.getSharedPreferences("android_boilerplate_pref_file", 0);
    }

    public void clear() {
        this.preferences.edit().clear().commit();
    }

    public Optional<String> getCountryId() {
        return Optional.ofNullable(this.preferences.getString("country_id", null));
    }

    public Optional<String> getLanguageId() {
        return Optional.ofNullable(this.preferences.getString("language_id", null));
    }

    /**
     * Returns an empty string rather than null when no token has been stored.
     */
    public String getFcmToken() {
        return this.preferences.getString("fcm_token", "");
    }

    public Long getLastUpdatedAtMedia() {
        return Long.valueOf(this.preferences.getLong("last_updated_at_media", defaultLastUpdated.longValue()));
    }

    public int getMigrationOpeningsCount() {
        return this.preferences.getInt("migration_openings_count", 0);
    }

    public boolean hasAlreadyInitialized() {
        return this.preferences.getBoolean("has_already_initialize", false);
    }

    public void setAlreadyInitialized() {
        this.preferences.edit().putBoolean("has_already_initialize", true).apply();
    }

    public void setCountryId(String countryId) {
        this.preferences.edit().putString("country_id", countryId).apply();
    }

    public void setLanguageId(String languageId) {
        this.preferences.edit().putString("language_id", languageId).apply();
    }

    public void setFcmToken(String fcmToken) {
        this.preferences.edit().putString("fcm_token", fcmToken).apply();
    }

    public void setMigrationPopupShown(boolean shouldBeShown) {
        this.preferences.edit().putBoolean("migration_popup_shown", shouldBeShown).apply();
    }

    public void setLastUpdatedAtMedia(long lastUpdatedAtMedia) {
        this.preferences.edit().putLong("last_updated_at_media", lastUpdatedAtMedia).apply();
    }

    public void setMigrationOpeningsCount(int migrationCount) {
        this.preferences.edit().putInt("migration_openings_count", migrationCount).apply();
    }

    /**
     * Unlike the country and language getters, this returns plain null rather than an empty
     * Optional when nothing is stored.
     */
    public String getSelectedBrandId() {
        return this.preferences.getString("selected_brand_id", null);
    }

    public void setSelectedBrandId(String selectedBrandId) {
        this.preferences.edit().putString("selected_brand_id", selectedBrandId).apply();
    }
}
