package com.msi.logocore.models.types;

import com.msi.logocore.models.Game;

import java.io.File;

import utils.AppUtils;

/**
 * A pack of logos of one pack type. A locked pack opens once enough logos of its type are
 * solved; a pack that is not bundled must be downloaded to filesDir/packs/<pid> first.
 */
public class Pack {
    private final int pid;
    private final int tid;
    private final String name;
    private final String nameEnglish;
    private final int logosCount;
    private final int unlockAnswers;
    private final boolean bundled;

    public Pack(int pid, int tid, String name, String nameEnglish, int logosCount, int unlockAnswers,
                boolean bundled) {
        this.pid = pid;
        this.tid = tid;
        this.name = name;
        this.nameEnglish = nameEnglish;
        this.logosCount = logosCount;
        this.unlockAnswers = unlockAnswers;
        this.bundled = bundled;
    }

    public int getPid() {
        return pid;
    }

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public int getLogosCount() {
        return logosCount;
    }

    public int getAnswersCount() {
        return Game.answers.getCount(pid);
    }

    public boolean isCompleted() {
        return getAnswersCount() >= logosCount;
    }

    public boolean isLocked() {
        return getUnlockRemainingAnswersCount() > 0;
    }

    /**
     * The answers still needed in this pack's type to unlock it, at least 0.
     */
    public int getUnlockRemainingAnswersCount() {
        int solved = 0;
        for (Pack pack : Game.packs.getPacksListByType(tid)) {
            solved += pack.getAnswersCount();
        }
        return Math.max(0, unlockAnswers - solved);
    }

    public boolean isDownloaded() {
        return bundled || new File(AppUtils.getContext().getFilesDir(), "packs/" + pid).exists();
    }
}
