package com.msi.logocore.models.types;

import app.managers.ProgressManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pack types of the game, keyed by tid in the order of the data file, and their display
 * order (by priority).
 */
public class PackTypesViewModel {
    private final Map<Integer, PackType> types = new LinkedHashMap<>();

    public PackTypesViewModel(JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            JSONObject t = data.getJSONObject(i);
            types.put(t.getInt("tid"), new PackType(t.getInt("tid"), t.getString("name"), t.getString("image"),
                    t.getInt("priority"), t.getBoolean("promotion")));
        }
    }

    public PackType getByTid(int tid) {
        return types.get(tid);
    }

    public boolean has(int tid) {
        return types.containsKey(tid);
    }

    /**
     * The types by ascending priority (ties keep the file order), without the promotion types
     * when removePromotionPack is set.
     */
    public ArrayList<PackType> getPrioritizedTypesList(ProgressManager progressManager, boolean removePromotionPack) {
        ArrayList<PackType> list = getPrioritizedTypesList("");
        if (removePromotionPack) {
            list.removeIf(PackType::isPromotion);
        }
        return list;
    }

    /**
     * All types by ascending priority; the data holds one language, so the language is not used.
     */
    public ArrayList<PackType> getPrioritizedTypesList(String language) {
        ArrayList<PackType> list = new ArrayList<>(types.values());
        list.sort(Comparator.comparingInt(PackType::getPriority));
        return list;
    }

    public Map<Integer, PackType> getTypeList() {
        return types;
    }

    public boolean hasMultiple() {
        return types.size() > 1;
    }

    public String getNameById(int tid) {
        return types.get(tid).getName();
    }
}
