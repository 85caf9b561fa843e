/*
 * Builds an activity's earn options from the config and relays their events to registered
 * listeners. getEarnOptions creates a fresh option list, marking each option with this manager so
 * it can report back through the package-private notify methods. perform tells the perform
 * listeners first and then runs the option with the attached host. attach sets the host and
 * release clears it; perform passes whatever host is current, null included.
 */
package app.earn;

import ads.AdsManager;

import app.iap.PurchaseCatalog;
import app.iap.PurchaseItem;

import billing.PurchaseManager;

import com.msi.logocore.models.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The activity's hint-earning options (from the config's earn options) and the listeners told when
 * an option is performed, completed, claimed or updated. attach keeps the host, release drops it.
 */
public class EarnManager {
    public interface Provider {
        EarnManager getEarnManager();
    }

    /**
     * Gives options both the ads host and the purchase manager host, so video and purchase options
     * can both run from one host.
     */
    public interface Host extends AdsManager.Host, PurchaseManager.Host {
    }

    public interface PerformListener {
        void onPerform(EarnOption option);
    }

    public interface CompleteListener {
        void onComplete(EarnOption option);
    }

    public interface ClaimListener {
        void onClaim(EarnOption option);
    }

    public interface UpdateListener {
        void onUpdate(EarnOption option);
    }

    private final ArrayList<PerformListener> performListeners = new ArrayList<>();
    private final ArrayList<CompleteListener> completeListeners = new ArrayList<>();
    private final ArrayList<ClaimListener> claimListeners = new ArrayList<>();
    private final ArrayList<UpdateListener> updateListeners = new ArrayList<>();
    /**
     * Null before attach and after release.
     */
    private Host host;

    public void addPerformListener(PerformListener listener) {
        performListeners.add(listener);
    }

    public void removePerformListener(PerformListener listener) {
        performListeners.remove(listener);
    }

    public void addCompleteListener(CompleteListener listener) {
        completeListeners.add(listener);
    }

    public void removeCompleteListener(CompleteListener listener) {
        completeListeners.remove(listener);
    }

    public void addClaimListener(ClaimListener listener) {
        claimListeners.add(listener);
    }

    public void removeClaimListener(ClaimListener listener) {
        claimListeners.remove(listener);
    }

    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeUpdateListener(UpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void attach(Host host) {
        this.host = host;
    }

    public void release() {
        host = null;
    }

    /** A new list on each call: "video" and "iap" options; an iap option without its item is skipped. */
    public ArrayList<EarnOption> getEarnOptions() {
        // The options come from the config's earn options array, read again on each call.
        ArrayList<EarnOption> options = new ArrayList<>();
        JSONArray array = ConfigManager.getInstance().getEarnOptions();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            EarnOption option = null;
            // Only "video" and "iap" types become options; an entry of any other type is skipped.
            if ("video".equals(o.optString("type"))) {
                option = new VideoEarnOption(o.optString("id"), o.optString("title"), o.optInt("hints"));
            } else if ("iap".equals(o.optString("type"))) {
                // Looks the sku up in the purchase catalog; a sku the catalog lacks yields no
                // option.
                PurchaseItem item = PurchaseCatalog.findBySku(o.optString("sku"));
                if (item != null) {
                    option = new IapEarnOption(item);
                }
            }
            if (option != null) {
                // Marks the option with this manager so its completion, claim and update events
                // reach this manager's listeners.
                option.manager = this;
                options.add(option);
            }
        }
        return options;
    }

    public void perform(EarnOption option) {
        // Iterates over a copy so a listener can add or remove listeners during its own callback.
        for (PerformListener listener : new ArrayList<>(performListeners)) {
            listener.onPerform(option);
        }
        // The option runs after every perform listener has been told.
        option.perform(host);
    }

    /**
     * Package-private so only options in this package raise these events; the claim and update
     * notifications below follow the same copy-then-iterate pattern.
     */
    void notifyComplete(EarnOption option) {
        for (CompleteListener listener : new ArrayList<>(completeListeners)) {
            listener.onComplete(option);
        }
    }

    void notifyClaim(EarnOption option) {
        for (ClaimListener listener : new ArrayList<>(claimListeners)) {
            listener.onClaim(option);
        }
    }

    void notifyUpdate(EarnOption option) {
        for (UpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onUpdate(option);
        }
    }
}
