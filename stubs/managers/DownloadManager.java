package managers;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.msi.logocore.models.types.Pack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import utils.AppUtils;

/**
 * Stand-in for the game server's pack downloads: copies the pack's bundled files (assets
 * packs/<pid>/) to filesDir/packs/<pid>/ on a worker thread. Listeners are called on the main
 * thread, as the packs screen shows its error dialog from them.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static DownloadManager instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> downloading = ConcurrentHashMap.newKeySet();

    public interface Listener {
        void onDownloadStarted(Pack pack);

        void onDownloadCompleted(Pack pack);

        void onDownloadCancelled(Pack pack, boolean cancelledByUser);

        void onDownloadError(Pack pack, int error);

        void onDownloadProgress(Pack pack, int percentComplete);
    }

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void removeListeners() {
        listeners.clear();
    }

    /** A pack already downloading is not started again. */
    public void startDownload(Activity activity, Pack pack) {
        if (!downloading.add(pack.getPid())) {
            return;
        }
        new Thread(() -> download(pack), "pack-download-" + pack.getPid()).start();
    }

    private void download(Pack pack) {
        try {
            copyPack(pack);
        } finally {
            downloading.remove(pack.getPid());
        }
    }

    private void copyPack(Pack pack) {
        notifyListeners(listener -> listener.onDownloadStarted(pack));
        String assetDir = "packs/" + pack.getPid();
        AssetManager assets = AppUtils.getContext().getAssets();
        File packsDir = new File(AppUtils.getContext().getFilesDir(), "packs");
        // Files go to a temporary folder first, so the pack counts as downloaded only when complete.
        File tempDir = new File(packsDir, pack.getPid() + ".part");
        try {
            String[] files = assets.list(assetDir);
            if (files == null || files.length == 0) {
                Log.w(TAG, "No files for pack " + pack.getPid());
                notifyError(pack, ErrorCodes.PACK_NOT_FOUND);
                return;
            }
            tempDir.mkdirs();
            for (int i = 0; i < files.length; i++) {
                AppUtils.copy(assets.open(assetDir + "/" + files[i]), new FileOutputStream(new File(tempDir, files[i])));
                int percent = (i + 1) * 100 / files.length;
                notifyListeners(listener -> listener.onDownloadProgress(pack, percent));
            }
            if (!tempDir.renameTo(new File(packsDir, String.valueOf(pack.getPid())))) {
                throw new IOException("Cannot move " + tempDir);
            }
        } catch (IOException e) {
            Log.w(TAG, "Download of pack " + pack.getPid() + " failed", e);
            notifyError(pack, ErrorCodes.IO_ERROR);
            return;
        }
        Log.i(TAG, "Pack " + pack.getPid() + " downloaded");
        notifyListeners(listener -> listener.onDownloadCompleted(pack));
    }

    private void notifyError(Pack pack, int error) {
        notifyListeners(listener -> listener.onDownloadError(pack, error));
    }

    private void notifyListeners(Consumer<Listener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                call.accept(listener);
            }
        });
    }
}
