package com.msi.logocore.models.sync;

/**
 * Holds the multiple-choice game data. It is read again from the preferences whenever they no
 * longer hold what it was read from or last saved as (e.g. after they were cleared).
 */
public class GameData {
    private static final GameData instance = new GameData();

    private MCGameData mcGameData;

    public static GameData getInstance() {
        return instance;
    }

    public MCGameData getMCGameData() {
        String json = MCGameData.readPref();
        if (mcGameData == null || !json.equals(mcGameData.savedJson)) {
            mcGameData = new MCGameData(json);
        }
        return mcGameData;
    }
}
