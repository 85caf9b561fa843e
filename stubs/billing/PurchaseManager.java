package billing;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.R;
import app.iap.PurchaseItem;
import utils.AppEvent;
import utils.AppUtils;
import utils.EventBus;

import java.util.HashSet;
import java.util.Set;
import utils.ResourceHelper;

/**
 * Stand-in for the billing service: every purchase answers unpaid and says so; nothing is owned
 * unless a test marks it.
 */
public class PurchaseManager {
    private static final String TAG = "PurchaseManager";
    private static PurchaseManager instance;
    private final Context context = AppUtils.getContext();
    private final Set<String> owned = new HashSet<>();

    public interface Host {
        PurchaseManager getPurchaseManager();
    }

    private PurchaseManager() {
    }

    public static synchronized PurchaseManager getInstance() {
        // One billing client per application.
        if (instance == null || instance.context != AppUtils.getContext()) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Answers unpaid: shows a message that the purchase was not completed and changes nothing.
     */
    public void purchase(PurchaseItem item, String source) {
        Log.i(TAG, "Purchase not completed: " + item.getSku() + " from " + source);
        String message = ResourceHelper.getString(R.string.stub_purchase_not_completed, item.getTitle());
        Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /**
     * For tests only: records the item as owned and posts IN_APP_PURCHASE_ITEMS_UPDATED.
     */
    public void markOwned(String sku) {
        owned.add(sku);
        EventBus.post(AppEvent.IN_APP_PURCHASE_ITEMS_UPDATED);
    }
}
