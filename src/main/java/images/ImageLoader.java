package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.AppUtils;
import utils.Logger;

/**
 * Loads an image from an asset path ("types/1.png") or an absolute file path into an ImageView,
 * decoding off the main thread. While paused, new loads wait until resume().
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static ImageLoader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean paused;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Shows the image of the uri in the view; a null or empty uri, or one that fails, clears it.
     * The view's tag holds the uri it wants, so a late result for an older uri is dropped.
     */
    public void load(String uri, ImageView view) {
        view.setTag(uri);
        if (uri == null || uri.isEmpty()) {
            view.setImageDrawable(null);
            return;
        }
        Runnable task = () -> executor.execute(() -> {
            Bitmap bitmap = decode(uri);
            mainHandler.post(() -> {
                if (uri.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
        if (paused) {
            pending.add(task);
        } else {
            task.run();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        for (Runnable task : pending) {
            task.run();
        }
        pending.clear();
    }

    private static Bitmap decode(String uri) {
        if (uri.startsWith("/")) {
            return BitmapFactory.decodeFile(uri);
        }
        try (InputStream in = AppUtils.getContext().getAssets().open(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.log(TAG, "Cannot load " + uri + ": " + e);
            return null;
        }
    }
}
