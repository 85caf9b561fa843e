package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * App-wide helpers, and the application context that the singletons read.
 */
public final class AppUtils {
    private static Context context;

    private AppUtils() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Copies the one stream into the other, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
    }

    public static String readAsset(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(context.getAssets().open(path), out);
        return out.toString("UTF-8");
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs the task once the view has been laid out: at once when it already is, else after the
     * next layout pass.
     */
    public static void runOnLayout(final View view, final Runnable task) {
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            task.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.run();
            }
        });
    }

    public static void openStoreLink(Activity activity, String packageName, String referrer) {
        String query = "?id=" + packageName + "&" + referrer;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details" + query)));
        }
    }

    /**
     * Gives the button its background, with the text on the given side ("left" or centred).
     */
    public static void applyButtonBackground(Context c, int drawableId, String side, Button button) {
        button.setBackground(c.getDrawable(drawableId));
        button.setGravity(("left".equals(side) ? Gravity.START : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
    }

    public static void loadImageResource(int drawableId, ImageView view) {
        if (view != null) {
            view.setImageResource(drawableId);
        }
    }

    /**
     * Runs the action: the ad service here has no consent form to show first.
     */
    public static void runWithConsent(Activity activity, Runnable action) {
        action.run();
    }
}
