/*
 * Shows one-button alerts. Each public method picks a title (none, the warning string or the error
 * string) and passes it to show(). show() builds and displays the alert with an OK button that
 * only closes it.
 */
package ui;

import android.app.AlertDialog;
import android.content.Context;

import app.R;

/**
 * Simple message, warning and error dialogs with an OK button.
 */
public final class MessageDialogs {
    private MessageDialogs() {
    }

    public static void showMessage(Context context, String message) {
        // A null title leaves the alert without a title bar.
        show(context, null, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, context.getString(R.string.menu_warning), message);
    }

    public static void showError(Context context, String message) {
        show(context, context.getString(R.string.menu_error), message);
    }

    private static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
