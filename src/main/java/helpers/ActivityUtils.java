package helpers;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Prepares the activity for the multiple-choice play.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Keeps the screen on while playing.
     */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
