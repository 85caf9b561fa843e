/*
 * Reads strings, colours and drawables by resource id from the context AppUtils stores, so
 * AppUtils.init must run first; before it, getContext returns null and every call here throws a
 * NullPointerException.
 */
package utils;

import android.graphics.drawable.Drawable;

/**
 * Reads the app's resources through the application context that AppUtils holds.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int id) {
        return AppUtils.getContext().getString(id);
    }

    public static String getString(int id, Object... args) {
        return AppUtils.getContext().getString(id, args);
    }

    public static int getColor(int id) {
        return AppUtils.getContext().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return AppUtils.getContext().getDrawable(id);
    }
}
