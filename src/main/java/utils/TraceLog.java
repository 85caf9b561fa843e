package utils;

import android.util.Log;

/**
 * Trace of the screens' lifecycle steps.
 */
public final class TraceLog {
    private TraceLog() {
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
