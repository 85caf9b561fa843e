/*
 * Tracks, for one activity, whether the user is signed in and tells registered listeners. The
 * first register subscribes to the EventBus, and the last unregister drops the subscription. A
 * USER_UPDATED event runs resume() on the UI thread. reload() always notifies; resume() notifies
 * only when isPremium() now differs from the state last sent. Sign-in and registration are handed
 * to AccountManager.
 */
package ui;

import android.app.Activity;

import com.msi.logocore.models.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import device.DeviceInfo;
import utils.AppEvent;
import utils.EventBus;

/**
 * The activity's premium (signed-in session) state: opens sign-in/registration and tells its
 * listeners when the state may have changed.
 */
public class PremiumManager {

    public interface Host {
        PremiumManager getPremiumManager();
    }

    public interface Listener {
        void onPremiumStateChanged(PremiumManager manager);
    }

    private final Activity activity;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Signed-in state last sent to listeners. Each register resets it to false, so the next
     * resume() notifies every listener when the user is signed in.
     */
    private boolean notifiedState;

    public PremiumManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean isPremium() {
        return AccountManager.getInstance().isSignedIn();
    }

    public static boolean isStoreVisible() {
        // Depends on the remote in-app purchase switch and the device's premium flag, not on the
        // signed-in state that isPremium() reports.
        return ConfigManager.getInstance().isIapEnabled() && !DeviceInfo.getInstance().isPremium();
    }

    /**
     * A new listener shows the signed-out state until resume() or reload() tells it otherwise.
     */
    public void register(Listener listener) {
        if (listeners.isEmpty()) {
            EventBus.register(this, AppEvent.class, event -> {
                if (event == AppEvent.USER_UPDATED) {
                    // resume() runs on the UI thread because listeners update views, while the
                    // event may arrive on another thread.
                    activity.runOnUiThread(this::resume);
                }
            });
        }
        listeners.add(listener);
        notifiedState = false;
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            EventBus.unregister(this);
        }
    }

    public void reload() {
        notifyListeners();
    }

    /**
     * Notifies the listeners only when the state changed since the last notification.
     */
    public void resume() {
        if (isPremium() != notifiedState) {
            notifyListeners();
        }
    }

    public void openSignIn(String source) {
        AccountManager.getInstance().signIn(activity, source);
    }

    public void openRegister(String source) {
        AccountManager.getInstance().register(activity, source);
    }

    private void notifyListeners() {
        notifiedState = isPremium();
        // Iterating over a copy lets a listener register or unregister inside its callback without
        // a ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPremiumStateChanged(this);
        }
    }
}
