package app.earn;

import app.iap.PurchaseItem;

/**
 * Earns hints by buying a purchase item; the purchase goes through the host's PurchaseManager.
 */
public class IapEarnOption extends EarnOption {
    private final PurchaseItem item;

    public IapEarnOption(PurchaseItem item) {
        super(item.getSku(), item.getTitle(), item.getHints());
        this.item = item;
    }

    public PurchaseItem getPurchaseItem() {
        return item;
    }

    @Override
    public void perform(EarnManager.Host host) {
        host.getPurchaseManager().purchase(item, "shop");
    }
}
