package app.iap;

/**
 * One in-app purchase item of the shop: its store sku, title, display price and the hints it grants.
 * Items are equal when their skus are, since the catalog builds new ones on each call.
 */
public class PurchaseItem {
    private final String sku;
    private final String title;
    private final String price;
    private final int hints;

    public PurchaseItem(String sku, String title, String price, int hints) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.hints = hints;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getHints() {
        return hints;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PurchaseItem && sku.equals(((PurchaseItem) o).sku);
    }

    @Override
    public int hashCode() {
        return sku.hashCode();
    }
}
