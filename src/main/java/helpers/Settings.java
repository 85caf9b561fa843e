package helpers;

import java.util.Locale;

/**
 * The app's settings that depend on the device.
 */
public final class Settings {
    private Settings() {
    }

    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
