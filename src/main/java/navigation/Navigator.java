/*
 * Opens the main menu's secondary screens. Each showX method builds a ScreenFragment through
 * screen() from a title resource and a text. show() then swaps it into the fragment container with
 * slide animations and pushes it on the back stack under its tag, so Back returns to the previous
 * screen. The daily puzzle and stats screens first read game state, and the sale screen attaches a
 * close action. The tutorial is the exception: it opens as a dialog rather than replacing the
 * container.
 */
package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.DailyPuzzle;
import com.msi.logocore.models.user.User;

import app.R;
import app.resources.AnimIds;
import app.resources.ViewIds;
import device.DeviceInfo;
import utils.ResourceHelper;

/**
 * Opens the main menu's secondary screens in the activity's container, on the back stack.
 */
public final class Navigator {
    private Navigator() {
    }

    /**
     * Opens today's daily puzzle: fetches its image when needed, records it as played (which
     * grants the daily hints) and shows the image.
     */
    public static void showDailyPuzzle(FragmentManager fm) {
        DailyPuzzle daily = Game.daily_puzzle;
        // Starts the download when the image is missing; the image path is set below without
        // checking the download's outcome.
        if (!daily.isDailyImageDownloaded()) {
            daily.downloadImage();
        }
        // The screen opens even when the daily is unavailable; only play() is skipped then.
        if (daily.isDailyAvailable()) {
            daily.play();
        }
        ScreenFragment screen = screen(R.string.menu_daily_title, ResourceHelper.getString(R.string.menu_daily_text));
        screen.setImage(daily.getImagePath());
        show(fm, screen, FragmentTags.DAILY_PUZZLE);
    }

    public static void showBadges(FragmentManager fm) {
        show(fm, screen(R.string.menu_badges_title, ResourceHelper.getString(R.string.menu_badges_text)),
                FragmentTags.BADGES);
    }

    public static void showExtra(FragmentManager fm) {
        show(fm, screen(R.string.menu_extra_title, ResourceHelper.getString(R.string.menu_extra_text)),
                FragmentTags.EXTRA);
    }

    public static void showHeader(FragmentManager fm) {
        show(fm, screen(R.string.menu_header_title, ResourceHelper.getString(R.string.menu_header_text)),
                FragmentTags.HEADER);
    }

    public static void showStats(FragmentManager fm) {
        // The format gets two numbers in order: the user's solved logos, then the total logo count
        // across all packs, for example 12 and 300.
        String text = ResourceHelper.getString(R.string.menu_stats_text,
                User.getInstance().getSpStats().getLogosSolved(), Game.packs.getTotalLogoCount());
        show(fm, screen(R.string.menu_stats_title, text), FragmentTags.STATS);
    }

    /** Closing the sale screen records the sale as dismissed. */
    public static void showSale(FragmentManager fm) {
        ScreenFragment sale = screen(R.string.menu_sale_title, ResourceHelper.getString(R.string.menu_sale_text));
        // ScreenFragment runs this from onDestroy only while it is being removed, so closing the
        // sale screen either by Back or by its close button records the dismissal.
        sale.setOnClose(() -> DeviceInfo.getInstance().setSaleDismissed());
        show(fm, sale, FragmentTags.SALE);
    }

    /**
     * Shows the how-to-play dialog; onClose runs when it is dismissed.
     */
    public static void showTutorialDialog(FragmentManager fm, Runnable onClose) {
        ScreenFragment dialog = screen(R.string.menu_tutorial_title,
                ResourceHelper.getString(R.string.menu_tutorial_text));
        // A null onClose, which TutorialLauncher passes, makes ScreenFragment run nothing on
        // dismissal.
        dialog.setOnClose(onClose);
        // Shown as a dialog rather than a back-stack entry, so ScreenFragment's close button
        // dismisses it instead of popping the stack.
        dialog.show(fm, FragmentTags.TUTORIAL);
    }

    private static ScreenFragment screen(int titleId, String text) {
        return ScreenFragment.newInstance(ResourceHelper.getString(titleId), text);
    }

    private static void show(FragmentManager fm, Fragment screen, String tag) {
        // The four animations are enter, exit, pop-enter and pop-exit: new screens slide in from
        // the right, and Back slides them out to the right. replace removes the fragment currently
        // in the container, and popping the back-stack entry restores it.
        fm.beginTransaction()
                .setCustomAnimations(AnimIds.slideInRight, AnimIds.slideOutLeft,
                        AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, screen, tag)
                .addToBackStack(tag)
                .commit();
    }
}
