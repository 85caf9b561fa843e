package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service: events are written to the log.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, String event, String key, String value) {
        Log.i("Analytics", event + " {" + key + "=" + value + "}");
    }

    public static void logEventWithParams(Context context, String event, Map<String, Object> params) {
        Log.i("Analytics", event + " " + params);
    }
}
