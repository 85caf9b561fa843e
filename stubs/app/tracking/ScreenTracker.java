package app.tracking;

import android.util.Log;

/**
 * Stand-in for the analytics screen tracker: screen views are written to the log.
 */
public class ScreenTracker {
    public interface Host {
        ScreenTracker getScreenTracker();
    }

    public void trackScreen(String screenName) {
        Log.i("Analytics", "screen_view " + screenName);
    }
}
