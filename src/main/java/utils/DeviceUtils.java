package utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen sizes: dp to pixels and whether the device is a tablet.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A tablet has a smallest screen width of at least 600 dp.
     */
    public static boolean isTablet() {
        return AppUtils.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
