package app.earn;

import android.app.Activity;

import ads.AdsManager;

import com.msi.logocore.models.user.User;

/**
 * Earns hints by watching a rewarded video: once the video is watched the hints are granted and
 * the manager's complete and claim listeners are told.
 */
public class VideoEarnOption extends EarnOption {
    private boolean ready;

    public VideoEarnOption(String id, String title, int hints) {
        super(id, title, hints);
    }

    /** Asks the ad service whether a video can be shown and tells the update listeners. */
    public void prepare() {
        ready = AdsManager.getInstance().isAdAvailable();
        manager.notifyUpdate(this);
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void perform(EarnManager.Host host) {
        AdsManager.getInstance().showRewardedVideo((Activity) host, () -> {
            User.getInstance().addHints(getHints());
            manager.notifyComplete(this);
            manager.notifyClaim(this);
        });
    }
}
