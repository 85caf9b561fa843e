package utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
