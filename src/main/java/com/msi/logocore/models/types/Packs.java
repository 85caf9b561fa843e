/*
 * Loads every pack from the data JSON array into a list kept in file order, and answers lookups
 * and per-type counts by linear scans over it. setPackRetryTimeCounter reaches the multiple-choice
 * save data through GameData, changes one pack's attempt end time and writes the whole array back
 * to preferences.
 */
package com.msi.logocore.models.types;

import com.msi.logocore.models.sync.GameData;
import com.msi.logocore.models.sync.MCGameData;
import com.msi.logocore.models.sync.MCPackData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * All packs of the game, in the order of the data file.
 */
public class Packs {
    private final ArrayList<Pack> packs = new ArrayList<>();

    public Packs(JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            JSONObject p = data.getJSONObject(i);
            // A missing key or wrong value type throws JSONException and aborts the whole load.
            packs.add(new Pack(p.getInt("pid"), p.getInt("tid"), p.getString("name"), p.getString("name_en"),
                    p.getInt("logos"), p.getInt("unlock_answers"), p.getBoolean("bundled")));
        }
    }

    public Pack getPack(int pid) {
        for (Pack pack : packs) {
            if (pack.getPid() == pid) {
                return pack;
            }
        }
        // The first match wins, so with duplicate pids the earlier entry is returned; null when no
        // pack has this pid.
        return null;
    }

    public int getTotalLogoCount() {
        int total = 0;
        for (Pack pack : packs) {
            total += pack.getLogosCount();
        }
        return total;
    }

    public ArrayList<Pack> getPacksListByType(int tid) {
        ArrayList<Pack> list = new ArrayList<>();
        for (Pack pack : packs) {
            if (pack.getTid() == tid) {
                list.add(pack);
            }
        }
        return list;
    }

    public int getCompletedPacksCountByType(int tid) {
        int count = 0;
        for (Pack pack : getPacksListByType(tid)) {
            // Completion comes from the stored answer count, so this reads preferences once per
            // pack of the type.
            if (pack.isCompleted()) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<Pack> getPacksList() {
        return packs;
    }

    /**
     * Sets the end time of the pack's current attempt, from which the retake delay counts.
     */
    public void setPackRetryTimeCounter(int pid, long value) {
        MCGameData gameData = GameData.getInstance().getMCGameData();
        MCPackData packData = gameData.getPackData(pid);
        if (packData != null) {
            packData.getCurrentAttempt().setEndTime(value);
            // Saved without notify, so no PACKS_UPDATED event is posted; a pack with no record yet
            // is left untouched.
            gameData.saveGameDataInPref(false);
        }
    }
}
