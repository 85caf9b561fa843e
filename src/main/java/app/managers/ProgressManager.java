package app.managers;

import com.msi.logocore.models.Game;

/**
 * The completed packs of each pack type.
 */
public class ProgressManager {
    private static final ProgressManager instance = new ProgressManager();

    public static ProgressManager getInstance() {
        return instance;
    }

    public int getCompletedCount(int tid) {
        return Game.packs.getCompletedPacksCountByType(tid);
    }

    public int getPackCount(int tid) {
        return Game.packs.getPacksListByType(tid).size();
    }

    /**
     * Completed packs of the type in percent, 0 for a type without packs.
     */
    public int getProgressPercent(int tid) {
        int count = getPackCount(tid);
        return count == 0 ? 0 : getCompletedCount(tid) * 100 / count;
    }
}
