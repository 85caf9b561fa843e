/*
 * Holds layout switches in static fields that load overwrites key by key from a config layout
 * object. Each key missing from that object keeps the value from earlier loads or its default, so
 * several loads add up. Screens read the switches through the getters, and two fields are public
 * and read or written directly.
 */
package com.msi.logocore.models;

import org.json.JSONObject;

/**
 * Layout switches, from the "layout" object of the config. Keys missing from a loaded object
 * keep their current value.
 */
public class LayoutConfig {
    /**
     * Public and writable by any code, unlike the switches below that are read only through
     * getters.
     */
    public static int iap_view;
    public static boolean shop_earn_item_divider_enabled;

    private static boolean mainWrapperBackgroundImage;
    private static boolean badgeSupport;
    private static boolean mainStatsIcon;
    private static boolean subheaderScrollable;
    /**
     * Starts as "list"; any other loaded value makes isPackTypesViewList return false.
     */
    private static String packTypesView = "list";
    private static boolean expandedItemWithHorizontalProgressbar;
    private static boolean packSubheaderIcon;

    public static void load(JSONObject layout) {
        // Each opt call uses the current value as its fallback. Example: loading
        // {"badge_support":true} turns on badge support and leaves iap_view and every other switch
        // as it was.
        iap_view = layout.optInt("iap_view", iap_view);
        shop_earn_item_divider_enabled = layout.optBoolean("shop_earn_item_divider_enabled",
                shop_earn_item_divider_enabled);
        mainWrapperBackgroundImage = layout.optBoolean("main_wrapper_background_image", mainWrapperBackgroundImage);
        badgeSupport = layout.optBoolean("badge_support", badgeSupport);
        mainStatsIcon = layout.optBoolean("main_stats_icon", mainStatsIcon);
        subheaderScrollable = layout.optBoolean("subheader_scrollable", subheaderScrollable);
        packTypesView = layout.optString("pack_types_view", packTypesView);
        expandedItemWithHorizontalProgressbar = layout.optBoolean(
                "pack_types_expanded_item_horizontal_progressbar", expandedItemWithHorizontalProgressbar);
        packSubheaderIcon = layout.optBoolean("pack_subheader_icon", packSubheaderIcon);
    }

    public static boolean hasMainWrapperBackgroundImage() {
        return mainWrapperBackgroundImage;
    }

    public static boolean hasBadgeSupport() {
        return badgeSupport;
    }

    public static boolean isMainStatsIconEnabled() {
        return mainStatsIcon;
    }

    public static boolean isSubheaderScrollable() {
        return subheaderScrollable;
    }

    public static boolean isPackTypesViewList() {
        return "list".equals(packTypesView);
    }

    public static boolean isPackTypesExpandedItemWithHorizontalProgressbar() {
        return expandedItemWithHorizontalProgressbar;
    }

    public static boolean hasPackSubheaderIcon() {
        return packSubheaderIcon;
    }
}
