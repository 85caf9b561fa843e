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
        // The listener removes itself once its pack's download ends.
        DownloadManager.getInstance().addListener(new DownloadManager.Listener() {
            @Override
            public void onDownloadStarted(Pack p) {
            }

            @Override
            public void onDownloadCompleted(Pack p) {
                if (isMine(p)) {
                    onReady.run();
                }
            }

            @Override
            public void onDownloadCancelled(Pack p, boolean cancelledByUser) {
                isMine(p);
            }

            @Override
            public void onDownloadError(Pack p, int error) {
                if (isMine(p)) {
                    MessageDialogs.showError(activity, ErrorCodes.messageFor(error));
                }
            }

            @Override
            public void onDownloadProgress(Pack p, int percentComplete) {
            }

            private boolean isMine(Pack p) {
                if (p.getPid() != pack.getPid()) {
                    return false;
                }
                DownloadManager.getInstance().removeListener(this);
                return true;
            }
        });
        DownloadManager.getInstance().startDownload(activity, pack);
    }
}
