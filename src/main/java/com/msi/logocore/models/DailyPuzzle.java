package com.msi.logocore.models;


import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.user.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import utils.AppEvent;
import utils.AppUtils;
import utils.EventBus;
import utils.Logger;
import utils.AppPrefs;

/**
 * The daily puzzle: one a day, unlocked by the number of solved logos, with today's image in the
 * files folder. The day played last is kept in the "game" preferences.
 */
public class DailyPuzzle {
    private static final String TAG = "DailyPuzzle";
    private static final String KEY_PLAYED_DAY = "daily_played_day";

    public boolean reminderClicked;

    public boolean isDailyImageDownloaded() {
        return new File(getImagePath()).exists();
    }

    /**
     * Copies the bundled daily image to today's file.
     */
    public void downloadImage() {
        try {
            AppUtils.copy(AppUtils.getContext().getAssets().open("daily/daily.png"), new FileOutputStream(getImagePath()));
        } catch (IOException e) {
            Logger.log(TAG, "Daily image copy failed: " + e);
        }
    }

    public boolean isDailyAvailable() {
        ConfigManager config = ConfigManager.getInstance();
        return config.isDailyPuzzleEnabled()
                && User.getInstance().getSpStats().getLogosSolved() >= config.getDailyPuzzleUnlockAmount()
                && !isPlayedToday();
    }

    /**
     * Milliseconds until the next local midnight when today's daily was played, else 0.
     */
    public long getTimeUntilNextDaily() {
        if (!isPlayedToday()) {
            return 0;
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        return midnight.getTimeInMillis() - System.currentTimeMillis();
    }

    public String getTimeTillDailyUnlockText() {
        long seconds = getTimeUntilNextDaily() / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public String getTimeTillDailyUnlockShortText() {
        long minutes = getTimeUntilNextDaily() / 60000;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Records today's daily as played and grants its hints.
     */
    public void play() {
        AppPrefs.prefs().edit().putString(KEY_PLAYED_DAY, today()).apply();
        User.getInstance().addHints(ConfigManager.getInstance().getDailyHintsAmount());
        EventBus.post(AppEvent.DAILY_UPDATED);
    }

    private boolean isPlayedToday() {
        return today().equals(AppPrefs.prefs().getString(KEY_PLAYED_DAY, null));
    }

    /**
     * Today's image file: filesDir/daily_<yyyyMMdd>.png.
     */
    public String getImagePath() {
        return new File(AppUtils.getContext().getFilesDir(), "daily_" + today() + ".png").getPath();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
