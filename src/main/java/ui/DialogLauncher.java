/*
 * Builds the packs screen's dialogs as PackDialogs fragments, with titles and messages from string
 * resources. The two flags passed to newInstance choose a retry button and whether dismissal tells
 * the parent to refresh. Info and offline dialogs go on the given manager. Perfect-score and retry
 * go on the PacksFragment's child manager, so PackDialogs can reach that fragment as its parent.
 * The offline prompt is guarded by its tag against duplicates.
 */
package ui;

import androidx.fragment.app.FragmentManager;

import com.msi.logocore.models.sync.MCGameData;
import com.msi.logocore.models.types.Pack;

import java.util.Locale;

import app.R;
import app.mainscreen.PacksFragment;
import utils.Logger;
import utils.ResourceHelper;

/**
 * Shows the packs screen's dialogs: badge info, offline prompt, perfect score and retake.
 */
public final class DialogLauncher {
    private static final String TAG = "DialogLauncher";
    private static final String OFFLINE_TAG = "OfflineDialog";

    private DialogLauncher() {
    }

    public static void showInfoDialog(FragmentManager fm) {
        PackDialogs.newInstance(ResourceHelper.getString(R.string.menu_info_title),
                ResourceHelper.getString(R.string.menu_info_message), false, false).show(fm, "InfoDialog");
    }

    /**
     * Returns false, showing nothing, when an offline prompt is already showing.
     */
    public static boolean showOfflinePrompt(FragmentManager fm, boolean fromDefault) {
        // The lookup by tag finds a prompt that is already added, so repeated calls show only one
        // offline dialog.
        if (fm.findFragmentByTag(OFFLINE_TAG) != null) {
            return false;
        }
        Logger.log(TAG, "showOfflinePrompt: fromDefault=" + fromDefault);
        PackDialogs.newInstance(ResourceHelper.getString(R.string.menu_offline_title),
                ResourceHelper.getString(R.string.menu_offline_message), false, false).show(fm, OFFLINE_TAG);
        return true;
    }

    public static void showPerfectScoreDialog(PacksFragment fragment) {
        PackDialogs.newInstance(ResourceHelper.getString(R.string.menu_perfect_title),
                ResourceHelper.getString(R.string.menu_perfect_message), false, true)
                .show(fragment.getChildFragmentManager(), "PerfectScoreDialog");
    }

    /**
     * Says in how many minutes (rounded up) the retake is available; "retry now" starts it.
     */
    public static void showRetryDialog(PacksFragment fragment, Pack pack) {
        // Rounds milliseconds up to whole minutes, because adding 59999 before dividing by 60000
        // pushes any remainder up: 60001 ms gives 2, 60000 ms gives 1, and 0 gives 0.
        long minutes = (MCGameData.calcRetakeAvailableIn(pack.getPid()) + 59999) / 60000;
        // Locale.US keeps the minutes in ASCII digits whatever the device locale.
        String message = String.format(Locale.US, ResourceHelper.getString(R.string.menu_retry_message), minutes);
        // Both flags are true: the dialog offers "retry now", and dismissing it asks the packs
        // screen to refresh.
        PackDialogs.newInstance(pack.getName(), message, true, true)
                .show(fragment.getChildFragmentManager(), "RetryDialog");
    }
}
