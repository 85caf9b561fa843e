/*
 * Drives the pack-types screen inside a Robolectric MainActivity. Each test pushes a settings JSON
 * into ConfigManager and clicks a main-menu play button. Each call to open tears down any earlier
 * activity first, so one test can compare several settings in a row against a fresh screen.
 * Helpers read the shown list or grid, its rows, the fragment nested on top of the play fragment
 * and the tutorial tip. Assertions compare these against Game's type id, AppPrefs and the media
 * players captured in setUp. The paused field decides whether the Choreographer stays frozen after
 * start, which lets the animation test step frames by hand.
 */
package app.mainscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.types.PackType;
import com.msi.logocore.models.types.PackTypesViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.TestSupport;
import app.resources.ViewIds;
import utils.AppPrefs;

/** Play on the main menu, the play screen and its pack types. */
@RunWith(RobolectricTestRunner.class)
public class PackTypesTest {
    /**
     * JSON prefix left open after "types_flags": so callers append the flag number and the closing
     * brace, e.g. GRID + "1}" gives {"layout":{"pack_types_view":"grid"},"types_flags":1}; it
     * holds a single "}", so replace("}", ...) inserts extra keys inside the layout object.
     */
    private static final String GRID = "{\"layout\":{\"pack_types_view\":\"grid\"},\"types_flags\":";
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    /**
     * When true, open leaves the Choreographer paused after start, so frame callbacks run only as
     * the test advances the main looper.
     */
    private boolean paused;
    /**
     * Filled by the create listener installed in setUp with every MediaPlayer the shadow creates,
     * so a test can count and inspect the sounds a tap played.
     */
    private final List<MediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() {
        // Any media source reports a 60000 ms duration and no preparation delay, so players the
        // app creates can prepare and start without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> sounds.add(p));
    }

    @After
    public void tearDown() {
        // Relies on controller being set; every test here calls open at least once.
        controller.pause().stop().destroy();
    }

    /**
     * Destroys the previous activity before applying new settings so only one MainActivity is
     * alive. The Choreographer is unpaused while starting so the first layout completes, then set
     * from paused before the play button is clicked.
     */
    private void open(String settings, int button) throws Exception {
        if (controller != null) tearDown();
        ConfigManager.getInstance().update(new JSONObject(settings));
        ShadowChoreographer.setPaused(false);
        controller = TestSupport.start();
        ShadowChoreographer.setPaused(paused);
        a = controller.get();
        click(a.findViewById(button));
    }

    private void open(String settings) throws Exception {
        open(settings, ViewIds.playButton);
    }

    private static void click(View v) {
        v.performClick();
        TestSupport.idle();
    }

    /** Advances the clock in frame-sized steps, so animators see each frame. */
    private static void idleFor(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the list when the layout has one, otherwise the grid, or null when neither exists
     * yet (waitRows tolerates that).
     */
    private AbsListView list() {
        AbsListView l = a.findViewById(ViewIds.viewIdPackTypesList);
        return l != null ? l : a.findViewById(ViewIds.viewIdPackTypesGrid);
    }

    private void tapRow(int position) {
        // Passes the position as both position and id; getChildAt(position) assumes the list is
        // scrolled to its top.
        list().performItemClick(list().getChildAt(position), position, position);
        TestSupport.idle();
    }

    private void waitRows() {
        // Polls up to 200 times 10 ms, two seconds of looper time, until the list exists and has
        // laid out at least one row.
        for (int i = 0; i < 200 && (list() == null || list().getChildCount() == 0); i++) {
            idleFor(10);
        }
    }

    private String progress() {
        // Row 0's progress text, or "" while no rows are laid out.
        return list().getChildCount() == 0 ? "" : text(list().getChildAt(0), R.id.pack_type_item_progress);
    }

    private float alpha(int row) {
        return list().getChildAt(row).getAlpha();
    }

    /**
     * Builds the space-separated names of every adapter item; a null item, the scrollable header,
     * prints "-", giving e.g. "- Classic Special Brands World".
     */
    private String types() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            Object t = list().getAdapter().getItem(i);
            b.append(t == null ? "-" : ((PackType) t).getName()).append(' ');
        }
        return b.toString().trim();
    }

    /**
     * The play fragment has its own child container; this returns the fragment shown inside that
     * inner container.
     */
    private Fragment top() {
        Fragment play = a.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        return play.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /**
     * A tap counts as opened only if the packs fragment is on top and both Game's current type and
     * the remembered last type equal tid.
     */
    private void assertOpened(int tid) {
        assertTrue(top() instanceof PacksFragment);
        assertEquals(tid, Game.getTypeId());
        assertEquals(tid, AppPrefs.getLastTypeId());
    }

    /**
     * Assumes the tutorial tip is the last child added to the content frame; any other last child
     * yields null.
     */
    private View tip() {
        ViewGroup c = a.findViewById(android.R.id.content);
        View v = c.getChildAt(c.getChildCount() - 1);
        return v instanceof TextView ? v : null;
    }

    /** The tutorial tip's top margin when it sits just below v. */
    private int below(View v) {
        int[] p = new int[2];
        int[] c = new int[2];
        v.getLocationInWindow(p);
        a.findViewById(android.R.id.content).getLocationInWindow(c);
        return p[1] - c[1] + v.getHeight();
    }

    // Job 1: the list, each type with name, icon and progress, under the fixed header.
    @Test
    public void listShowsTypesWithProgressUnderFixedHeader() throws Exception {
        // Every logo of pack 101 is solved before opening, so Classic shows 1 of its 3 packs done
        // and the bar 100 / 3 truncated to 33.
        Game.answers.setCount(101, Game.packs.getPack(101).getLogosCount());
        open("{}");
        assertEquals("Classic Special Brands World", types());
        View row = list().getChildAt(0);
        assertEquals("Classic", text(row, ViewIds.viewIdPackTypeTitle));
        assertEquals("1/3", text(row, R.id.pack_type_item_progress));
        assertEquals(33, ((ProgressBar) row.findViewById(R.id.pack_type_item_progress_bar)).getProgress());
        ImageView icon = row.findViewById(ViewIds.viewIdPackTypeIcon);
        // The icon drawable is set after the row is laid out, so the check waits for it instead of
        // reading it at once.
        TestSupport.idleUntil(() -> icon.getDrawable() != null);
        // Read from the decor view because the fixed header sits outside the list.
        assertEquals("Choose a category", text(a.getWindow().getDecorView(), ViewIds.viewIdPackTypesHeaderText));
    }

    // Job 1: the grid and its expanded item, with and without the horizontal progress bar.
    @Test
    public void gridShowsExpandedItemWithOrWithoutProgressBar() throws Exception {
        for (boolean bar : new boolean[] {true, false}) {
            // Builds e.g.
            // {"layout":{"pack_types_view":"grid","pack_types_expanded_item_horizontal_progressbar":true},"types_flags":1};
            // with flag 1 the first type is featured yet still appears among the grid's items.
            open(GRID.replace("}", ",\"pack_types_expanded_item_horizontal_progressbar\":" + bar + "}") + "1}");
            View featured = a.findViewById(ViewIds.viewIdFeaturedPackType);
            assertEquals("Classic", text(featured, ViewIds.viewIdPackTypeTitle));
            // The bar view exists in the featured item only when the setting is true.
            assertEquals(bar, featured.findViewById(R.id.pack_type_item_progress_bar) != null);
            assertTrue(list() instanceof GridView);
            assertEquals("Classic Special Brands World", types());
        }
    }

    // A scrollable subheader is list row 0 (and row item 0): taps and the tutorial shift by one.
    @Test
    public void scrollableSubheaderIsFirstRowAndShiftsTaps() throws Exception {
        // Left open after "types_flags": like GRID, so the flag value is appended.
        String s = "{\"layout\":{\"subheader_scrollable\":true},\"types_flags\":";
        open(s + "0}");
        assertNotNull(a.findViewById(ViewIds.viewIdPackTypesHeaderStub));
        assertEquals("- Classic Special Brands World", types());
        assertEquals("Choose a category", text(list().getChildAt(0), ViewIds.viewIdPackTypesHeaderText));
        // With the header at row 0, the tip sits below row 1, the first type.
        assertEquals(below(list().getChildAt(1)), ((FrameLayout.LayoutParams) tip().getLayoutParams()).topMargin);
        // Tapping the header row opens nothing: the types fragment stays on top.
        tapRow(0);
        assertTrue(top() instanceof PackTypesFragment);
        tapRow(1);
        assertOpened(1);
        // In the flag 16 row layout the header is child 0 as well, so child 2 is the type that
        // would be child 1 without it.
        open(s + "16}");
        click(((ViewGroup) a.findViewById(ViewIds.viewIdPackTypesRow)).getChildAt(0));
        assertTrue(top() instanceof PackTypesFragment);
        click(((ViewGroup) a.findViewById(ViewIds.viewIdPackTypesRow)).getChildAt(2));
        assertOpened(3);
        // A grid has no header row: taps and the tutorial are not shifted.
        open(GRID.replace("}", ",\"subheader_scrollable\":true}") + "0}");
        assertEquals("Classic Special Brands World", types());
        int[] p = new int[2];
        list().getChildAt(0).getLocationInWindow(p);
        // In the grid the tip lines up with the first cell's left edge rather than sitting below a
        // header.
        assertEquals(p[0], ((FrameLayout.LayoutParams) tip().getLayoutParams()).leftMargin);
        tapRow(0);
        assertOpened(1);
    }

    // Job 2: flag 8 features the last type (left out of the grid with 2), else flag 1 the first.
    @Test
    public void featuredTypeIsLastPickedElseFirst() throws Exception {
        // Flags 10 are 8 and 2: 8 features the last picked type, id 4 (World), and 2 leaves it out
        // of the grid, so three names remain.
        AppPrefs.setLastTypeId(4);
        open(GRID + "10}");
        assertEquals("World", text(a.findViewById(ViewIds.viewIdFeaturedPackType), ViewIds.viewIdPackTypeTitle));
        assertEquals("Classic Special Brands", types());
        // No type has id 9, so flag 8 finds nothing and flag 1 (9 is 8 and 1) features Classic,
        // which stays in the grid because flag 2 is off.
        AppPrefs.setLastTypeId(9);
        open(GRID + "9}");
        assertEquals("Classic Special Brands World", types());
        click(a.findViewById(ViewIds.viewIdFeaturedPackType));
        assertOpened(1);
        // Before the types have loaded, flag 1 features nothing.
        Game.packTypesViewModel = new PackTypesViewModel(new JSONArray());
        open(GRID + "1}");
        assertEquals("", types());
    }

    // Job 2: flag 4 drops promotion types; 128 / 64 leave out the other play mode's type.
    @Test
    public void filtersDropPromotionAndOtherModesType() throws Exception {
        // 129 includes the 128 bit for the primary mode and 67 the 64 bit for the secondary one;
        // each mode shows a different subset, with World in both.
        String s = "{\"types_flags\":4,\"primary_play_flags\":129,\"secondary_play_flags\":67}";
        open(s);
        assertEquals("Classic World", types());
        open(s, ViewIds.secondaryPlayButton);
        assertEquals("Brands World", types());
    }

    // Job 2: flag 16 row, equal widths, icons square to the text height but at most 45% wide.
    @Test
    public void rowSplitsWidthSquaresIconsAndOpensTappedItem() throws Exception {
        for (String q : new String[] {"w320dp", "w900dp"}) {
            // Qualifiers are set before open so the new activity is laid out at that width.
            RuntimeEnvironment.setQualifiers(q);
            open("{\"types_flags\":16}");
            LinearLayout row = a.findViewById(ViewIds.viewIdPackTypesRow);
            assertFalse(list().isShown());
            assertEquals(4, row.getChildCount());
            for (int i = 0; i < 4; i++) {
                View item = row.getChildAt(i);
                View icon = item.findViewById(ViewIds.viewIdPackTypeIcon);
                // Expected icon side: the smaller of the title height and 45% of the item width,
                // truncated, e.g. a 200 px item with a 48 px title gives min(48, 90) = 48.
                int size = Math.min(item.findViewById(ViewIds.viewIdPackTypeTitle).getHeight(), (int) (item.getWidth() * 0.45f));
                // Integer division, so the items' widths are compared against the row width
                // divided by 4 and rounded down.
                assertEquals(row.getWidth() / 4, item.getWidth());
                assertEquals(size, icon.getWidth());
                assertEquals(size, icon.getHeight());
            }
        }
        // Runs on the activity left from the last loop pass, the w900dp one.
        click(((ViewGroup) a.findViewById(ViewIds.viewIdPackTypesRow)).getChildAt(2));
        assertOpened(2);
    }

    // Job 3: a tap stores the type, plays the sound and opens its packs; Back returns.
    @Test
    public void tapStoresTypePlaysSoundOpensPacksAndBackReturns() throws Exception {
        open("{}");
        tapRow(2);
        assertOpened(2);
        // The tap created exactly one player and left it started.
        assertEquals(1, sounds.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sounds.get(0)).getState());
        // Back pops the packs fragment, leaving the types list visible again.
        a.onBackPressed();
        TestSupport.idle();
        assertTrue(top() instanceof PackTypesFragment);
        assertTrue(list().isShown());
    }

    // Job 4: entry animation (250 ms, settings' delay unless -1) once; refreshes wait 2.5 s, dropped when gone.
    @Test
    public void entryAnimationOnceRefreshesHeldBackAndDroppedWhenGone() throws Exception {
        // Set before open so frames after start run only through idleFor.
        paused = true;
        // With -1 the settings' delay is not used; 300 ms in, row 2 is still below half opacity.
        open("{\"types_animation_delay\":-1}");
        waitRows();
        idleFor(300);
        assertTrue(alpha(2) < 0.5f);
        open("{\"types_animation_delay\":50}");
        waitRows();
        // With a 50 ms delay the rows start fully transparent.
        assertEquals(0f, alpha(0), 0);
        // Changing answers mid-animation triggers a refresh that must not show at once.
        Game.answers.setCount(101, Game.packs.getPack(101).getLogosCount());
        idleFor(300);
        // After 300 ms, past the 250 ms animation, row 0 is opaque while row 2, animated later, is
        // only past half.
        assertEquals(1f, alpha(0), 0);
        assertTrue(alpha(2) > 0.5f);
        idleFor(1200);
        // 1500 ms after the change the progress still shows the old 0/3.
        assertEquals("0/3", progress());
        // Polls up to 1200 ms more; 300 + 1200 + 1200 = 2700 ms covers the 2.5 s hold.
        for (int i = 0; i < 120 && !progress().equals("1/3"); i++) {
            idleFor(10);
        }
        assertEquals("1/3", progress());
        // The refresh did not replay the entry animation: row 0 stays opaque.
        assertEquals(1f, alpha(0), 0);
        // This change queues another refresh; leaving the screen before it fires must drop it.
        Game.answers.setCount(102, 1);
        AbsListView gone = list();
        a.onBackPressed();
        idleFor(3000);
        // The left-behind list has its adapter cleared, so the delayed refresh has nothing to
        // fill.
        assertNull(gone.getAdapter());
    }

    // Job 5: help text in multiple-choice mode; tutorial once under row 0, none in mode 2 when disabled; tracked.
    @Test
    public void helpOverlayTutorialOnceAndTracking() throws Exception {
        // In the secondary mode with its tutorial disabled the list shows but no tip is added.
        open("{\"multiple_choice_mode\":true,\"secondary_play_disable_tutorial\":true}", ViewIds.secondaryPlayButton);
        assertTrue(list().isShown());
        assertNull(tip());
        a.onBackPressed();
        click(a.findViewById(ViewIds.playButton));
        String help = text(a.findViewById(R.id.help_overlay), R.id.help_overlay_text);
        assertTrue(a.findViewById(R.id.help_overlay).isShown());
        // The help text must contain no "[" character.
        assertTrue(help.startsWith("Pick a category") && !help.contains("["));
        // Without a header the tip sits directly below row 0.
        assertEquals(below(list().getChildAt(0)), ((FrameLayout.LayoutParams) tip().getLayoutParams()).topMargin);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("screen_view PackTypesFragment")));
        // Tapping dismisses the tip; the next visit shows none, so the tutorial runs once.
        click(tip());
        a.onBackPressed();
        click(a.findViewById(ViewIds.playButton));
        assertTrue(list().isShown());
        assertNull(tip());
    }

    // Job 5: the current type is restored after the process is gone.
    @Test
    public void currentTypeSurvivesRecreation() throws Exception {
        open("{}");
        Game.setTypeId(4);
        Bundle state = new Bundle();
        // Saves instance state into the bundle as the activity is torn down.
        controller.pause().stop().saveInstanceState(state).destroy();
        Game.load(RuntimeEnvironment.getApplication());
        // Reloading Game sets the type back to 1, so the 4 seen after recreation can only come
        // from the saved bundle.
        assertEquals(1, Game.getTypeId());
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        TestSupport.idle();
        assertEquals(4, Game.getTypeId());
    }
}
