package com.msi.logocore.models.sync;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import utils.AppEvent;
import utils.EventBus;
import utils.AppPrefs;

/**
 * The multiple-choice progress of every opened pack, saved as a JSON array in the "game"
 * preferences under "mc_game_data".
 */
public class MCGameData {
    private static final String KEY = "mc_game_data";

    private final List<MCPackData> packDataList = new ArrayList<>();
    String savedJson;

    MCGameData(String json) {
        savedJson = json;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                packDataList.add(MCPackData.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Bad " + KEY, e);
        }
    }

    public MCPackData getPackData(int pid) {
        for (MCPackData data : packDataList) {
            if (data.getPid() == pid) {
                return data;
            }
        }
        return null;
    }

    public List<MCPackData> getPackDataList() {
        return packDataList;
    }

    /**
     * Saves the data; with notify, posts PACKS_UPDATED.
     */
    public void saveGameDataInPref(boolean notify) {
        JSONArray array = new JSONArray();
        for (MCPackData data : packDataList) {
            array.put(data.toJson());
        }
        savedJson = array.toString();
        AppPrefs.prefs().edit().putString(KEY, savedJson).apply();
        if (notify) {
            EventBus.post(AppEvent.PACKS_UPDATED);
        }
    }

    /**
     * True when the pack's last attempt is complete with every logo right.
     */
    public static boolean isPackPerfectScore(int pid) {
        MCPackData data = GameData.getInstance().getMCGameData().getPackData(pid);
        if (data == null) {
            return false;
        }
        CurrentAttempt attempt = data.getCurrentAttempt();
        return attempt.isComplete() && attempt.getScore() == Game.packs.getPack(pid).getLogosCount();
    }

    /**
     * Milliseconds until the pack can be retaken: the attempt's end time plus the retake delay,
     * minus now. 0 or less when a retake is allowed.
     */
    public static long calcRetakeAvailableIn(int pid) {
        MCPackData data = GameData.getInstance().getMCGameData().getPackData(pid);
        if (data == null) {
            return 0;
        }
        return data.getCurrentAttempt().getEndTime() + ConfigManager.getInstance().getRetakeDelayMillis()
                - System.currentTimeMillis();
    }

    static String readPref() {
        return AppPrefs.prefs().getString(KEY, "[]");
    }
}
