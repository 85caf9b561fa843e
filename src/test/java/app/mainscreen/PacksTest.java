/*
 * Drives the packs screen the way a user reaches it. Settings are applied, MainActivity starts,
 * Play is clicked and a row of the pack-types list is tapped. Tapping records the uptime, so at()
 * can place checks at times measured from that tap, and reopen repeats the tap after Back returns
 * to the types list. Checks read the packs list's item view types, the fragment nested in
 * PlayFragment with its "title" and "text" arguments, and alert dialog messages. They also read
 * the "game" shared preferences and Analytics or PacksFragment log lines. attempt writes finished
 * multiple-choice attempts straight into GameData, before or during a test.
 */
package app.mainscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.sync.GameData;
import com.msi.logocore.models.sync.MCGameData;
import com.msi.logocore.models.sync.MCPackData;
import com.msi.logocore.models.types.Pack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.TestSupport;
import app.resources.ViewIds;
import managers.DownloadManager;
import utils.AppPrefs;
import utils.AppUtils;

/**
 * The packs screen, reached as a person does: Play, then a pack type.
 */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    /**
     * The PacksFragment shown after the latest type tap; reopen replaces it.
     */
    private PacksFragment packs;
    /**
     * Uptime of the latest type tap, the origin for at().
     */
    private long opened;
    /**
     * Counts adapter change notifications in the completed-pack test.
     */
    private int changes;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * The server's offline mode is switched off first, so tests that do not set it never see the
     * offline prompt. cfg is wrapped in braces, so callers pass bare key:value pairs, which
     * org.json accepts unquoted.
     */
    private void open(String cfg, int row) throws Exception {
        ConfigManager.getInstance().update(new JSONObject("{offline_mode_enabled_by_server:false}"));
        ConfigManager.getInstance().update(new JSONObject("{" + cfg + "}"));
        controller = TestSupport.start();
        a = controller.get();
        a.findViewById(ViewIds.playButton).performClick();
        TestSupport.idle();
        // row is a position in the types list: 0 is Classic and 2 is Brands in these tests.
        reopen(row);
    }

    private void reopen(int row) {
        opened = SystemClock.uptimeMillis();
        tap(a.findViewById(ViewIds.viewIdPackTypesList), row);
        // The cast fails if the tap opened anything other than the packs screen.
        packs = (PacksFragment) inner();
    }

    private Fragment inner() {
        PlayFragment play = (PlayFragment) a.getSupportFragmentManager().findFragmentByTag("PlayFragment");
        return play.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private String innerText() {
        // Joins the top fragment's title and text arguments as "title: text".
        return inner().requireArguments().getString("title") + ": " + inner().requireArguments().getString("text");
    }

    private static void tap(ListView l, int pos) {
        // Subtracts the first visible position to turn an adapter position into a child index, so
        // taps still hit after the list has scrolled.
        l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, pos);
        TestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String getString(int id) {
        return AppUtils.getContext().getString(id);
    }

    private static int logos(int pid) {
        return Game.packs.getPack(pid).getLogosCount();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void at(long ms) {
        // Idles until ms after the latest type tap; callers use increasing offsets.
        idleFor(opened + ms - SystemClock.uptimeMillis());
    }

    private void click(View v) {
        v.performClick();
        TestSupport.idle();
    }

    // Robolectric draws no frames, so the drawer's slide is settled here as the next frame would.
    private boolean drawerOpen() {
        // Each call also advances the clock by a full second before reading the state.
        idleFor(1000);
        packs.drawerLayout.computeScroll();
        TestSupport.idle();
        return packs.drawerLayout.isDrawerOpen(packs.typesList);
    }

    private void back() {
        a.onBackPressed();
        TestSupport.idle();
    }

    /**
     * Creates pack data for pid, finishes its current attempt with score, appends it to the
     * multiple-choice data and writes that data to preferences.
     */
    private static void attempt(int pid, int score) {
        MCGameData data = GameData.getInstance().getMCGameData();
        MCPackData pack = MCPackData.create(pid);
        pack.getCurrentAttempt().finish(score);
        data.getPackDataList().add(pack);
        data.saveGameDataInPref(false);
    }

    private static String saved() {
        // Raw JSON under "mc_game_data" in the "game" preferences, "" when nothing was written.
        return AppUtils.getContext().getSharedPreferences("game", 0).getString("mc_game_data", "");
    }

    /**
     * The adapter's view type at each position, used to compare row layouts between settings.
     */
    private int[] viewTypes() {
        int[] types = new int[packs.packsList.getCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = packs.packsList.getAdapter().getItemViewType(i);
        }
        return types;
    }

    @Test
    public void showsThePacksOfTheType() throws Exception {
        // Row 0 of the types list opens Classic; the fixed header shows its name, 0 of 3 packs and
        // the icon, and its badge opens the info dialog.
        open("", 0);
        assertEquals("Classic", text(R.id.pack_type_name));
        assertEquals("0/3", text(R.id.completed_count));
        assertTrue(a.findViewById(R.id.pack_type_icon).isShown());
        assertArrayEquals(new int[] {0, 2, 5, 3}, viewTypes());
        click(a.findViewById(R.id.badge));
        assertEquals(getString(R.string.menu_info_message), dialog());
    }

    @Test
    public void scrollableSubheaderAndMultipleChoiceTitle() throws Exception {
        // Completing pack 101 makes Classic show 1/3 and adds its logos to the solved stat.
        Game.answers.setCount(101, logos(101));
        // Row 1 because the scrollable subheader is also row 0 of the types list.
        open("multiple_choice_mode:true,packs_more_soon_message_enabled:false,layout:{subheader_scrollable:true,pack_subheader_icon:false}", 1);
        assertArrayEquals(new int[] {1, 4, 0, 5}, viewTypes());
        // With subheader_scrollable the header is packs-list child 0, and pack_subheader_icon
        // false hides its icon.
        View sub = packs.packsList.getChildAt(0);
        assertEquals("Classic", ((TextView) sub.findViewById(R.id.pack_type_name)).getText().toString());
        assertEquals("1/3", ((TextView) sub.findViewById(R.id.completed_count)).getText().toString());
        assertFalse(sub.findViewById(R.id.pack_type_icon).isShown());
        click(sub.findViewById(R.id.badge));
        assertEquals(getString(R.string.menu_info_message), dialog());
        assertEquals("Classic Logos", text(R.id.play_title));
        assertEquals("Solved: " + logos(101), text(R.id.stats_text));
        // Multiple-choice mode keeps the screen on through the window flags.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Tapping the header row opens nothing and leaves the same fragment.
        tap(packs.packsList, 0);
        assertSame(packs, inner());
        // Position 2 is Classic 2 (pack 102) once the header takes position 0; the tap remembers 2
        // for type 1 and writes pack data for 102.
        tap(packs.packsList, 2);
        assertEquals("Classic 2: Progress: 0 of " + logos(102) + ".", innerText());
        assertEquals(2, AppPrefs.getRememberedPosition(1));
        assertTrue(saved().contains("\"pid\":102"));
        assertEquals("", text(R.id.play_subtitle));
    }

    @Test
    public void opensAnOpenPack() throws Exception {
        // Row 2 opens Brands; position 1 is Brands 2, shown in the non-multiple-choice "solved"
        // format with the top bar hidden until Back.
        open("", 2);
        tap(packs.packsList, 1);
        assertEquals("Brands 2: 0 of " + logos(202) + " solved.", innerText());
        assertFalse(a.findViewById(R.id.top_bar).isShown());
        back();
        assertSame(packs, inner());
        assertTrue(a.findViewById(R.id.top_bar).isShown());
        assertEquals(1, AppPrefs.getRememberedPosition(2));
    }

    @Test
    public void kbSequenceOpensThePagerAtTheAnswers() throws Exception {
        // Three answers in pack 202 and tutorial_packs set before start; with kb_sequence_flow the
        // pack opens at progress 3 with the top bar still shown.
        Game.answers.setCount(202, 3);
        AppUtils.getContext().getSharedPreferences("game", 0).edit().putBoolean("tutorial_packs", true).commit();
        open("kb_sequence_flow:true", 2);
        tap(packs.packsList, 1);
        assertEquals("Brands 2: Progress: 3 of " + logos(202) + ".", innerText());
        assertTrue(a.findViewById(R.id.top_bar).isShown());
        back();
        Game.answers.setCount(202, logos(202));
        // Once every logo of 202 is solved, the same tap opens at progress 0.
        tap(packs.packsList, 1);
        assertEquals("Brands 2: Progress: 0 of " + logos(202) + ".", innerText());
    }

    @Test
    public void completedAttemptIsCountedResetAndFlushedOnResume() throws Exception {
        // One attempt of 101 finished before opening; opening the pack records attempts 1, and the
        // write made when the screen resumes after Back shows attempts 2 with a fresh current
        // attempt.
        attempt(101, 2);
        open("multiple_choice_mode:true", 0);
        tap(packs.packsList, 0);
        assertEquals("Classic 1: Progress: 0 of " + logos(101) + ".", innerText());
        assertTrue(saved().contains("\"attempts\":1"));
        back();
        assertTrue(saved().contains("\"attempts\":2,\"current_attempt\":{\"progress\":0,\"score\":0,\"complete\":false"));
    }

    @Test
    public void completedPackShowsPerfectScoreOrRetry() throws Exception {
        // All logos solved and a full-score attempt make the tap show the perfect-score dialog;
        // dismissing it notifies the adapter exactly once.
        Game.answers.setCount(101, logos(101));
        attempt(101, logos(101));
        open("multiple_choice_mode:true", 0);
        packs.packsList.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
        tap(packs.packsList, 0);
        assertEquals(getString(R.string.menu_perfect_message), dialog());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        TestSupport.idle();
        assertEquals(1, changes);
        // Replacing the attempt with a score of 1 turns the same tap into the retake dialog,
        // logged to Analytics.
        GameData.getInstance().getMCGameData().getPackDataList().clear();
        attempt(101, 1);
        tap(packs.packsList, 0);
        assertEquals("You can retake this pack in 10 minutes.", dialog());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("pack_retry_dialog_open")));
        // Accepting the retry logs it and opens the pack at progress 0.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Classic 1: Progress: 0 of " + logos(101) + ".", innerText());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("pack_retry {")));
        back();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Right after a retry the tap opens the pack directly; the latest dialog is still the one
        // from before.
        tap(packs.packsList, 0);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Classic 1: Progress: 0 of " + logos(101) + ".", innerText());
    }

    @Test
    public void lockedPackTellsTheAnswersLeft() throws Exception {
        Game.answers.setCount(101, 4);
        open("", 0);
        tap(packs.packsList, 1);
        // Four answers in 101 do not unlock 102; the message uses 102's own remaining count.
        assertEquals("Solve " + Game.packs.getPack(102).getUnlockRemainingAnswersCount() + " more Logos to unlock this pack.", dialog());
    }

    @Test
    public void drawerSwitchesTheTypeAndBackClosesItFirst() throws Exception {
        open("", 0);
        click(a.findViewById(R.id.drawer_button));
        assertTrue(drawerOpen());
        // The drawer opens with the current type, Classic at position 0, checked.
        assertEquals(0, packs.typesList.getCheckedItemPosition());
        tap(packs.typesList, 2);
        // Two seconds let the type switch and the drawer's close settle before checking.
        idleFor(2000);
        assertFalse(drawerOpen());
        assertEquals("Brands", text(R.id.pack_type_name));
        assertEquals("Brands 1", ((Pack) packs.packsList.getItemAtPosition(0)).getName());
        click(a.findViewById(R.id.drawer_button));
        assertTrue(drawerOpen());
        click(a.findViewById(R.id.drawer_button));
        assertFalse(drawerOpen());
        click(a.findViewById(R.id.drawer_button));
        assertTrue(drawerOpen());
        // Back closes an open drawer first and keeps the packs fragment; only the next Back
        // returns to the types list.
        back();
        assertFalse(drawerOpen());
        assertSame(packs, inner());
        back();
        assertTrue(inner() instanceof PackTypesFragment);
    }

    @Test
    public void tooltipShowsAfterTwoSecondsAndHidesAfterThirty() throws Exception {
        open("", 0);
        ViewGroup tips = a.findViewById(ViewIds.tooltipContainer);
        // Offsets count from the type tap: nothing at 1.9 s, the tip by 2.5 s, still there at 31.9
        // s, gone by 32.5 s.
        at(1900);
        assertEquals(0, tips.getChildCount());
        at(2500);
        assertEquals("More Logos in other categories", ((TextView) tips.getChildAt(0)).getText().toString());
        at(31900);
        assertEquals(1, tips.getChildCount());
        at(32500);
        assertEquals(0, tips.getChildCount());
        back();
        reopen(0);
        idleFor(2100);
        // Tapping the tip opens the drawer and removes the tip.
        click(tips.getChildAt(0));
        assertTrue(drawerOpen());
        assertEquals(0, tips.getChildCount());
        back();
        assertFalse(drawerOpen());
        back();
        reopen(0);
        // After the tip was tapped, a later visit shows none within 3 s.
        idleFor(3000);
        assertEquals(0, tips.getChildCount());
    }

    @Test
    public void downloadShowsProgressThenDownloaded() throws Exception {
        open("", 0);
        List<String> seen = new ArrayList<>();
        ((TextView) packs.packsList.getChildAt(2).findViewById(R.id.packs_item_status)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int j, int k) {}
            public void onTextChanged(CharSequence s, int i, int j, int k) {
                seen.add(s.toString());
            }
            public void afterTextChanged(Editable e) {}
        });
        tap(packs.packsList, 2);
        packs.packsList.getChildAt(2).findViewById(R.id.packs_item_download).performClick();
        TestSupport.idleUntil(() -> seen.contains("Downloaded"));
        // The recorded statuses must be exactly these three, in this order.
        assertEquals(List.of("Downloading 0%", "Downloading 100%", "Downloaded"), seen);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestSupport.idle();
        // Once downloaded, the pack opens in the non-multiple-choice format.
        assertEquals("Classic 3: 0 of " + logos(103) + " solved.", innerText());
        back();
        assertSame(packs, inner());
    }

    @Test
    public void failedDownloadShowsTheErrorAndOtherTypesAreIgnored() throws Exception {
        open("", 2);
        // Brands' row 2 download fails: an error dialog, no navigation, a failed status and the
        // download button shown again.
        tap(packs.packsList, 2);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("This pack could not be found.", dialog());
        assertSame(packs, inner());
        assertEquals("Download failed", ((TextView) packs.packsList.getChildAt(2).findViewById(R.id.packs_item_status)).getText().toString());
        assertTrue(packs.packsList.getChildAt(2).findViewById(R.id.packs_item_download).isShown());
        // Downloading pack 103, a Classic pack, while Brands is shown only logs that it is not for
        // the current type.
        DownloadManager.getInstance().startDownload(a, Game.packs.getPack(103));
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("PacksFragment").stream().anyMatch(l -> l.msg.contains("not for current type")));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void restoresTheRememberedOrPendingPosition() throws Exception {
        open("", 2);
        tap(packs.packsList, 1);
        back();
        // The first Back closes the pack, the second returns to the types list before the type is
        // tapped again.
        back();
        reopen(2);
        assertEquals(1, packs.packsList.getFirstVisiblePosition());
        back();
        // With remembering turned off the list reopens at the top.
        ConfigManager.getInstance().update(new JSONObject("{pack_list_remember_last_open:false}"));
        reopen(2);
        assertEquals(0, packs.packsList.getFirstVisiblePosition());
        back();
        // The static flag restores the position even with remembering off, and is cleared once
        // used.
        PacksFragment.restoreScroll = true;
        reopen(2);
        assertEquals(1, packs.packsList.getFirstVisiblePosition());
        assertFalse(PacksFragment.restoreScroll);
    }

    @Test
    public void offlinePromptShowsOnce() throws Exception {
        open("offline_mode_enabled_by_server:true", 0);
        // The server setting alone shows the prompt as a dialog fragment tagged OfflineDialog.
        assertEquals(getString(R.string.menu_offline_message), dialog());
        assertNotNull(packs.getChildFragmentManager().findFragmentByTag("OfflineDialog"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        back();
        // After it was dismissed once, a later visit shows no prompt.
        reopen(0);
        assertNull(packs.getChildFragmentManager().findFragmentByTag("OfflineDialog"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void offlinePromptSkipsTabletsAndSignedInUnlessOnByDefault() throws Exception {
        // On a 600 dp wide screen the server setting shows no prompt.
        open("offline_mode_enabled_by_server:true", 0);
        assertNull(packs.getChildFragmentManager().findFragmentByTag("OfflineDialog"));
        back();
        RuntimeEnvironment.setQualifiers("sw320dp");
        // Back at phone width with an account signed in, the prompt still stays away.
        account.AccountManager.getInstance().signInForTest("Ann", null);
        reopen(0);
        assertNull(packs.getChildFragmentManager().findFragmentByTag("OfflineDialog"));
        back();
        // Turning it on by default shows the prompt despite the sign-in.
        ConfigManager.getInstance().update(new JSONObject("{offline_mode_enabled_by_default:true}"));
        reopen(0);
        assertNotNull(packs.getChildFragmentManager().findFragmentByTag("OfflineDialog"));
    }
}
