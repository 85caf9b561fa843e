/*
 * Shows the tutorial dialog the first time launch runs for a given key. A per-key flag is kept in
 * the shared preferences, so later calls with the same key do nothing.
 */
package ui;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import navigation.Navigator;
import utils.Logger;
import utils.AppPrefs;

/**
 * Shows the how-to-play tutorial (the screen the tutorial button opens) once per key.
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
            // The flag is saved before the dialog opens, so a launch counts as shown even if the
            // dialog never finishes. The activity must be a FragmentActivity for the cast below.
            prefs.edit().putBoolean(prefKey, true).apply();
            Navigator.showTutorialDialog(((FragmentActivity) activity).getSupportFragmentManager(), null);
        }
    }
}
