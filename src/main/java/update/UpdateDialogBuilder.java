/*
 * Collects update settings through chained setters; show() then reads this app's version code and
 * decides whether to prompt. Below minVersion the prompt is forced: it cannot be cancelled and has
 * no Later button. Below newVersion, or when the version is listed in badVersions, the prompt is
 * optional. The title, message and store package fall back to built-in values when the custom ones
 * are empty. The last dialog and its context are kept in static fields, so a second call for the
 * same context does not stack another copy.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.R;
import utils.AppUtils;

/**
 * Builds and shows the "update the app" dialog when this version is below the minimum (forced),
 * below the newest, or listed as a bad version.
 */
public class UpdateDialogBuilder {
    /**
     * Static so the duplicate check in show() still works when each call creates a new builder.
     */
    private static AlertDialog shown;
    private static Context shownIn;
    private int minVersion;
    private int newVersion;
    private String targetPackage;
    private String customTitle;
    private String customMessage;
    private String badVersions;
    private String changeLog;
    private boolean hasChangeLog;

    public UpdateDialogBuilder setVersions(int minVersion, int newVersion) {
        this.minVersion = minVersion;
        this.newVersion = newVersion;
        return this;
    }

    public UpdateDialogBuilder setTargetPackage(String targetPackage) {
        this.targetPackage = targetPackage;
        return this;
    }

    public UpdateDialogBuilder setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
        return this;
    }

    public UpdateDialogBuilder setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
        return this;
    }

    /**
     * @param badVersions comma-separated version codes
     */
    public UpdateDialogBuilder setBadVersions(String badVersions) {
        this.badVersions = badVersions;
        return this;
    }

    public UpdateDialogBuilder setChangeLog(String changeLog, boolean hasChangeLog) {
        this.changeLog = changeLog;
        this.hasChangeLog = hasChangeLog;
        return this;
    }

    /** Shows the update dialog when this version must or may update, unless it is already showing. */
    @SuppressWarnings("deprecation")
    public void show(Context context) {
        // A dialog showing in a different context does not block; a new one is shown here and
        // becomes the tracked one.
        if (shown != null && shown.isShowing() && shownIn == context) {
            return;
        }
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        boolean forced = version < minVersion;
        // Example with minVersion 10 and newVersion 20: version 9 is forced, 15 is optional, and
        // 20 shows nothing unless it is listed as bad.
        if (!forced && version >= newVersion && !isBadVersion(version)) {
            return;
        }
        String message = TextUtils.isEmpty(customMessage)
                ? context.getString(R.string.menu_update_message) : customMessage;
        // The change log is appended after a blank line, and only when it is flagged and
        // non-empty.
        if (hasChangeLog && !TextUtils.isEmpty(changeLog)) {
            message += "\n\n" + changeLog;
        }
        // targetPackage lets the button open another app's store page; when it is empty, the
        // button opens this app's page.
        String pkg = TextUtils.isEmpty(targetPackage) ? context.getPackageName() : targetPackage;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(customTitle) ? context.getString(R.string.menu_update_title) : customTitle)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton(R.string.menu_update, (dialog, which) -> {
                    // Opening the store link needs an Activity; from any other context the button
                    // only closes the dialog.
                    if (context instanceof Activity) {
                        AppUtils.openStoreLink((Activity) context, pkg, "referrer=utm_source%3Dupdate_dialog");
                    }
                });
        if (!forced) {
            builder.setNegativeButton(R.string.menu_later, null);
        }
        shown = builder.show();
        shownIn = context;
    }

    private boolean isBadVersion(int version) {
        if (TextUtils.isEmpty(badVersions)) {
            return false;
        }
        // Entries are trimmed and compared as text, so "12, 15" matches 15, while an entry like
        // "015" does not.
        for (String bad : badVersions.split(",")) {
            if (bad.trim().equals(String.valueOf(version))) {
                return true;
            }
        }
        return false;
    }
}
