/*
 * Drives the hint shop dialog through MainActivity under Robolectric: it opens from the menu's
 * store button or the host's store, and its hint count, hint pack grid and earn option list are
 * read from the latest dialog. Tests check rewards from the video option, unpaid purchases,
 * rerendering on purchase and hint events until the dialog closes, and how the config's
 * iap_enabled and layout keys change the IAP label and row dividers. Each test starts its own
 * activity, which tearDown takes down.
 */
package store;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.TestSupport;
import app.earn.VideoEarnOption;
import app.mainscreen.MainActivity;
import app.resources.ViewIds;
import billing.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The running activity, set by open() or TestSupport.start() and taken down after each test.
     */
    private ActivityController<MainActivity> c;
    /**
     * The shop dialog last shown, in which v() looks up views.
     */
    private Dialog d;

    @After
    public void tearDown() {
        c.pause().stop().destroy();
    }

    private void open() {
        c = TestSupport.start();
        c.get().findViewById(ViewIds.storeButton).performClick();
        shown();
    }

    private void shown() {
        // Idling first lets the posted work that shows the dialog run before the latest dialog is
        // read.
        TestSupport.idle();
        d = ShadowDialog.getLatestDialog();
    }

    private <T extends View> T v(int id) {
        return d.findViewById(id);
    }

    private String count() {
        return ((TextView) v(ViewIds.viewIdHintCount)).getText().toString();
    }

    private List<String> titles(int list, int title) {
        // Idling lets the lists lay out their rows, and only rows already laid out are counted;
        // tests call packs() or options() before clicking a row for this reason.
        TestSupport.idle();
        ViewGroup g = v(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            out.add(((TextView) g.getChildAt(i).findViewById(title)).getText().toString());
        }
        return out;
    }

    private List<String> packs() {
        return titles(ViewIds.viewIdHintPacksGrid, R.id.shop_hint_pack_title);
    }

    private List<String> options() {
        return titles(ViewIds.viewIdEarnOptionsList, R.id.shop_earn_option_title);
    }

    private View row(int i) {
        return ((ViewGroup) v(ViewIds.viewIdEarnOptionsList)).getChildAt(i);
    }

    private void layout(boolean iap, String key, Object value) throws Exception {
        // Builds a config with iap_enabled and a layout holding just this one key, and passes it
        // to ConfigManager.
        ConfigManager.getInstance().update(new JSONObject().put("iap_enabled", iap).put("layout", new JSONObject().put(key, value)));
    }

    @Test
    public void storeButtonOpensTheShop() {
        open();
        // The user starts with 10 hints, and with the default config the IAP label stays hidden.
        assertEquals("10", count());
        assertEquals(asList("Small hint pack", "Large hint pack", "Remove ads", "Premium"), packs());
        assertTrue(v(ViewIds.viewIdHintPacksGrid).isShown());
        assertFalse(v(ViewIds.viewIdIapLabel).isShown());
        assertEquals(asList("Watch a video", "Remove ads"), options());
    }

    @Test
    public void videoOptionEarnsHintsHereAndOnTheMenu() {
        open();
        options();
        // Watching the video adds 5 hints, 10 to 15, once the posted reward runs, and the menu's
        // progress text shows the same count.
        row(0).performClick();
        TestSupport.idle();
        assertEquals("15", count());
        assertEquals("15", ((TextView) c.get().findViewById(ViewIds.progressText)).getText().toString());
    }

    @Test
    public void hintPackAndIapOptionAnswerUnpaid() {
        open();
        packs();
        ((ViewGroup) v(ViewIds.viewIdHintPacksGrid)).getChildAt(0).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Small hint pack was not completed"));
        options();
        row(1).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Remove ads was not completed"));
        // Neither refused purchase changes the hints or the pack list.
        assertEquals("10", count());
        assertEquals(4, packs().size());
    }

    @Test
    public void eventsRerenderUntilTheShopCloses() {
        open();
        PurchaseManager.getInstance().markOwned("remove_ads");
        // The purchase event drops Remove ads from the packs, but the earn list keeps both rows
        // until the hint change from the daily puzzle (10 to 15) rerenders it.
        assertEquals(3, packs().size());
        assertEquals(2, options().size());
        Game.daily_puzzle.play();
        assertEquals("15", count());
        assertEquals(asList("Watch a video"), options());
        int[] changes = {0};
        ((RecyclerView) v(ViewIds.viewIdEarnOptionsList)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        changes[0]++;
                    }
                });
        ((VideoEarnOption) c.get().getEarnManager().getEarnOptions().get(0)).prepare();
        // Preparing the video option notifies the open earn list exactly once.
        assertEquals(1, changes[0]);
        v(R.id.shop_close_button).performClick();
        TestSupport.idle();
        assertFalse(d.isShowing());
        User.getInstance().addHints(3);
        // Once closed, the shop keeps its old count of 15 while the menu moves on to 18.
        assertEquals("15", count());
        assertEquals("18", ((TextView) c.get().findViewById(ViewIds.progressText)).getText().toString());
    }

    @Test
    public void removedAdsLeaveOutTheRemoveAdsItems() {
        PurchaseManager.getInstance().markOwned("remove_ads");
        open();
        assertEquals(asList("Small hint pack", "Large hint pack", "Premium"), packs());
        assertEquals(asList("Watch a video"), options());
    }

    @Test
    public void iapVisibilityFollowsIapAndIapView() throws Exception {
        layout(true, "iap_view", 2);
        open();
        assertFalse(v(ViewIds.viewIdIapLabel).isShown());
        PurchaseManager.getInstance().markOwned("remove_ads");
        assertEquals(asList("Watch a video"), options());
        for (int view = 1; view <= 2; view++) {
            tearDown();
            layout(false, "iap_view", view);
            c = TestSupport.start();
            // Without IAP the menu hides its store button, so the shop opens through the host's store.
            assertFalse(c.get().findViewById(ViewIds.storeButton).isShown());
            c.get().getStore().open();
            shown();
            // With IAP off, the label shows for iap_view 1 and not for 2; with IAP on and iap_view
            // 2 it stays hidden.
            assertEquals(view == 1, v(ViewIds.viewIdIapLabel).isShown());
        }
    }

    @Test
    public void dividerOnlyBetweenRowsWhenEnabled() throws Exception {
        open();
        options();
        RecyclerView list = v(ViewIds.viewIdEarnOptionsList);
        // The first row gets a bottom divider and the last row none, so the divider sits only
        // between rows; with the divider disabled the list has no decoration at all.
        assertTrue(list.getLayoutManager().getBottomDecorationHeight(row(0)) > 0);
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(row(1)));
        tearDown();
        layout(true, "shop_earn_item_divider_enabled", false);
        open();
        assertEquals(0, ((RecyclerView) v(ViewIds.viewIdEarnOptionsList)).getItemDecorationCount());
    }
}
