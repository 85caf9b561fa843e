package ui;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.types.Pack;
import com.msi.logocore.models.user.User;

import utils.Logger;

/**
 * The multiplayer session: whether multiplayer is unlocked by the configured unlock rule.
 */
public class SessionHost {
    private static final String TAG = "SessionHost";

    public interface Host {
        SessionHost getSession();
    }

    /**
     * "pack" strategy: the pack whose id is the unlock value is completed; otherwise at least that
     * many logos are solved.
     */
    public boolean isUnlocked() {
        ConfigManager config = ConfigManager.getInstance();
        if ("pack".equals(config.getMpUnlockStrategy())) {
            Pack pack = Game.packs.getPack(config.getMpUnlockAt());
            return pack != null && pack.isCompleted();
        }
        return User.getInstance().getSpStats().getLogosSolved() >= config.getMpUnlockAt();
    }

    public void refresh() {
        Logger.log(TAG, "refresh: unlocked=" + isUnlocked());
    }
}
