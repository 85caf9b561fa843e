package managers;

import android.app.Activity;

import com.msi.logocore.models.types.Pack;

/**
 * Opens a downloaded pack at once; a pack not yet downloaded is downloaded instead, and the
 * packs screen's download listener shows the progress in its row.
 */
public final class PackLoader {
    private PackLoader() {
    }

    public static void load(Activity activity, Pack pack, Runnable onLoaded) {
        if (pack.isDownloaded()) {
            onLoaded.run();
        } else {
            DownloadManager.getInstance().startDownload(activity, pack);
        }
    }
}
