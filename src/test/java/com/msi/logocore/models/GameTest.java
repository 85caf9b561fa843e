/*
 * Checks Game's shared static state directly and through the main-menu texts of a started
 * MainActivity. It covers the daily puzzle's unlock and next-day wait, logo and pack totals,
 * multiplayer unlock by a configured pack or by logos solved, reloading from the "game"
 * preferences, and the order of events posted on EventBus. Answer counts are set on Game.answers
 * before the activity starts.
 */
package com.msi.logocore.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static utils.AppEvent.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.user.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.TestSupport;
import app.mainscreen.MainActivity;
import app.resources.ViewIds;
import utils.AppEvent;
import utils.AppPrefs;
import utils.EventBus;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Two tests never start an activity, so controller can be null here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private String clickDaily() {
        // Assumes the click shows a dialog and returns the latest one's message.
        controller.get().findViewById(ViewIds.dailyPuzzleButton).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void dailyOpensByLogosSolvedThenWaitsForTheNextDayOncePlayed() {
        Game.answers.setCount(101, 2);
        controller = TestSupport.start();
        // With 2 logos solved the message asks for 1 more, so the daily unlocks at 3 solved in
        // total, across packs as the next step shows.
        assertEquals("Solve 1 more logos to unlock the Daily puzzle.", clickDaily());
        Game.answers.setCount(201, 1);
        assertTrue(Game.daily_puzzle.isDailyAvailable());
        assertEquals(0, Game.daily_puzzle.getTimeUntilNextDaily());
        Game.daily_puzzle.play();
        // One second of looper time lets the menu's countdown texts update after playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Game.daily_puzzle.isDailyAvailable());
        assertEquals("15", text(ViewIds.progressText));
        String left = text(ViewIds.dailyCountdown);
        String shortLeft = text(ViewIds.dailyShortCountdown);
        // The full countdown is HH:MM:SS below 24 hours; the short one is its first five
        // characters.
        assertTrue(left, left.matches("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d"));
        assertTrue(shortLeft, shortLeft.length() == 5 && left.startsWith(shortLeft));
        assertTrue(clickDaily().matches("You've played today's Daily puzzle\\. The next one unlocks in \\d\\d:\\d\\d:\\d\\d\\."));
    }

    @Test
    public void mainMenuCountsTheBundledLogosAndTheProgress() {
        // 30 answers complete packs 101 and 401, giving 65 of 245 logos and 2 of 9 packs.
        Game.answers.setCount(101, 30);
        Game.answers.setCount(401, 30);
        Game.answers.setCount(201, 5);
        controller = TestSupport.start();
        assertEquals("Can you name all 200+ Logos?", text(ViewIds.puzzlePrompt));
        // Waits because the solved count is not updated in the same pass as the start.
        TestSupport.idleUntil(() -> text(ViewIds.solvedLogos).equals("Solved: 65/245"));
        assertEquals("Packs: 2/9", text(ViewIds.completedPacks));
    }

    @Test
    public void multiplayerUnlocksWhenTheConfiguredPackIsCompleted() throws Exception {
        ConfigManager.getInstance().update(new JSONObject().put("multiplayer_unlock_strategy", "pack")
                .put("multiplayer_unlock_at", 201));
        Game.answers.setCount(101, 30);
        // 24 of 25 answers leave Brands 1 (pack 201) incomplete; the 25th unlocks multiplayer and
        // hides the message.
        Game.answers.setCount(201, 24);
        controller = TestSupport.start();
        assertFalse(controller.get().getSession().isUnlocked());
        assertEquals("Complete Brands 1 to unlock", text(ViewIds.multiplayerUnlockMessage));
        Game.answers.setCount(201, 25);
        assertTrue(controller.get().getSession().isUnlocked());
        assertFalse(controller.get().findViewById(ViewIds.multiplayerUnlockMessage).isShown());
    }

    @Test
    public void multiplayerUnlocksByLogosSolvedOverAllPacks() {
        // Without a pack strategy 19 logos over all packs stay locked and the 20th unlocks.
        Game.answers.setCount(101, 10);
        Game.answers.setCount(201, 9);
        controller = TestSupport.start();
        assertFalse(controller.get().getSession().isUnlocked());
        Game.answers.setCount(401, 1);
        assertTrue(controller.get().getSession().isUnlocked());
    }

    @Test
    public void progressInTheGamePreferencesSurvivesAReload() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("game", Context.MODE_PRIVATE);
        // Written straight to preferences, so only a load can make pack 102 report 4 answers.
        prefs.edit().putInt("answers_102", 4).apply();
        Game.answers.setCount(101, 7);
        User.getInstance().deductHints(3);
        Game.daily_puzzle.play();
        AppPrefs.setLastTypeId(4);
        Game.load(context);
        // Answers and hints reach the preferences, and after the load logos solved is 7 + 4 = 11
        // across both packs.
        assertEquals(7, prefs.getInt("answers_101", 0));
        assertEquals(12, prefs.getInt("hints", 0));
        assertEquals(4, Game.packs.getPack(102).getAnswersCount());
        assertEquals(11, User.getInstance().getSpStats().getLogosSolved());
        assertEquals(12, User.getInstance().getHints());
        assertFalse(Game.daily_puzzle.isDailyAvailable());
        assertEquals(4, Game.getTypeId());
        // An id with no matching type falls back to type 1 on load.
        AppPrefs.setLastTypeId(9);
        Game.load(context);
        assertEquals(1, Game.getTypeId());
    }

    @Test
    public void changesPostTheirEvents() throws Exception {
        List<AppEvent> events = new ArrayList<>();
        // Unregistered before asserting so nothing later is recorded; the list holds every event
        // in posting order.
        EventBus.register(this, AppEvent.class, events::add);
        Game.answers.setCount(101, 1);
        User.getInstance().addHints(2);
        User.getInstance().deductHints(1);
        User.getInstance().setProfile("Ann", null);
        // Setting the current type again and then type 4 together post just PACK_TYPES_UPDATED and
        // PACKS_UPDATED.
        Game.setTypeId(Game.getTypeId());
        Game.setTypeId(4);
        Game.daily_puzzle.play();
        ConfigManager.getInstance().update(new JSONObject().put("earn_options", new JSONArray())
                .put("purchase_items", new JSONArray()));
        EventBus.unregister(this);
        assertEquals(Arrays.asList(ANSWERS_UPDATED, USER_UPDATED, HINTS_EARNED, HINTS_DEDUCTED, USER_UPDATED,
                PACK_TYPES_UPDATED, PACKS_UPDATED, HINTS_EARNED, DAILY_UPDATED, EARN_HINTS_UPDATED,
                IN_APP_PURCHASE_ITEMS_UPDATED), events);
    }
}
