package managers;

import android.util.Log;

import com.msi.logocore.models.sync.GameData;

/**
 * Stand-in for the game server's sync: pending game data is saved locally only.
 */
public final class SyncManager {
    private SyncManager() {
    }

    public static void flush() {
        GameData.getInstance().getMCGameData().saveGameDataInPref(false);
        Log.i("SyncManager", "Game data saved locally");
    }
}
