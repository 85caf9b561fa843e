package com.msi.logocore.models.types;

import com.msi.logocore.models.Game;

import utils.AppEvent;
import utils.EventBus;
import utils.AppPrefs;

/**
 * The number of solved logos of each pack, kept in the "game" preferences under "answers_<pid>".
 */
public class Answers {

    public int getCount(int pid) {
        return AppPrefs.prefs().getInt("answers_" + pid, 0);
    }

    public void setCount(int pid, int n) {
        AppPrefs.prefs().edit().putInt("answers_" + pid, n).apply();
        EventBus.post(AppEvent.ANSWERS_UPDATED);
        EventBus.post(AppEvent.USER_UPDATED);
    }

    /**
     * The solved logos of all packs.
     */
    public int getTotal() {
        int total = 0;
        for (Pack pack : Game.packs.getPacksList()) {
            total += getCount(pack.getPid());
        }
        return total;
    }
}
