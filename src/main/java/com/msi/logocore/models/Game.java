/*
 * Keeps the game state in static fields that load fills from the bundled game data, together with
 * a new answers object and a new daily puzzle. The current pack type is private and changes only
 * through setTypeId, which tells listeners about the change on the event bus.
 */
package com.msi.logocore.models;

import android.content.Context;

import com.msi.logocore.models.types.Answers;
import com.msi.logocore.models.types.PackTypesViewModel;
import com.msi.logocore.models.types.Packs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import utils.AppEvent;
import utils.AppPrefs;
import utils.AppUtils;
import utils.EventBus;

/**
 * The game state: the bundled packs and pack types, the answers, the daily puzzle and the pack
 * type being played.
 */
public class Game {
    public static Packs packs;
    public static PackTypesViewModel packTypesViewModel;
    public static Answers answers;
    public static DailyPuzzle daily_puzzle;

    /**
     * Read through getTypeId and changed only by setTypeId, so every change goes out as events.
     */
    private static int typeId;

    /**
     * Rebuilds the whole state from assets/game_data.json and the current preferences.
     */
    public static void load(Context context) {
        try {
            JSONObject data = new JSONObject(AppUtils.readAsset("game_data.json"));
            packTypesViewModel = new PackTypesViewModel(data.getJSONArray("types"));
            packs = new Packs(data.getJSONArray("packs"));
        } catch (IOException | JSONException e) {
            // Game data that is missing or malformed stops start-up, because no screen works
            // without packs.
            throw new IllegalStateException("Cannot read game_data.json", e);
        }
        answers = new Answers();
        daily_puzzle = new DailyPuzzle();
        int lastTypeId = AppPrefs.getLastTypeId();
        // Example: a saved id that is no longer among the types falls back to the first type of
        // the prioritized list read with the "" argument.
        typeId = packTypesViewModel.has(lastTypeId) ? lastTypeId
                : packTypesViewModel.getPrioritizedTypesList("").get(0).getTid();
    }

    public static int getTypeId() {
        return typeId;
    }

    public static void setTypeId(int tid) {
        // Setting the current id again posts nothing, so listeners see only real changes.
        if (tid != typeId) {
            typeId = tid;
            EventBus.post(AppEvent.PACK_TYPES_UPDATED);
            EventBus.post(AppEvent.PACKS_UPDATED);
        }
    }
}
