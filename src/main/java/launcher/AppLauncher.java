/*
 * Static helpers that ask the PackageManager whether a package is installed and start its launch
 * intent.
 */
package launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks for and launches another installed app by package name.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException for an unknown package is taken as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch activity gives null, and then nothing starts.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
