/*
 * Keeps one process-wide record of the selected menu tab. navigateTo stores and logs the id, and
 * getCurrentTab returns it. The value reads 0 until the first navigateTo.
 */
package ui;

import utils.Logger;

/**
 * Remembers the menu tab the user navigated to.
 */
public final class NavigationRouter {
    private static final String TAG = "NavigationRouter";
    private static final NavigationRouter INSTANCE = new NavigationRouter();

    private int currentTab;

    public static NavigationRouter getInstance() {
        return INSTANCE;
    }

    public void navigateTo(int tabId) {
        currentTab = tabId;
        Logger.log(TAG, "navigateTo: " + tabId);
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
