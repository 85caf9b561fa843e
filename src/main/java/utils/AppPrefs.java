package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The menu's small saved settings, in the "game" preferences: the last and selected pack type,
 * the pack list position per type, the drawer tooltip session and the offline prompt.
 */
public final class AppPrefs {
    private AppPrefs() {
    }

    public static int getLastTypeId() {
        return prefs().getInt("last_type_id", 0);
    }

    public static void setLastTypeId(int tid) {
        prefs().edit().putInt("last_type_id", tid).apply();
    }

    public static void saveTypeSelection(int tid) {
        prefs().edit().putInt("selected_type_id", tid).apply();
    }

    /**
     * Remembers the opened list position for the saved type selection.
     */
    public static void rememberPackOpen(int position) {
        prefs().edit().putInt("pack_position_" + prefs().getInt("selected_type_id", 0), position).apply();
    }

    public static int getRememberedPosition(int tid) {
        return prefs().getInt("pack_position_" + tid, 0);
    }

    /**
     * True until the packs drawer was used.
     */
    public static boolean isTooltipEnabled() {
        return !prefs().getBoolean("drawer_used", false);
    }

    /**
     * Marks the drawer as used and starts a new session now.
     */
    public static void resetSession() {
        prefs().edit().putBoolean("drawer_used", true).putLong("session_start", System.currentTimeMillis()).apply();
    }

    /**
     * Seconds since the session start (0 before any session).
     */
    public static long getElapsedTime(int pid) {
        long now = System.currentTimeMillis();
        return (now - prefs().getLong("session_start", now)) / 1000;
    }

    public static boolean isOfflineModeShown() {
        return prefs().getBoolean("offline_mode_shown", false);
    }

    public static void setOfflineModeShown(boolean shown) {
        prefs().edit().putBoolean("offline_mode_shown", shown).apply();
    }

    /** The "game" preferences file: progress and the app's preferences. */
    public static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("game", Context.MODE_PRIVATE);
    }
}
