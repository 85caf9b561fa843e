package app.mainscreen;

import android.app.Application;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;

import utils.AppUtils;

/**
 * Loads the bundled settings and game data, and gives the singletons their context, at start.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        ConfigManager.getInstance().load(this);
        Game.load(this);
    }
}
