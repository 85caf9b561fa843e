package device;


import billing.PurchaseManager;

import utils.AppUtils;
import utils.AppPrefs;

/**
 * Facts about the device and its owner: screen size, the dismissed sale and the paid premium
 * state (the "premium" item owned through billing).
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public int getScreenWidth() {
        return AppUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return AppUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isSaleDismissed() {
        return AppPrefs.prefs()
                .getBoolean("sale_dismissed", false);
    }

    public void setSaleDismissed() {
        AppPrefs.prefs().edit().putBoolean("sale_dismissed", true).apply();
    }

    public boolean isPremium() {
        return PurchaseManager.getInstance().isOwned("premium");
    }
}
