/*
 * Runs MainActivity under Robolectric and checks the main menu's texts, visibility, navigation,
 * dialogs, toasts and logs against config values, account and purchase state, saved answers and
 * network state. set writes one config key, and go destroys the current activity and builds a new
 * one through TestSupport.start, so most config changes are followed by go. Clicks, back presses
 * and waits go through helpers that drain or advance the main looper, where the menu's work ends.
 */
package app.mainscreen;

import static app.resources.ViewIds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.msi.logocore.models.Game;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.multiplayer.MPPlayer;
import com.msi.logocore.models.socket.MatchInviteObject;
import com.msi.logocore.models.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import account.AccountManager;
import app.R;
import app.TestSupport;
import app.resources.TabIds;
import billing.PurchaseManager;
import matches.MatchResults.MatchType;
import multiplayer.LobbyFragments;
import navigation.FragmentTags;
import store.Store;
import ui.NavigationRouter;
import utils.AppEvent;
import utils.AppUtils;
import utils.EventBus;

/** The main menu's buttons and states, used from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private static final String NO_NET = "No internet connection. Please try again later.";
    private ActivityController<MainActivity> c;
    private MainActivity a;

    /**
     * Destroys the last activity and signs the account singleton out, so a signed-in test leaves
     * no user behind.
     */
    @After
    public void tearDown() {
        go(false);
        AccountManager.getInstance().signOutForTest();
    }

    /**
     * JSONObject.put returns the object, so each call sends ConfigManager a one-key update.
     */
    private static void set(String key, Object value) throws Exception {
        ConfigManager.getInstance().update(new JSONObject().put(key, value));
    }

    private void go() {
        go(true);
    }

    /**
     * The old activity goes through pause, stop and destroy first; with start false, c and a end
     * up null.
     */
    private void go(boolean start) {
        if (c != null) {
            c.pause().stop().destroy();
        }
        c = start ? TestSupport.start() : null;
        a = start ? c.get() : null;
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String t(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private int vis(int id) {
        return v(id).getVisibility();
    }

    /**
     * The looper clock then moves 600 ms, past the 500 ms minimum interval of
     * LimitedClickListener, so a following click on such a listener is not dropped.
     */
    private void click(int id) {
        v(id).performClick();
        sleep(600);
    }

    /**
     * idleFor advances the looper's clock and runs tasks due by then; it does not wait in real
     * time.
     */
    private static void sleep(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment top() {
        return a.getSupportFragmentManager().findFragmentById(fragmentContainer);
    }

    private Fragment tag(String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void back() {
        a.onBackPressed();
        TestSupport.idle();
    }

    /**
     * Latest AlertDialog shown in this test, or null when none was, as the sale test expects.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String msg() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /**
     * The manager AppUtils.isOnline reads; a null active network info makes isOnline return false.
     */
    private static ConnectivityManager net() {
        return AppUtils.getContext().getSystemService(ConnectivityManager.class);
    }

    /**
     * Latest entry ShadowLog captured for the tag; the list must not be empty.
     */
    private static ShadowLog.LogItem last(String tag) {
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1);
    }

    @Test
    public void showsPromptStatsHintsBackgroundsAndUser() {
        AccountManager.getInstance().signInForTest("Ann", "types/1.png");
        go();
        // Stats are filled by work that ends on the main looper, so the test waits until the
        // solved text exists.
        TestSupport.idleUntil(() -> t(solvedLogos).length() > 0);
        assertEquals("Can you name all 200+ Logos?", t(puzzlePrompt));
        assertEquals("Packs: 0/9", t(completedPacks));
        assertEquals("Solved: 0/245", t(solvedLogos));
        assertEquals("Hints", t(levelText));
        assertEquals("10", t(progressText));
        assertEquals(View.VISIBLE, vis(mainWrapperBackground));
        assertNotNull(((android.widget.ImageView) v(background)).getDrawable());
        assertEquals("Ann", t(userName));
        assertEquals(View.VISIBLE, vis(userAvatar));
    }

    @Test
    public void playAndSecondaryOpenTheirModesAndBackReturns() {
        go();
        click(playButton);
        // Play opens a fragment with playMode 1 in its arguments; the secondary button below gives
        // 2.
        assertEquals(1, top().requireArguments().getInt("playMode"));
        back();
        assertTrue(top() instanceof MainFragment);
        assertEquals("Practice: Brands", t(secondaryPlayButton));
        click(secondaryPlayButton);
        assertEquals(2, top().requireArguments().getInt("playMode"));
    }

    @Test
    public void secondaryButtonFollowsFlags() throws Exception {
        set("secondary_play_flags", 5);
        go();
        // Flags 5 label the button for all categories, while flags 3 with type id 99, and flags 0,
        // each hide it.
        assertEquals("Practice: All categories", t(secondaryPlayButton));
        set("secondary_play_flags", 3);
        set("secondary_play_type_id", 99);
        go();
        assertEquals(View.GONE, vis(secondaryPlayButton));
        set("secondary_play_flags", 0);
        go();
        assertEquals(View.GONE, vis(secondaryPlayButton));
    }

    @Test
    public void promoPackOpensModeFiveOnceReadyAndAMissingPackNothing() throws Exception {
        set("promo_pid", 103);
        go();
        assertEquals("Classic 3", t(secondaryPlayButton));
        click(secondaryPlayButton);
        // The promo pack is ready only after work posted to the main looper, hence the wait; it
        // opens with playMode 5.
        TestSupport.idleUntil(() -> top() instanceof PlayFragment);
        assertEquals(5, top().requireArguments().getInt("playMode"));
        back();
        set("promo_pid", 999);
        // Without go the button keeps its Classic 3 label, but the click reads pid 999, finds no
        // pack, logs a throwable under Crashlytics and stays on MainFragment.
        click(secondaryPlayButton);
        assertTrue(top() instanceof MainFragment);
        assertEquals("PromoPack is not loaded: Pid: 999", last("Crashlytics").throwable.getMessage());
        // Rebuilt with pid 999, the menu hides the secondary button.
        go();
        assertEquals(View.GONE, vis(secondaryPlayButton));
    }

    @Test
    public void availableDailyOpensTodaysPuzzleOnlineOrWithItsImage() {
        // Three answers under id 101 clear the three-logo lock the locked test shows, so the daily
        // text offers +5 bonus hints at full alpha.
        Game.answers.setCount(101, 3);
        go();
        assertEquals("+5 bonus hints", t(dailyCountdown));
        assertEquals(1f, v(dailyPuzzleButton).getAlpha(), 0);
        assertEquals(View.GONE, vis(dailyShortCountdown));
        NetworkInfo online = net().getActiveNetworkInfo();
        shadowOf(net()).setActiveNetworkInfo(null);
        click(dailyPuzzleButton);
        assertEquals(NO_NET, msg());
        shadowOf(net()).setActiveNetworkInfo(online);
        // Online, the click opens the daily fragment, adds 5 hints (10 to 15), marks today's
        // puzzle played and saves its image to a file.
        click(dailyPuzzleButton);
        assertNotNull(tag(FragmentTags.DAILY_PUZZLE));
        assertEquals(View.VISIBLE, vis(R.id.menu_image));
        assertEquals(15, User.getInstance().getHints());
        assertFalse(Game.daily_puzzle.isDailyAvailable());
        assertTrue(new File(Game.daily_puzzle.getImagePath()).exists());
    }

    @Test
    public void lockedDailyShowsWhyAndDisabledDailyIsHidden() throws Exception {
        go();
        assertEquals("Solve 3 more logos to unlock", t(dailyCountdown));
        // The locked button stays enabled at alpha 0.6, so a tap can still explain in a dialog why
        // it is locked.
        assertTrue(v(dailyPuzzleButton).isEnabled());
        assertEquals(0.6f, v(dailyPuzzleButton).getAlpha(), 0);
        click(dailyPuzzleButton);
        assertEquals("Solve 3 more logos to unlock the Daily puzzle.", msg());
        Game.answers.setCount(101, 3);
        // play marks today's puzzle done, so the rebuilt menu shows countdowns instead.
        Game.daily_puzzle.play();
        go();
        sleep(300);
        String time = t(dailyCountdown);
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(t(dailyShortCountdown).matches("\\d\\d:\\d\\d"));
        // Thread.sleep passes wall-clock time, which idleFor does not; the assertion after it
        // expects the long countdown to have changed.
        Thread.sleep(1000);
        sleep(300);
        assertNotEquals(time, t(dailyCountdown));
        click(dailyPuzzleButton);
        assertTrue(msg(), msg().matches("You've played today's Daily puzzle\\. The next one unlocks in \\d\\d:\\d\\d:\\d\\d\\."));
        set("daily_puzzle_enabled", false);
        go();
        assertEquals(View.GONE, vis(dailyPuzzleButton));
        assertEquals(View.GONE, vis(dailyCountdown));
    }

    @Test
    public void badgeSitsOnTheTopRightOfItsButton() {
        go();
        View badge = v(dailyHighlight);
        View button = v(multiplayerButton);
        View arrow = v(dailyArrow);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // In pixels: the badge's right edge is 15 past the button's and its top matches the
        // button's.
        assertEquals(button.getRight() + 15, badge.getRight());
        assertEquals(button.getTop(), badge.getTop());
        // Equal sums of left and right mean the arrow and the badge share one horizontal centre.
        assertEquals(badge.getLeft() + badge.getRight(), arrow.getLeft() + arrow.getRight());
    }

    @Test
    public void multiplayerUnlocksWithSolvedLogosAndOpensTheLobby() {
        go();
        assertEquals("Solve 20 more logos to unlock", t(multiplayerUnlockMessage));
        click(multiplayerButton);
        assertEquals("Multiplayer is locked. Solve 20 more logos to unlock it.", msg());
        Game.answers.setCount(101, 20);
        // Only the looper is drained, with no rebuild, so the live menu reacts to the new answer
        // count.
        TestSupport.idle();
        assertEquals(View.GONE, vis(multiplayerUnlockMessage));
        click(multiplayerButton);
        assertNotNull(tag(LobbyFragments.TAG));
    }

    @Test
    public void multiplayerByPackOfflineAndOff() throws Exception {
        set("multiplayer_unlock_strategy", "pack");
        set("multiplayer_unlock_at", 201);
        go();
        // With the pack strategy and unlock_at 201, the lock names the pack Brands 1 instead of a
        // logo count.
        assertEquals("Complete Brands 1 to unlock", t(multiplayerUnlockMessage));
        click(multiplayerButton);
        assertEquals("Multiplayer is locked. Complete the pack Brands 1 to unlock it.", msg());
        Game.answers.setCount(201, 25);
        shadowOf(net()).setActiveNetworkInfo(null);
        // After 25 answers under 201, the click gets past the lock to the network check, so the
        // no-internet dialog shows and no lobby opens.
        click(multiplayerButton);
        assertEquals(NO_NET, msg());
        assertNull(tag(LobbyFragments.TAG));
        set("multiplayer_mode_active", false);
        go();
        assertEquals(View.GONE, vis(multiplayerButton));
        assertEquals(View.GONE, vis(multiplayerUnlockMessage));
    }

    @Test
    public void lobbyEntryPointsOpenTheLobbyForTheirEntry() {
        go();
        ((MainFragment) top()).openMultiplayerInvite(new MatchInviteObject("m1", new MPPlayer("p1", "Ann")));
        TestSupport.idle();
        // Each entry point opens a lobby whose menu_text describes the invite or match it was
        // given; back returns to MainFragment before the next.
        assertEquals("Invite from Ann.", t(R.id.menu_text));
        back();
        ((MainFragment) top()).openMultiplayerMatch(MatchType.RANDOM);
        TestSupport.idle();
        assertEquals("Match: RANDOM.", t(R.id.menu_text));
        back();
        ((MainFragment) top()).openMultiplayerMatchWith(MatchType.FRIEND, new MPPlayer("p2", "Bob"));
        TestSupport.idle();
        assertEquals("Match: FRIEND with Bob.", t(R.id.menu_text));
    }

    @Test
    public void signInIsRefusedAndAPremiumChangeSwapsLoginForUser() throws Exception {
        set("our_apps_realign_onsession", true);
        go();
        String refused = a.getString(R.string.stub_sign_in_unavailable);
        click(loginButtonPrimary);
        AlertDialog signIn = dialog();
        assertEquals(refused, msg());
        click(loginButtonSecondary);
        // The second login button opens its own new dialog with the same sign-in-unavailable text.
        assertNotSame(signIn, dialog());
        assertEquals(refused, msg());
        // Signing in through the singleton, without a click, updates the live menu once the looper
        // is drained.
        AccountManager.getInstance().signInForTest("Ann", null);
        TestSupport.idle();
        assertEquals(View.GONE, vis(loginButtonsWrapper));
        assertEquals(View.VISIBLE, vis(premiumView));
        assertEquals("Ann", t(userName));
        // For a signed-in user the ad view leaves the centre for the parent's right edge.
        int[] rules = ((RelativeLayout.LayoutParams) v(adView).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        AccountManager.getInstance().signOutForTest();
        TestSupport.idle();
        assertEquals(View.VISIBLE, vis(loginButtonsWrapper));
        assertEquals(View.GONE, vis(premiumView));
        assertEquals("", t(userName));
        // The array read earlier is checked again, so this relies on the same LayoutParams being
        // edited in place on sign-out.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void tallLayoutShowsLoginButtonsOnlyWhenTheyFitAndBothLoginsAreOn() throws Exception {
        go();
        assertEquals(View.GONE, vis(loginButtonsWrapper));
        assertEquals(View.GONE, vis(loginButtonPrimary));
        // setQualifiers applies to activities built after it, so go rebuilds at 1400 dp, where the
        // primary button shows until facebook_login_enabled is false.
        RuntimeEnvironment.setQualifiers("h1400dp");
        go();
        assertEquals(View.VISIBLE, vis(loginButtonPrimary));
        set("facebook_login_enabled", false);
        go();
        assertEquals(View.GONE, vis(loginButtonPrimary));
    }

    @Test
    public void storeAndRemoveAdsShowForNonPremiumWithPurchasesOn() throws Exception {
        go();
        click(removeAdsButton);
        // The remove-ads click ends in the purchase-not-completed toast naming Remove ads.
        assertEquals(a.getString(R.string.stub_purchase_not_completed, "Remove ads"), ShadowToast.getTextOfLatestToast());
        click(storeButton);
        assertNotNull(tag(Store.ShopDialog.TAG));
        set("iap_enabled", false);
        go();
        assertEquals(View.GONE, vis(storeButton));
        assertEquals(View.GONE, vis(removeAdsButton));
        set("iap_enabled", true);
        // With purchases on but premium owned, both buttons stay hidden, as with purchases off.
        PurchaseManager.getInstance().markOwned("premium");
        go();
        assertEquals(View.GONE, vis(storeButton));
        assertEquals(View.GONE, vis(removeAdsButton));
    }

    @Test
    public void rateUsShowsThePromptThenFadesOut() {
        go();
        click(rateUsButton);
        assertEquals(a.getString(R.string.menu_rate_message), msg());
        dialog().dismiss();
        // After the prompt is dismissed, 1000 ms of looper time leaves the button gone.
        sleep(1000);
        assertEquals(View.GONE, vis(rateUsButton));
    }

    @Test
    public void sisterAppOpensItsStorePageOrLaunchesIt() throws Exception {
        go();
        assertEquals("More games", t(sisterAppButton));
        assertEquals(View.VISIBLE, vis(sisterAppNewFlag));
        click(sisterAppButton);
        assertEquals("market://details?id=app.quiz.sister&referrer=utm_source%3Dsister_app_btn%26utm_medium%3D"
                + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        ComponentName sister = new ComponentName("app.quiz.sister", "app.quiz.sister.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity registered for the package makes it look installed, so the next
        // click launches that component.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(sister);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(sister, filter);
        click(sisterAppButton);
        assertEquals(sister, shadowOf(a).getNextStartedActivity().getComponent());
        set("sister_app_btn_package", "");
        // getNextStartedActivity consumes what it returns, so null means this click with an empty
        // package started nothing.
        click(sisterAppButton);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sideButtonsOpenTheirScreens() {
        go();
        int[] buttons = {badgesButton, statsButton, headerButton};
        String[] tags = {FragmentTags.BADGES, FragmentTags.STATS, FragmentTags.HEADER};
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            // tags[i] is the failure message, naming the screen that did not open.
            assertNotNull(tags[i], tag(tags[i]));
            back();
        }
        View extra = v(extraButton);
        extra.performClick();
        sleep(600);
        extra.performClick();
        sleep(600);
        assertNotNull(tag(FragmentTags.EXTRA));
        // Two clicks 600 ms apart both pass any 500 ms limiter, yet the back stack holds one entry
        // and the extra tab is current.
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(TabIds.tabExtra, NavigationRouter.getInstance().getCurrentTab());
        back();
        click(tutorialButton);
        // Hidden by hand so the check below shows that closing the tutorial makes the wrapper
        // visible again.
        v(loginButtonsWrapper).setVisibility(View.GONE);
        ((DialogFragment) tag(FragmentTags.TUTORIAL)).requireDialog().findViewById(R.id.menu_close).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, vis(loginButtonsWrapper));
        assertNull(tag(FragmentTags.TUTORIAL));
        // One saved answer under id 101 makes the rebuilt menu open the tutorial at start, which
        // the cast below needs to be non-null.
        a.getSharedPreferences("game", 0).edit().putInt("answers_101", 1).commit();
        go();
        assertTrue(top() instanceof MainFragment);
        ((DialogFragment) tag(FragmentTags.TUTORIAL)).requireDialog().findViewById(R.id.menu_close).performClick();
        TestSupport.idle();
        go();
        assertNull(tag(FragmentTags.TUTORIAL));
    }

    @Test
    public void houseAdShowsAndOpensWithMobileServicesOnly() throws Exception {
        go();
        assertEquals(View.VISIBLE, ((View) v(nativeAdContainer).findViewWithTag("house_ad")).getVisibility());
        click(adView);
        // The click shows up as an AdsManager log line starting House ad click.
        assertTrue(last("AdsManager").msg.startsWith("House ad click"));
        set("google_mobile_services_enabled", false);
        go();
        assertEquals(View.GONE, vis(nativeAdContainer));
    }

    @Test
    public void configLoadShowsSaleInterstitialAndRefreshesSession() throws Exception {
        set("sales_enabled", true);
        set("new_sale", true);
        go();
        // The sale fragment appears only after config load work reaches the main looper; no
        // AlertDialog shows alongside it.
        TestSupport.idleUntil(() -> tag(FragmentTags.SALE) != null);
        assertEquals("House interstitial would show on MainFragment", last("InterstitialAds").msg);
        assertEquals("refresh: unlocked=false", last("SessionHost").msg);
        assertNull(dialog());
        back();
        go();
        // ShadowLog keeps entries from both activities, so a count of 2 means the second start
        // reached its interstitial step, where no sale fragment shows.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("InterstitialAds").size() == 2);
        assertNull(tag(FragmentTags.SALE));
    }

    @Test
    public void updateDialogForMinimumNewAndBadVersions() throws Exception {
        set("update_min_version", 2);
        go();
        AlertDialog forced = dialog();
        // A minimum version of 2 gives an update dialog that cannot be cancelled.
        assertFalse(shadowOf(forced).isCancelable());
        TestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("InterstitialAds").isEmpty());
        // Even after the interstitial step logs, the update dialog is the only dialog shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        set("update_min_version", 0);
        set("update_new_version", 2);
        go();
        assertNotSame(forced, dialog());
        assertTrue(shadowOf(dialog()).isCancelable());
        AlertDialog newer = dialog();
        set("update_new_version", 0);
        set("update_bad_versions", "3,1");
        go();
        assertNotSame(newer, dialog());
    }

    @Test
    public void eventsReRenderHintsUserAndDaily() {
        go();
        User.getInstance().addHints(3);
        // No looper drain is needed: the hint count re-renders during addHints and deductHints, 10
        // + 3 = 13, then 12.
        assertEquals("13", t(progressText));
        User.getInstance().deductHints(1);
        assertEquals("12", t(progressText));
        Game.answers.setCount(101, 20);
        // Answer changes end on the main looper, so the test waits for Solved: 20/245, when 20
        // answers have also cleared the multiplayer lock.
        TestSupport.idleUntil(() -> t(solvedLogos).equals("Solved: 20/245"));
        assertEquals(View.GONE, vis(multiplayerUnlockMessage));
        // EventBus.post calls handlers on the posting thread, so the daily text is current as soon
        // as post returns.
        EventBus.post(AppEvent.DAILY_UPDATED);
        assertEquals("+5 bonus hints", t(dailyCountdown));
    }
}
