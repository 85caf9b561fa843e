/*
 * Singleton that reads and writes the player's hints and profile in AppPrefs, posting an EventBus
 * event after each write so listeners refresh.
 */
package com.msi.logocore.models.user;

import com.msi.logocore.models.config.ConfigManager;

import utils.AppEvent;
import utils.EventBus;
import utils.AppPrefs;

/**
 * The player: hints (starting at the config's start hints) and profile, kept in the "game"
 * preferences.
 */
public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public int getHints() {
        // Until hints is first written, the count comes from the config's start hints, so a new
        // player starts there.
        return AppPrefs.prefs().getInt("hints", ConfigManager.getInstance().getStartHints());
    }

    public void addHints(int amount) {
        AppPrefs.prefs().edit().putInt("hints", getHints() + amount).apply();
        EventBus.post(AppEvent.HINTS_EARNED);
    }

    public void deductHints(int amount) {
        // No lower bound is applied: 3 hints minus 5 stores -2.
        AppPrefs.prefs().edit().putInt("hints", getHints() - amount).apply();
        EventBus.post(AppEvent.HINTS_DEDUCTED);
    }

    public String getName() {
        return AppPrefs.prefs().getString("user_name", null);
    }

    public String getPicture() {
        return AppPrefs.prefs().getString("user_picture", null);
    }

    public void setProfile(String name, String picture) {
        AppPrefs.prefs().edit().putString("user_name", name).putString("user_picture", picture).apply();
        EventBus.post(AppEvent.USER_UPDATED);
    }

    public SpStats getSpStats() {
        // A new SpStats on each call; it holds no state, so each instance reads the current
        // totals.
        return new SpStats();
    }
}
