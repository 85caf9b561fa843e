/*
 * Holds the merged settings in one JSON object. load resets it from the bundled config, and fetch
 * reads the config again on a worker thread, then on the main thread merges only the keys whose
 * values differ from the bundled copy and calls the single registered callback. update is the one
 * merge path: it copies keys into the settings, forwards a "layout" object to LayoutConfig and
 * posts shop events. Each getter reads one key with org.json's opt defaults, so a missing key
 * yields 0, false or an empty text.
 */
package com.msi.logocore.models.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.msi.logocore.models.LayoutConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import utils.AppEvent;
import utils.AppUtils;
import utils.EventBus;
import utils.Logger;

/**
 * The remote settings. The bundled assets/config.json stands in for the config server: load()
 * reads it at start and fetch() reads it again in the background, as a server refresh would, and
 * applies what the answer changes from the bundled settings.
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    private static final ConfigManager instance = new ConfigManager();

    /**
     * Only one callback is held at a time, and setConfigLoadCallback replaces any earlier one.
     */
    public interface ConfigLoadCallback {
        void onConfigLoaded();
    }

    /**
     * The merged settings that every getter reads.
     */
    private JSONObject values = new JSONObject();
    /**
     * The config as read by the last load, kept so fetch can tell which keys changed.
     */
    private JSONObject bundled = new JSONObject();
    private ConfigLoadCallback callback;

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Resetting values first drops keys merged by earlier fetches; the context argument is not
     * read.
     */
    public void load(Context context) {
        values = new JSONObject();
        bundled = read();
        update(bundled);
    }

    /**
     * Reads the config on a worker thread, then applies it and tells the callback on the main
     * thread.
     */
    public void fetch() {
        // The read runs off the main thread, and its result is handed back through the main looper
        // below.
        new Thread(() -> {
            JSONObject fetched = read();
            // update, LayoutConfig and the callback all run on the main thread, the same thread
            // the screens read them from.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only keys whose values differ from the bundled config are merged, so unchanged
                // keys post no shop events.
                update(changesFromBundled(fetched));
                if (callback != null) {
                    callback.onConfigLoaded();
                }
            });
        }).start();
    }

    /**
     * Merges the given keys into the settings; a "layout" object goes to LayoutConfig. New earn
     * options or purchase items are posted for the shop.
     */
    public void update(JSONObject newValues) {
        try {
            // Later keys overwrite earlier values and absent keys stay, so a partial update never
            // removes a setting.
            Iterator<String> keys = newValues.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, newValues.get(key));
            }
        } catch (JSONException e) {
            // Turns the checked JSON exception into an unchecked one, so callers do not have to
            // handle it.
            throw new IllegalArgumentException(e);
        }
        // The layout object is stored in values like any key and is also applied to LayoutConfig's
        // static switches.
        JSONObject layout = newValues.optJSONObject("layout");
        if (layout != null) {
            LayoutConfig.load(layout);
        }
        // These events fire whenever the key is in the update, even if its value equals the
        // current one.
        if (newValues.has("earn_options")) {
            EventBus.post(AppEvent.EARN_HINTS_UPDATED);
        }
        if (newValues.has("purchase_items")) {
            EventBus.post(AppEvent.IN_APP_PURCHASE_ITEMS_UPDATED);
        }
    }

    /**
     * Compares values by their string forms. Example: an answer
     * {"start_hints":5,"iap_enabled":true} against bundled {"start_hints":5} gives
     * {"iap_enabled":true}. Keys missing from the answer are not included, so they keep their
     * current values.
     */
    private JSONObject changesFromBundled(JSONObject answer) {
        JSONObject changed = new JSONObject();
        try {
            for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!String.valueOf(answer.get(key)).equals(String.valueOf(bundled.opt(key)))) {
                    changed.put(key, answer.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return changed;
    }

    public void setConfigLoadCallback(ConfigLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * A missing or unreadable config is logged and read as an empty object, so every getter then
     * returns its default.
     */
    private static JSONObject read() {
        try {
            return new JSONObject(AppUtils.readAsset("config.json"));
        } catch (IOException | JSONException e) {
            Logger.log(TAG, "Cannot read config.json: " + e);
            return new JSONObject();
        }
    }

    public int getUpdateMinVersion() {
        return values.optInt("update_min_version");
    }

    public int getUpdateNewVersion() {
        return values.optInt("update_new_version");
    }

    public String getUpdateTargetPackageName() {
        return values.optString("update_target_package_name");
    }

    public String getUpdateCustomTitle() {
        return values.optString("update_custom_title");
    }

    public String getUpdateCustomMessage() {
        return values.optString("update_custom_message");
    }

    /**
     * Comma-separated version codes that must update.
     */
    public String getUpdateBadVersions() {
        return values.optString("update_bad_versions");
    }

    public String getUpdateChangeLog() {
        return values.optString("update_change_log");
    }

    public boolean isUpdateHasChangeLog() {
        return values.optBoolean("update_has_change_log");
    }

    public boolean isMultiplayerModeActive() {
        return values.optBoolean("multiplayer_mode_active");
    }

    public int getDailyPuzzleUnlockAmount() {
        return values.optInt("daily_puzzle_unlock_amount");
    }

    public int getDailyHintsAmount() {
        return values.optInt("daily_hints_amount");
    }

    public boolean isDailyPuzzleEnabled() {
        return values.optBoolean("daily_puzzle_enabled");
    }

    public int getMpUnlockAt() {
        return values.optInt("multiplayer_unlock_at");
    }

    /**
     * "pack" (the pack with id getMpUnlockAt() completed) or "logos" (that many logos solved).
     */
    public String getMpUnlockStrategy() {
        return values.optString("multiplayer_unlock_strategy");
    }

    public boolean isMultipleChoiceMode() {
        return values.optBoolean("multiple_choice_mode");
    }

    public boolean isKbSequenceFlow() {
        return values.optBoolean("kb_sequence_flow");
    }

    public boolean isSisterAppBtnEnabled() {
        return values.optBoolean("sister_app_btn_enabled");
    }

    public boolean isSisterAppBtnNewFlagEnabled() {
        return values.optBoolean("sister_app_btn_new_flag_enabled");
    }

    public String getSisterAppBtnLabel() {
        return values.optString("sister_app_btn_label");
    }

    public String getSisterAppBtnPackage() {
        return values.optString("sister_app_btn_package");
    }

    public boolean isGoogleLoginEnabled() {
        return values.optBoolean("google_login_enabled");
    }

    public boolean isFacebookLoginEnabled() {
        return values.optBoolean("facebook_login_enabled");
    }

    public boolean isIapEnabled() {
        return values.optBoolean("iap_enabled");
    }

    public int getPromoPid() {
        return values.optInt("promo_pid");
    }

    public boolean hasPromoPack() {
        // A missing promo_pid reads as 0, so there is no promo pack; a negative id counts as none
        // as well.
        return getPromoPid() > 0;
    }

    public int getPrimaryPlayFlags() {
        return values.optInt("primary_play_flags");
    }

    public int getSecondaryPlayFlags() {
        return values.optInt("secondary_play_flags");
    }

    public int getPrimaryPlayTypeId() {
        return values.optInt("primary_play_type_id");
    }

    public int getSecondaryPlayTypeId() {
        return values.optInt("secondary_play_type_id");
    }

    public boolean isSecondaryPlayDisableTutorial() {
        return values.optBoolean("secondary_play_disable_tutorial");
    }

    public boolean isRateUsButtonEnabled() {
        return values.optBoolean("rate_us_button_enabled");
    }

    public boolean isGoogleMobileServicesEnabled() {
        return values.optBoolean("google_mobile_services_enabled");
    }

    public boolean isSalesEnabled() {
        return values.optBoolean("sales_enabled");
    }

    public boolean isNewSale() {
        return values.optBoolean("new_sale");
    }

    public boolean isOurAppsRealignOnsession() {
        return values.optBoolean("our_apps_realign_onsession");
    }

    public int getTypesFlags() {
        return values.optInt("types_flags");
    }

    public int getTypesAnimationDelay() {
        return values.optInt("types_animation_delay");
    }

    public boolean isPackListRememberLastOpen() {
        return values.optBoolean("pack_list_remember_last_open");
    }

    public boolean isPacksMoreSoonMessageEnabled() {
        return values.optBoolean("packs_more_soon_message_enabled");
    }

    public int getPackListAdapter() {
        return values.optInt("pack_list_adapter");
    }

    public boolean isOfflineModeEnabledByServer() {
        return values.optBoolean("offline_mode_enabled_by_server");
    }

    public boolean isOfflineModeEnabledByDefault() {
        return values.optBoolean("offline_mode_enabled_by_default");
    }

    public int getStartHints() {
        return values.optInt("start_hints");
    }

    public long getRetakeDelayMillis() {
        // Read with optLong, so a missing key gives 0 and a value beyond the int range is kept.
        return values.optLong("retake_delay_millis");
    }

    /**
     * The shop's ways to earn hints, e.g. {"id":"video","type":"video","hints":5,"title":...}.
     */
    public JSONArray getEarnOptions() {
        // optJSONArray returns null when the key is missing or is not an array, so callers must
        // handle null.
        return values.optJSONArray("earn_options");
    }

    /**
     * The shop's items: {sku, title, price, hints}.
     */
    public JSONArray getPurchaseItems() {
        // This is null as well when purchase_items is missing or is not an array.
        return values.optJSONArray("purchase_items");
    }
}
