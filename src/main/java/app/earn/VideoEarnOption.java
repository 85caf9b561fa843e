package app.earn;

import android.app.Activity;

import ads.AdsManager;

import com.msi.logocore.models.user.User;

/**
 * Earns hints by watching a rewarded video: once the video is watched the hints are granted and
 * the manager's complete and claim listeners are told.
 */
public class VideoEarnOption extends EarnOption {
    public VideoEarnOption(String id, String title, int hints) {
        super(id, title, hints);
    }

    /** Tells the update listeners that the video option is ready: the stand-in's video always is. */
    public void prepare() {
        manager.notifyUpdate(this);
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
