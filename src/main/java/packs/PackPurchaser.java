package packs;

import android.app.Activity;

import com.msi.logocore.models.types.Pack;

import managers.ErrorCodes;
import managers.PackLoader;
import ui.MessageDialogs;

/**
 * Makes a pack ready to play: runs the action at once for a downloaded pack, else after its
 * download completes; a failed download shows its error.
 */
public final class PackPurchaser {
    private PackPurchaser() {
    }

    public static void purchase(Activity activity, Pack pack, Runnable onReady) {
        PackLoader.load(activity, pack, onReady,
                error -> MessageDialogs.showError(activity, ErrorCodes.messageFor(error)));
    }
}
