package packs;

import android.app.Activity;

import com.msi.logocore.models.types.Pack;

import managers.DownloadManager;
import managers.ErrorCodes;
import ui.MessageDialogs;

/**
 * Makes a pack ready to play: runs the action at once for a downloaded pack, else after its
 * download completes.
 */
public final class PackPurchaser {
    private PackPurchaser() {
    }

    public static void purchase(Activity activity, Pack pack, Runnable onReady) {
        if (pack.isDownloaded()) {
            onReady.run();
            return;
        }
        // DownloadManager can only remove all listeners, so this one stays added but acts once.
        DownloadManager.getInstance().addListener(new DownloadManager.Listener() {
            private boolean done;

            @Override
            public void onDownloadStarted(Pack p) {
            }

            @Override
            public void onDownloadCompleted(Pack p) {
                if (isMine(p)) {
                    activity.runOnUiThread(onReady);
                }
            }

            @Override
            public void onDownloadCancelled(Pack p, boolean cancelledByUser) {
                isMine(p);
            }

            @Override
            public void onDownloadError(Pack p, int error) {
                if (isMine(p)) {
                    activity.runOnUiThread(() -> MessageDialogs.showError(activity, ErrorCodes.messageFor(error)));
                }
            }

            @Override
            public void onDownloadProgress(Pack p, int percentComplete) {
            }

            private boolean isMine(Pack p) {
                if (done || p.getPid() != pack.getPid()) {
                    return false;
                }
                done = true;
                return true;
            }
        });
        DownloadManager.getInstance().startDownload(activity, pack);
    }
}
