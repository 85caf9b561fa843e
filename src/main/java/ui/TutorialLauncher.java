package ui;

import android.app.Activity;
import android.content.SharedPreferences;

import utils.Logger;
import utils.AppPrefs;

/**
 * Marks a tutorial as launched, once per key; the tutorial itself opens from the tutorial button.
 */
public final class TutorialLauncher {
    private static final String TAG = "TutorialLauncher";

    private TutorialLauncher() {
    }

    public static void launch(Activity activity, String key) {
        SharedPreferences prefs = AppPrefs.prefs();
        String prefKey = "tutorial_launched_" + key;
        if (!prefs.getBoolean(prefKey, false)) {
            Logger.log(TAG, "launch: " + key);
            prefs.edit().putBoolean(prefKey, true).apply();
        }
    }
}
