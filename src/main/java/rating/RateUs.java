/*
 * Offers the store-rating prompt. isAvailable reads a saved flag, and showFrom opens an alert
 * whose Rate button sets that flag and opens the store page. A single optional Listener hears when
 * the prompt shows and, on any dismissal, that it hid and closed. Host lets an activity expose its
 * instance.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;

import app.R;
import utils.AppUtils;
import utils.Logger;
import utils.AppPrefs;

/**
 * The "rate us" prompt: asks to rate the app in the store, until the user has rated it.
 */
public class RateUs {
    private static final String TAG = "RateUs";
    /**
     * isAvailable returns false once this is true; the Later button leaves it unset.
     */
    private static final String PREF_DONE = "rate_us_done";

    public interface Host {
        RateUs getRateUs();
    }

    public interface Listener {
        void onRateShow();

        void onRateHide();

        void onClose();
    }

    private final Activity activity;
    private Listener listener;

    public RateUs(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return !AppPrefs.prefs().getBoolean(PREF_DONE, false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * "Rate" opens this app's store page and marks rating done; any dismissal hides and closes.
     */
    public void showFrom(String source) {
        Logger.log(TAG, "showFrom: " + source);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.menu_rate_title)
                .setMessage(R.string.menu_rate_message)
                .setPositiveButton(R.string.menu_rate, (dialog, which) -> {
                    AppPrefs.prefs().edit().putBoolean(PREF_DONE, true).apply();
                    // The referrer is URL-encoded (%3D is '='), so the store receives
                    // utm_source=rate_us.
                    AppUtils.openStoreLink(activity, activity.getPackageName(), "referrer=utm_source%3Drate_us");
                })
                .setNegativeButton(R.string.menu_later, null)
                .setOnDismissListener(dialog -> {
                    if (listener != null) {
                        listener.onRateHide();
                        listener.onClose();
                    }
                })
                .show();
        // onRateShow fires after show() has put the dialog up. Both buttons dismiss the alert, so
        // onRateHide and onClose follow either choice as well as a cancel.
        if (listener != null) {
            listener.onRateShow();
        }
    }
}
