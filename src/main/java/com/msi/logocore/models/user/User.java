package com.msi.logocore.models.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.msi.logocore.models.config.ConfigManager;

import utils.AppEvent;
import utils.AppUtils;
import utils.EventBus;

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
        return prefs().getInt("hints", ConfigManager.getInstance().getStartHints());
    }

    public void addHints(int amount) {
        prefs().edit().putInt("hints", getHints() + amount).apply();
        EventBus.post(AppEvent.HINTS_EARNED);
    }

    public void deductHints(int amount) {
        prefs().edit().putInt("hints", getHints() - amount).apply();
        EventBus.post(AppEvent.HINTS_DEDUCTED);
    }

    public String getName() {
        return prefs().getString("user_name", null);
    }

    public String getPicture() {
        return prefs().getString("user_picture", null);
    }

    public void setProfile(String name, String picture) {
        prefs().edit().putString("user_name", name).putString("user_picture", picture).apply();
        EventBus.post(AppEvent.USER_UPDATED);
    }

    public SpStats getSpStats() {
        return new SpStats();
    }

    private static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("game", Context.MODE_PRIVATE);
    }
}
