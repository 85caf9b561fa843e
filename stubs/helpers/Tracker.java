package helpers;

import android.util.Log;

import utils.ResourceHelper;

/**
 * Stand-in for the analytics tracker: the event named by a string resource is written to the log.
 */
public class Tracker {
    private static final Tracker instance = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return instance;
    }

    public void track(int eventStringId) {
        Log.i("Analytics", ResourceHelper.getString(eventStringId));
    }
}
