package app.iap;

import com.msi.logocore.models.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The in-app purchase items, read from the config's purchase items ({sku, title, price, hints}).
 */
public final class PurchaseCatalog {
    private PurchaseCatalog() {
    }

    /** A new list on each call, built from the current config. */
    public static ArrayList<PurchaseItem> getItems() {
        ArrayList<PurchaseItem> items = new ArrayList<>();
        JSONArray array = ConfigManager.getInstance().getPurchaseItems();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            items.add(new PurchaseItem(o.optString("sku"), o.optString("title"),
                    o.optString("price"), o.optInt("hints")));
        }
        return items;
    }

    /** The item with this sku, or null when the catalog has none. */
    public static PurchaseItem findBySku(String sku) {
        for (PurchaseItem item : getItems()) {
            if (item.getSku().equals(sku)) {
                return item;
            }
        }
        return null;
    }
}
