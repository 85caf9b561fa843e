package managers;

import android.app.Activity;

import com.msi.logocore.models.types.Pack;

import java.util.function.IntConsumer;

/**
 * Runs onLoaded at once for a downloaded pack; a pack not yet downloaded is downloaded first (the
 * packs screen's download listener shows the progress in its row), and onLoaded runs once that
 * pack's download completes.
 */
public final class PackLoader {
    private PackLoader() {
    }

    public static void load(Activity activity, Pack pack, Runnable onLoaded) {
        load(activity, pack, onLoaded, null);
    }

    /** onError, when given, gets the error code of a failed download of this pack. */
    public static void load(Activity activity, Pack pack, Runnable onLoaded, IntConsumer onError) {
        if (pack.isDownloaded()) {
            onLoaded.run();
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
                    onLoaded.run();
                }
            }

            @Override
            public void onDownloadCancelled(Pack p, boolean cancelledByUser) {
                isMine(p);
            }

            @Override
            public void onDownloadError(Pack p, int error) {
                if (isMine(p) && onError != null) {
                    onError.accept(error);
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
