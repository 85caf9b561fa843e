/*
 * Builds and drives the game's main menu screen. onCreateView binds the layout's views and wires
 * each button to a screen: play modes, daily puzzle, multiplayer lobby, store, purchases, rate-us
 * and a sister app. Remote config, premium state and user progress decide which of these are
 * shown. Changes arrive through EventBus events, the premium listener and the config-load
 * callback, and each routes to a refresh method that redraws one part of the screen. Anything that
 * reads measured sizes (button stacking, badge placement) waits for AppUtils.runOnLayout, because
 * heights are zero before layout. Listeners, the countdown timer and Rx subscriptions all start
 * with the view and are released in onDestroyView.
 */
package app.mainscreen;

import ads.AdsManager;

import rating.RateUs;

import update.UpdateDialogBuilder;

import app.iap.PurchaseCatalog;
import app.iap.PurchaseItem;
import billing.PurchaseManager;

import launcher.AppLauncher;

import ui.InterstitialBuilder;
import ui.LevelProgress;
import ui.MessageDialogs;
import ui.NavigationRouter;
import ui.PremiumManager;
import ui.PulseAnimator;
import ui.SessionHost;
import ui.TutorialLauncher;

import device.DeviceInfo;

import app.resources.LayoutIds;
import app.resources.AnimIds;
import app.resources.ResourceColors;
import app.resources.ResourceDrawables;
import app.resources.ResourceStyles;
import app.resources.StringIds;
import app.resources.TabIds;
import app.resources.ViewIds;

import android.animation.Animator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import nativeads.NativeAd;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.msi.logocore.models.Game;
import com.msi.logocore.models.LayoutConfig;
import com.msi.logocore.models.config.ConfigManager;
import com.msi.logocore.models.multiplayer.MPPlayer;
import com.msi.logocore.models.socket.MatchInviteObject;
import com.msi.logocore.models.types.Pack;
import com.msi.logocore.models.types.PackType;
import com.msi.logocore.models.types.TypesStats;
import com.msi.logocore.models.user.User;
import com.msi.logocore.utils.views.LButton;
import com.msi.logocore.utils.views.LTextView;

import packs.PackPurchaser;

import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import store.Store;

import interstitial.InterstitialAds;

import utils.AnimationEndListener;
import utils.AppEvent;
import utils.AppUtils;
import utils.EventBus;
import utils.LimitedClickListener;
import utils.Logger;
import utils.ResourceHelper;
import utils.SimpleObserver;
import utils.TraceLog;

import images.ImageLoader;

import navigation.FragmentTags;
import navigation.Navigator;

import multiplayer.LobbyFragments;

import matches.MatchResults;

/**
 * Once onCreateView registers with the PremiumManager, onPremiumStateChanged is called on this
 * fragment. onConfigLoaded fires because onCreateView sets this fragment as the ConfigManager load
 * callback. The hosting activity is cast to several Host interfaces without instanceof checks, so
 * it must implement them.
 */
public class MainFragment extends Fragment implements PremiumManager.Listener, ConfigManager.ConfigLoadCallback {

    /**
     * Used as the log tag and also as the key passed to the interstitial ads attach call.
     */
    private static final String TAG = "MainFragment";

    /**
     * View fields are filled by findViewById in onCreateView and are null when the inflated layout
     * lacks the id; most uses check for null. playButton, headerButton, statsButton, storeButton
     * and loginButtonsWrapper are dereferenced without a check, so the layout must contain them.
     */
    ImageView mainBackground;
    View backgroundImage;
    View secondaryBackground;
    ImageView dailyHighlightImage;
    LTextView playButton;
    /**
     * Shared by two features: it shows the promo pack when config has one, otherwise the
     * configurable practice button.
     */
    LTextView promoPackButton;
    LTextView dailyPuzzleButton;
    LTextView dailyCountdownText;
    LTextView dailyShortCountdownText;
    LButton sisterAppButton;
    LTextView userNameText;
    LTextView multiplayerButton;
    LTextView multiplayerUnlockText;

    ImageView userAvatar;
    View headerButton;
    View storeButton;
    View badgesButton;
    View statsButton;

    View rateUsButton;
    ViewGroup nativeAdContainer;
    View adView;

    View extraButton;
    TextView levelText;
    TextView progressText;

    View loginButtonPrimary;
    View loginSecondButton;
    View loginButtonsWrapper;
    View loginLabel;
    View tutorialButton;
    View premiumView;
    ImageView dailyArrowImage;
    View removeAdsButton ;

    TextView puzzlePromptText;
    TextView completedPacksText;
    TextView solvedLogosText;
    Guideline playGuideline;
    ViewGroup statsContainer;


    /**
     * Taken from the activity in onCreateView; left null when no activity is attached at that
     * moment, which is why its uses are null-checked.
     */
    private PremiumManager mPresenter;
    /**
     * Comes from the activity's AdsManager.Host. Click handlers and onDestroyView call it without
     * a null check.
     */
    private AdsManager mNativeAdsLoader;

    /**
     * Writes the user's hint count into levelText/progressText; released in onDestroyView.
     */
    private LevelProgress mHintsHandler;
    /**
     * Holds the stats subscriptions from loadStats. A fresh instance is made in each onCreateView
     * because the previous one is disposed in onDestroyView, and a disposed CompositeDisposable
     * disposes anything added to it afterwards.
     */
    private CompositeDisposable mDisposable;
    /**
     * Set at the start of onCreateView; the timing logs in onCreateView and onResume both measure
     * from that moment, so the onResume figure includes view creation.
     */
    long startTime = 0;


    /**
     * Obtained and attached in onCreateView, then used by onConfigLoaded to build and show an
     * interstitial.
     */
    private InterstitialAds mInterstitialAds;
    /**
     * Non-null exactly while a countdown loop exists; startDailyCountdown creates one only when
     * this is null, and stopDailyCountdown cancels it and resets it to null.
     */
    CountDownTimer mDailyPuzzleCountDownTimer;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * The offline check applies only when the daily image has not been downloaded yet, so a
     * downloaded puzzle opens without a connection. The ad call runs in both branches, even after
     * the no-connection message.
     */
    private void startDailyPuzzle() {
        if (!Game.daily_puzzle.isDailyImageDownloaded() && !AppUtils.isOnline()) {
            MessageDialogs.showMessage(getActivity(), ResourceHelper.getString(StringIds.noConnection));
        } else {
            Navigator.showDailyPuzzle(getParentFragmentManager());
        }
        mNativeAdsLoader.showAd();
    }

    /**
     * Replaces the whole fragment container with a PlayFragment and adds the transaction to the
     * back stack, so Back returns here. The four animations cover enter, exit, pop-enter and
     * pop-exit. Modes used in this class: 1 for the primary play button, 2 for practice, 5 after a
     * promo pack purchase.
     */
    private void openPlayFragment(int playMode) {
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimIds.slideInRight, AnimIds.slideOutLeft,
                        AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, PlayFragment.newInstance(playMode), "PlayFragment")
                .addToBackStack(null).commit();
    }

    private void initCallbacks() {

    }

    /**
     * The null check covers calls that arrive before onCreateView has built the handler.
     */
    private void updateHints() {
        if (mHintsHandler != null) {
            mHintsHandler.setHints(User.getInstance().getHints());
        }
    }

    /**
     * Runs on the main thread after the background computation. By then the fragment may be gone,
     * hence the availability guard. The completed text takes the label plus completed and total
     * counts; the solved text takes solved and total counts.
     */
    private void showStats(TypesStats stats) {
        if (isScreenUnavailable()) {
            return;
        }
        if (completedPacksText != null) {
            String completedPacks = String.format(ResourceHelper.getString(StringIds.completedPacksFormat),
                    ResourceHelper.getString(StringIds.packsLabel),
                    stats.completedPacks,
                    stats.totalPacks
            );

            completedPacksText.setText(completedPacks);
        }
        if (solvedLogosText != null) {
            String solvedLogos = String.format(ResourceHelper.getString(StringIds.solvedLogosFormat),
                    stats.solvedLogos,
                    stats.totalLogos
            );
            solvedLogosText.setText(solvedLogos);
        }
    }
    /**
     * Any solved logo (count above zero) triggers the tutorial launcher. It runs at view creation
     * and on every USER_UPDATED event.
     */
    private void checkTutorialUnlock() {
        if (User.getInstance().getSpStats().getLogosSolved() > 0) {
            TutorialLauncher.launch(getActivity(), "tutorial");
        }
    }

    /**
     * Whatever text is shown, the click always opens practice mode 2 through onPracticeClick.
     */
    private void showSecondaryButton(String btnText) {
        if (promoPackButton != null) {
            promoPackButton.setVisibility(View.VISIBLE);
            promoPackButton.setText(btnText);
            promoPackButton.setOnClickListener((View i) -> onPracticeClick(i));
        }
    }

    private void hideSecondaryButton() {
        if (promoPackButton != null) {
            promoPackButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once the login wrapper is GONE, so space is recomputed only after something
     * makes the wrapper visible again (onPremiumStateChanged does). The guideline percent is read
     * now, but layoutButtons waits for playButton to be laid out so the heights it reads are real.
     */
    private void updatePlayButtonLayout() {
        if (loginButtonsWrapper.getVisibility() == View.GONE) {
            return;
        }
        if (playGuideline != null) {
            double playGuidlinePercent = ((ConstraintLayout.LayoutParams) playGuideline
                    .getLayoutParams()).guidePercent;
            if (playButton != null) {
                AppUtils.runOnLayout(playButton, () -> layoutButtons(playGuidlinePercent));
            }
        }
    }

    /**
     * Skips work when neither stats view exists. computeStats runs on the io scheduler and
     * showStats receives the result on the main thread. The subscription goes into mDisposable so
     * it is disposed together with the view.
     */
    private void loadStats() {
        if (completedPacksText == null && solvedLogosText == null) {
            return;
        }

        Disposable subscription = Observable.<TypesStats>create(emitter -> computeStats(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleObserver<TypesStats>() {
                    @Override
                    public void onNext(TypesStats stats) {
                        super.onNext(stats);
                        showStats(stats);
                    }
                });
        if (mDisposable != null) {
            mDisposable.add(subscription);
        }
    }

    /**
     * Emits exactly one TypesStats and then completes. It reads the shared Game pack, answer and
     * pack-type data from a background thread.
     */
    private static void computeStats(ObservableEmitter<TypesStats> emitter) throws Exception {
        TypesStats stats = new TypesStats();
        stats.updateStats(Game.packTypesViewModel, Game.answers, Game.packs);
        emitter.onNext(stats);
        emitter.onComplete();
    }

    /**
     * Every value comes from ConfigManager. Called on each resume and after config loads;
     * UpdateDialogBuilder decides whether a dialog actually appears for these versions.
     */
    private void checkForUpdate() {
        new UpdateDialogBuilder()
                .setVersions(ConfigManager.getInstance().getUpdateMinVersion(),
                        ConfigManager.getInstance().getUpdateNewVersion())
                .setTargetPackage(ConfigManager.getInstance().getUpdateTargetPackageName())
                .setCustomTitle(ConfigManager.getInstance().getUpdateCustomTitle())
                .setCustomMessage(ConfigManager.getInstance().getUpdateCustomMessage())
                .setBadVersions(ConfigManager.getInstance().getUpdateBadVersions())
                .setChangeLog(ConfigManager.getInstance().getUpdateChangeLog(),
                        ConfigManager.getInstance().isUpdateHasChangeLog())
                .show(getContext());
    }

    /**
     * Applied to the arrow image in positionDailyBadge, while the badge image gets startFastPulse.
     */
    private static void startSlowPulse(ImageView image) {
        PulseAnimator.Config config = new PulseAnimator.Config(2, 18);

        PulseAnimator.start(image, 10000, new int[]{30, 50}, config);
    }

    private static void startFastPulse(ImageView image) {
        PulseAnimator.Config config = new PulseAnimator.Config(5);
        PulseAnimator.start(image, 1000, new int[]{37, 50}, config);
    }

    /**
     * Places the badge and its arrow by hand with margins. It needs the fragment attached because
     * it reads drawables through getResources(). Example: screen width 1080, button width 600,
     * badge width 200 gives badge leftMargin 540 + 300 - 200 + 15 = 655. With a 40 px arrow, arrow
     * leftMargin is 540 + 300 - 100 - 20 + 15 = 735, so both centres sit at 755 and the arrow is
     * centred on the badge.
     */
    private void positionDailyBadge(ImageView highlight, View button, ImageView highlightArrow) {
        if (getActivity()==null || !isAdded()) {
            return;
        }
        RelativeLayout.LayoutParams highlightParams = (RelativeLayout.LayoutParams)
                highlight.getLayoutParams();
        RelativeLayout.LayoutParams playButtonParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
        RelativeLayout.LayoutParams multiplayerParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        RelativeLayout.LayoutParams highlightArrowParams = (RelativeLayout.LayoutParams) highlightArrow.getLayoutParams();

        // Stays 0 when the promo/secondary button is hidden, so the badge moves up by that
        // button's full height plus its margins.
        int secondaryButtonHeight = 0;
        if (promoPackButton != null
                && promoPackButton.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams secondaryButtonParams = (RelativeLayout.LayoutParams)
                    promoPackButton.getLayoutParams();
            secondaryButtonHeight += secondaryButtonParams.topMargin + secondaryButtonParams.bottomMargin
                    + promoPackButton.getHeight();
        }

        highlightParams.leftMargin = DeviceInfo.getInstance().getScreenWidth() / 2 + button.getWidth() / 2
                - highlight.getWidth() + 15;
        // Vertically the badge sits at the top margin of the target button, below the play button
        // block and the optional secondary block.
        highlightParams.topMargin = playButton.getHeight() + playButtonParams.topMargin + playButtonParams.bottomMargin
                + secondaryButtonHeight + multiplayerParams.topMargin;
        highlight.setLayoutParams(highlightParams);
        highlight.setRotation(15);

        highlightArrowParams.leftMargin = DeviceInfo.getInstance().getScreenWidth() / 2 + button.getWidth() / 2
                - highlight.getWidth() / 2 - highlightArrow.getWidth() / 2 + 15;
        // Adds half the badge height and subtracts half of dailyArrowImage's height to centre the
        // arrow vertically on the badge. dailyArrowImage is the same view passed in by
        // refreshHintBadges.
        highlightArrowParams.topMargin = playButton.getHeight() + playButtonParams.topMargin + playButtonParams.bottomMargin
                + multiplayerParams.topMargin + secondaryButtonHeight + highlight.getHeight() / 2 - dailyArrowImage.getHeight() / 2;

        highlightArrow.setLayoutParams(highlightArrowParams);
        highlightArrow.setImageResource(ResourceDrawables.dailyArrow);
        highlight.setVisibility(View.VISIBLE);

        // The multiplayer badge is chosen without looking at daily availability. Only the
        // locked-daily branch returns early, so it never starts pulses and clears any running
        // animation.
        if (ConfigManager.getInstance().isMultiplayerModeActive()) {
            highlight.setImageDrawable(getResources().getDrawable(ResourceDrawables.badgeMultiplayer));
        }
        else if (!Game.daily_puzzle.isDailyAvailable()) {
            highlightArrow.setVisibility(View.INVISIBLE);
            highlight.setImageDrawable(getResources().getDrawable(ResourceDrawables.badgeDailyLocked));

            highlightArrow.clearAnimation();
            highlight.clearAnimation();
            return;
        } else {
            highlight.setImageDrawable(getResources().getDrawable(ResourceDrawables.badgeDailyUnlocked));
        }

        // Pulses start after each view is laid out, so the animator works on measured views.
        AppUtils.runOnLayout(highlightArrow, () -> {
            startSlowPulse(highlightArrow);
        });

        AppUtils.runOnLayout(highlight, () -> {
            startFastPulse(highlight);
        });
    }

    /**
     * EventBus callbacks may come from any thread, so handling is posted to the UI thread before
     * touching views.
     */
    private void onEvent(final AppEvent e) {
        getActivity().runOnUiThread(() -> {
                    handleEvent(e);
                }
        );
    }

    /**
     * Events not listed here are ignored. USER_UPDATED refreshes everything that depends on the
     * user: name and avatar, tutorial unlock, multiplayer lock state, hints and pack stats.
     */
    private void handleEvent(final AppEvent e) {
        if (e == AppEvent.DAILY_UPDATED) {
            Logger.log(EventBus.TAG, "Handled Event: " + e + " -- " + "MainFragment");
            refreshDailyPuzzleButton();
        } else if (e == AppEvent.USER_UPDATED) {
            Logger.log(EventBus.TAG, "Handled Event: " + e + " -- " + "MainFragment");
            refreshUserInfo();
            checkTutorialUnlock();
            refreshMultiplayerButton();
            updateHints();
            loadStats();
        } else if (e == AppEvent.HINTS_DEDUCTED || e == AppEvent.HINTS_EARNED) {
            Logger.log(EventBus.TAG, "Handled Event: " + e + " -- " + "MainFragment");
            updateHints();
        } else if (e == AppEvent.EARN_HINTS_UPDATED) {
            Logger.log(EventBus.TAG, "Handled Event: " + e + " -- " + "MainFragment");
            refreshEarnHints();
        }
    }

    /**
     * Opens the store only when the activity is a Store.Host and a store was obtained; otherwise
     * the click does nothing.
     */
    private void onStoreClick(Store store, View btn) {
        if (getActivity() instanceof Store.Host && store != null) {
            store.open();
        }
    }

    /**
     * Looks the product up by its SKU. When the catalog lacks it or there is no purchase manager,
     * the click is silently ignored. The second argument tags the purchase with where it started.
     */
    private static void onRemoveAdsClick(PurchaseManager purchaseManager, View btn) {
        PurchaseItem product = PurchaseCatalog.findBySku("remove_ads");
        if (product != null && purchaseManager != null) {
            purchaseManager.purchase(product, "main_screen");
        }
    }

    private void onBadgesClick(View btn) {
        Navigator.showBadges(getParentFragmentManager());
    }

    /**
     * Opens practice mode 2, then asks the ads manager to show an ad.
     */
    private void onPracticeClick(View btn) {
        openPlayFragment(2);
        mNativeAdsLoader.showAd();
    }

    /**
     * A promo pid with no loaded pack is logged and reported to Crashlytics as a non-fatal. The
     * click then returns without a purchase or an ad. Otherwise PackPurchaser is handed a callback
     * that opens play mode 5.
     */
    private void onPromoPackClick(View btn) {
        Pack pack = Game.packs.getPack(ConfigManager.getInstance().getPromoPid());
        if (pack == null) {
            Logger.log(TAG, "PromoPack is not loaded!");
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("PromoPack is not loaded: Pid: " +
                            ConfigManager.getInstance().getPromoPid())
            );
            return;
        }
        PackPurchaser.purchase(getActivity(), pack, () -> {
            openPlayMode();
        });
        mNativeAdsLoader.showAd();
    }

    private void openPlayMode() {
        openPlayFragment(5);
    }

    private static void onRateUsClick(RateUs rateUs, View v) {
        rateUs.showFrom("main_fragment");
    }

    /**
     * Launches the sister app when it is installed. Otherwise it opens its store page, unless the
     * configured package is empty. The referrer value is percent-encoded so its inner key=value
     * pairs travel as one parameter, with this app's package as the medium.
     */
    private void onSisterAppClick(View v) {
        String packageName = ConfigManager.getInstance().getSisterAppBtnPackage();
        if (AppLauncher.isInstalled(getActivity(), packageName)) {
            AppLauncher.launch(getActivity(), packageName);
        } else {
            if (!packageName.isEmpty()) {
                String referrer = "referrer=utm_source%3Dsister_app_btn%26utm_medium%3D" + getActivity().getPackageName();
                AppUtils.openStoreLink(getActivity(), packageName, referrer);
            }
        }
    }


    private void layoutButtons(double playGuidlinePercent) {
        // playButtonHeight sums every visible stacked button with its margins, not just the play
        // button. h is reused for each view.
        int playButtonHeight = 0;
        int h = 0;

        if (playButton != null) {
            if (playButton.getVisibility() == View.VISIBLE) {
                h = playButton.getHeight();

                int hm = ((ConstraintLayout.LayoutParams) playButton.getLayoutParams()).topMargin + ((ConstraintLayout.LayoutParams) playButton.getLayoutParams()).bottomMargin;
                playButtonHeight += h + hm;
                Logger.log(TAG, "Play Button Height : " + h);
                Logger.log(TAG, "Play Button margins : " + hm);
            }
        }

        // The secondary block counts only while the button is VISIBLE; its height and margins are
        // also added into playButtonHeight.
        int secondaryButtonHeight = 0;
        if (promoPackButton != null) {
            if (promoPackButton.getVisibility() == View.VISIBLE) {
                h = promoPackButton.getHeight();
                int hm = ((ConstraintLayout.LayoutParams) promoPackButton.getLayoutParams()).topMargin + ((ConstraintLayout.LayoutParams) promoPackButton.getLayoutParams()).bottomMargin;
                secondaryButtonHeight += h + hm;
                playButtonHeight += secondaryButtonHeight;
                Logger.log(TAG, "Secondary Button Height : " + h);
                Logger.log(TAG, "Secondary Button margins : " + hm);
            }
        }

        // The unlock message's height is counted only when the multiplayer button itself is
        // visible.
        int multiplayerButtonHeight = 0;
        if (multiplayerButton != null) {
            if (multiplayerButton.getVisibility() == View.VISIBLE) {
                h = multiplayerButton.getHeight();
                int hm = ((ConstraintLayout.LayoutParams) multiplayerButton.getLayoutParams()).topMargin + ((ConstraintLayout.LayoutParams) multiplayerButton.getLayoutParams()).bottomMargin;
                multiplayerButtonHeight += h + hm;
                playButtonHeight += multiplayerButtonHeight;
                Logger.log(TAG, "Multiplayer Button Height : " + h);
                Logger.log(TAG, "Multiplayer Button margins : " + hm);
                if (multiplayerUnlockText != null) {
                    if (multiplayerUnlockText.getVisibility() == View.VISIBLE) {
                        h = multiplayerUnlockText.getHeight();
                        hm = ((ConstraintLayout.LayoutParams) multiplayerUnlockText.getLayoutParams()).topMargin +
                                ((ConstraintLayout.LayoutParams) multiplayerUnlockText.getLayoutParams()).bottomMargin;
                        playButtonHeight += h;
                        Logger.log(TAG, "UnlockMessage height : " + h);
                        Logger.log(TAG, "UnlockMessage margins : " + hm);
                    }
                }
            }
        }

        // Stats and ad heights are read whatever the visibility; a missing view counts as 0.
        int statsContainerHeight = 0;
        if (statsContainer != null)
            statsContainerHeight = statsContainer.getHeight();
        Logger.log(TAG, "Stats Container Height : " + statsContainerHeight);

        float ourAppsHeight = 0;
        if (nativeAdContainer != null)
            ourAppsHeight = nativeAdContainer.getHeight();
        Logger.log(TAG, "OurApps widget Height : " + ourAppsHeight);


        // Heights come from getHeight(), which reads 0 before layout. That is why this method only
        // runs through AppUtils.runOnLayout.
        // Space left below the guideline after the fixed blocks. For a 1920 px screen with
        // guidePercent 0.4 the region is 1152 px. Take away 200 for stats, 500 for buttons and 150
        // for the ad widget, and 302 px remain. A login block taller than that is hidden below.
        int availableHeight = (int) (DeviceInfo.getInstance().getScreenHeight() * (1 - playGuidlinePercent) - statsContainerHeight - playButtonHeight - ourAppsHeight);
        Logger.log(TAG, "Total Height : " + DeviceInfo.getInstance().getScreenHeight());
        Logger.log(TAG, "Available Height : " + availableHeight);

        // The login block's height is measured only while the wrapper is visible; a hidden wrapper
        // counts as 0 and passes the space test below.
        int loginButtonsWrapperHeight = 0;
        if (loginButtonsWrapper.getVisibility() == View.VISIBLE) {
            if (loginButtonPrimary != null) {
                h = loginButtonPrimary.getHeight();
                int hm = ((ConstraintLayout.LayoutParams) loginButtonPrimary.getLayoutParams()).topMargin + ((ConstraintLayout.LayoutParams) loginButtonPrimary.getLayoutParams()).bottomMargin;
                loginButtonsWrapperHeight += h + hm;
                Logger.log(TAG, "Login buttons Height : " + h);
                Logger.log(TAG, "Login buttons margins : " + hm);
            }
            if (loginLabel != null) {
                h = loginLabel.getHeight();
                int hm = ((ConstraintLayout.LayoutParams) loginLabel.getLayoutParams()).topMargin + ((ConstraintLayout.LayoutParams) loginLabel.getLayoutParams()).bottomMargin;
                loginButtonsWrapperHeight += h + hm;
                Logger.log(TAG, "Login Label Height : " + h);
                Logger.log(TAG, "Login Label margins : " + hm);
            }
        }
        Logger.log(TAG, "Login buttons wrapper Height : " + loginButtonsWrapperHeight);
        Logger.log(TAG, "Height difference : " + (availableHeight - loginButtonsWrapperHeight));

        // The block is hidden when it does not fit. When it fits, it is shown only if both Google
        // and Facebook login are enabled in config; either one disabled hides it.
        if (availableHeight < loginButtonsWrapperHeight) {
            loginButtonsWrapper.setVisibility(View.GONE);
            Logger.log(TAG, "Login buttons are removed because of less space");
        }
        else {
            loginButtonsWrapper.setVisibility(
                    ConfigManager.getInstance().isGoogleLoginEnabled()
                        && ConfigManager.getInstance().isFacebookLoginEnabled()?
                            View.VISIBLE:View.GONE);
        }

    }

    /**
     * Returns null when no activity is attached or the activity does not provide native ads;
     * refreshEarnHints then does nothing.
     */
    private NativeAd getNativeAd() {
        if (getActivity() instanceof NativeAd.Host) {
            return ((NativeAd.Host) getActivity()).getNativeAd();
        } else {
            return null;
        }
    }

    /**
     * In multiple-choice mode the text is a format string filled with the configured unlock
     * amount, ignoring logoLeft. Otherwise placeholders are replaced: with logoLeft 3,
     * "[solved_count]" becomes "3" and "[object_plural_lower]" becomes the localized plural noun.
     */
    private String buildDailyUnlockText(int logoLeft) {
        String unlockText;
        if (ConfigManager.getInstance().isMultipleChoiceMode()) {
            unlockText = String.format(Locale.US,
                    ResourceHelper.getString(StringIds.dailyUnlockMultipleChoice),
                    ConfigManager.getInstance().getDailyPuzzleUnlockAmount()
            );
        } else {
            unlockText = ResourceHelper.getString(StringIds.dailyUnlockSolveMore);
            unlockText = unlockText.replace("[solved_count]", "" + logoLeft);
            unlockText = unlockText.replace(
                    "[object_plural_lower]",
                    getResources().getString(StringIds.objectPluralLower)
            );
        }
        return unlockText;

    }

    /**
     * With the "pack" strategy the unlock value is a pack id and the message names that pack. An
     * unknown pack id falls back to the raw template and reports a non-fatal to Crashlytics. Any
     * other strategy treats it as a logo count: unlockAt 50 with 38 solved gives 12 left.
     * showStars picks the dialog wording instead of the inline label.
     */
    private String buildMultiplayerUnlockText(final boolean showStars) {
        String message;
        int unlockAt = ConfigManager.getInstance().getMpUnlockAt();
        if (ConfigManager.getInstance().getMpUnlockStrategy().equals("pack")) {
            String messageTemplate = ResourceHelper.getString(
                    showStars? StringIds.mpUnlockPackDialog : StringIds.mpUnlockPack);
            Pack pack = Game.packs.getPack(ConfigManager.getInstance().getMpUnlockAt());
            if (pack != null) {
                message = String.format(Locale.US, messageTemplate, pack.getNameEnglish());
            } else {
                message = messageTemplate;
                FirebaseCrashlytics.getInstance().recordException(
                        new IllegalArgumentException("Invalid PID in '" +
                                ConfigManager.getInstance().getMpUnlockAt() + "' in config 'multiplayer_unlock_at'")
                );
            }
        } else {
            String unformattedMessage = ResourceHelper.getString(showStars? StringIds.mpUnlockLogosDialog: StringIds.mpUnlockLogos);
            int leftToUnlock = unlockAt - User.getInstance().getSpStats().getLogosSolved();
            message = String.format(Locale.US, unformattedMessage, leftToUnlock,
                    ResourceHelper.getString(StringIds.objectPluralLower));
        }
        return message;
    }

    /**
     * Opens the multiplayer lobby with the same slide animations and back-stack entry as
     * openPlayFragment. The three methods below use the same pattern and tag, so the lobby can be
     * found by LobbyFragments.TAG whichever entry point opened it.
     */
    public void openMultiplayerLobby() {
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimIds.slideInRight, AnimIds.slideOutLeft,
                        AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LobbyFragments.newInstance(), LobbyFragments.TAG)
                .addToBackStack(null).commit();
    }

    /**
     * Opens the lobby directly for a received match invite.
     */
    public void openMultiplayerInvite(MatchInviteObject invite) {
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimIds.slideInRight, AnimIds.slideOutLeft,
                        AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LobbyFragments.newInstanceForInvite(invite), LobbyFragments.TAG)
                .addToBackStack(null).commit();
    }

    /**
     * Opens the lobby straight into a match of the given type.
     */
    public void openMultiplayerMatch(MatchResults.MatchType matchType) {
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimIds.slideInRight, AnimIds.slideOutLeft,
                        AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LobbyFragments.newInstanceForMatch(matchType), LobbyFragments.TAG)
                .addToBackStack(null).commit();
    }

    /**
     * Opens the lobby into a match of the given type against a specific player.
     */
    public void openMultiplayerMatchWith(MatchResults.MatchType matchType, MPPlayer player) {
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        AnimIds.slideInRight, AnimIds.slideOutLeft,
                        AnimIds.slideInLeft, AnimIds.slideOutRight)
                .replace(ViewIds.fragmentContainer, LobbyFragments.newInstanceForMatchWith(matchType, player), LobbyFragments.TAG)
                .addToBackStack(null).commit();
    }

    /**
     * Reapplies the login button backgrounds when the login block is shown again; skipped when the
     * fragment has no activity.
     */
    public void applyButtonStyles() {
        if (getActivity() == null) return;
        if (loginSecondButton instanceof Button) {
            AppUtils.applyButtonBackground(getActivity().getApplicationContext(), ResourceDrawables.secondaryButtonStyle, "left", (Button) loginSecondButton);
        }
        if (loginButtonPrimary instanceof Button) {
            AppUtils.applyButtonBackground(getActivity().getApplicationContext(), ResourceDrawables.primaryButtonStyle, "left", (Button) loginButtonPrimary);
        }
    }
    /**
     * Three outcomes: multiplayer off in config hides both views; a missing button reports a
     * non-fatal and stops; otherwise the button is styled active or inactive from the session's
     * unlock state. isDisabled is captured by the click lambda, so the listener reflects the state
     * at the last refresh. That refresh runs again on USER_UPDATED, resume and config load.
     */
    public void refreshMultiplayerButton() {
        if (getActivity() == null) return;
        if (!ConfigManager.getInstance().isMultiplayerModeActive()) {
            if (multiplayerButton != null) {
                multiplayerButton.setVisibility(View.GONE);
            }
            if (multiplayerUnlockText !=null) {
                multiplayerUnlockText.setVisibility(View.GONE);
            }
            return;
        }
        if (multiplayerButton == null) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("Multiplayer button does not exist!")
            );
            return;
        }
        // The unlock message is optional: its absence is reported, but the button is still set up.
        if (multiplayerUnlockText == null) {
            FirebaseCrashlytics.getInstance().recordException(
                new IllegalArgumentException("Multiplayer unlock message textview does not exist!")
            );
        }
        // The activity must implement SessionHost.Host; the cast is unchecked.
        boolean isDisabled = !((SessionHost.Host) getActivity()).getSession().isUnlocked();

        multiplayerButton.setVisibility(View.VISIBLE);
        multiplayerButton.setBackgroundResource(
                isDisabled ? ResourceDrawables.multiplayerInactive: ResourceDrawables.multiplayerActive);
        multiplayerButton.setTextColor(ResourceHelper.getColor(
                isDisabled ? ResourceColors.colorTextInactive: ResourceColors.colorTextActive));
        multiplayerButton.setOnClickListener(v ->
                onMultiplayerClick(isDisabled, v)
        );
        if (multiplayerUnlockText != null) {
            if (isDisabled) {
                multiplayerUnlockText.setVisibility(View.VISIBLE);
                multiplayerUnlockText.setText(buildMultiplayerUnlockText(false));
            } else {
                multiplayerUnlockText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name is written only when it is non-null. The avatar is loaded from the user's picture
     * and made visible; onPremiumStateChanged hides it again for non-premium users.
     */
    public void refreshUserInfo() {
        if (userNameText != null && User.getInstance().getName() != null) {
            userNameText.setText(User.getInstance().getName());
        }
        if (userAvatar != null) {
            ImageLoader.getInstance().load(User.getInstance().getPicture(), userAvatar);
            userAvatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the activity's native ad to the hints handler; nothing happens when no ad is
     * available.
     */
    public void refreshEarnHints() {
        NativeAd nativeAd = getNativeAd();
        if (nativeAd == null) {
            return;
        }
        mHintsHandler.setNativeAd(nativeAd);
    }

    /**
     * Always renders the locked style first. Example: unlock amount 10 with 7 solved leaves 3, so
     * the solve-more text is shown. With 12 solved the result is -2, so the requirement is met and
     * the wait countdown starts instead.
     */
    public void updateDailyUnlockState() {
        setDailyLocked(true);
        int logosLeft = ConfigManager.getInstance().getDailyPuzzleUnlockAmount() - User.getInstance().getSpStats().getLogosSolved();
        if (logosLeft > 0) {
            if (dailyCountdownText != null) {
                String unlockLine = buildDailyUnlockText(logosLeft);
                dailyCountdownText.setText(unlockLine);
            }
        } else {
            startDailyCountdown();
        }
    }

    /**
     * A 250 ms timer whose onFinish restarts it while time remains, so the countdown text updates
     * about four times a second. When the daily time reaches zero the loop stops, and
     * refreshDailyPuzzleButton can switch the button to unlocked. The null check keeps more than
     * one loop from running.
     */
    public void startDailyCountdown() {
        if (mDailyPuzzleCountDownTimer == null) {
            mDailyPuzzleCountDownTimer = new CountDownTimer(250, 250) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (Game.daily_puzzle.getTimeUntilNextDaily() <= 0) {
                        stopDailyCountdown();
                        refreshDailyPuzzleButton();
                    } else {
                        if (dailyCountdownText != null) {
                            dailyCountdownText.setText(Game.daily_puzzle.getTimeTillDailyUnlockText());
                        }
                        if (dailyShortCountdownText != null) {
                            dailyShortCountdownText.setText(Game.daily_puzzle.getTimeTillDailyUnlockShortText());
                        }
                        start();
                    }
                }
            };
            mDailyPuzzleCountDownTimer.start();
        }
    }

    /**
     * Resetting the field to null is what lets startDailyCountdown create a new timer later.
     */
    public void stopDailyCountdown() {
        if (mDailyPuzzleCountDownTimer != null) {
            mDailyPuzzleCountDownTimer.cancel();
            mDailyPuzzleCountDownTimer = null;
        }
    }

    /**
     * dailyPuzzleButton is used without a null check; refreshDailyPuzzleButton checks it before
     * any path reaches here.
     */
    public void setDailyLocked(boolean isLocked) {
        dailyPuzzleButton.setActiveState(!isLocked);
        if (isLocked) {
            dailyPuzzleButton.applyStyle(ResourceStyles.stylePrimaryLocked);
            if (dailyCountdownText != null) {
                dailyCountdownText.applyStyle(ResourceStyles.styleCountdownLocked);
            }
        } else {
            dailyPuzzleButton.applyStyle(ResourceStyles.stylePrimaryUnlocked);
            if (dailyCountdownText != null) {
                dailyCountdownText.applyStyle(ResourceStyles.styleCountdownUnlocked);
            }
        }
    }

    /**
     * Hides the whole daily group when the feature is off in config. An available puzzle gets the
     * unlocked style and a bonus-hints line. A locked one gets the short countdown, and
     * updateDailyUnlockState chooses between requirement text and a countdown. Badges are then
     * repositioned and the click listener is replaced.
     */
    public void refreshDailyPuzzleButton() {
        if (dailyPuzzleButton == null) {
            return;
        }
        if (!ConfigManager.getInstance().isDailyPuzzleEnabled()) {
            dailyPuzzleButton.setVisibility(View.GONE);
            if (dailyCountdownText != null) {
                dailyCountdownText.setVisibility(View.GONE);
            }
            if (dailyShortCountdownText != null) {
                dailyShortCountdownText.setVisibility(View.GONE);
            }
            return;
        }

        if (Game.daily_puzzle.isDailyAvailable()) {
            stopDailyCountdown();
            setDailyLocked(false);
            if (dailyCountdownText != null) {
                String bonusUnlockText = ResourceHelper.getString(StringIds.dailyBonusHints);
                // With a configured amount of 5, "[amount]" becomes "5".
                bonusUnlockText = bonusUnlockText.replace("[amount]", ConfigManager.getInstance().getDailyHintsAmount()+"");
                dailyCountdownText.setText(bonusUnlockText);
            }

            if (dailyShortCountdownText != null) {
                dailyShortCountdownText.setVisibility(View.GONE);
            }
        } else {
            if (dailyShortCountdownText != null) {
                dailyShortCountdownText.setVisibility(View.VISIBLE);
            }
            updateDailyUnlockState();
        }

        refreshHintBadges();

        // Availability is checked again at click time, so a puzzle that unlocked after this
        // refresh still opens.
        dailyPuzzleButton.setOnClickListener(new LimitedClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (Game.daily_puzzle.isDailyAvailable()) {
                    startDailyPuzzle();
                } else {
                    // Example: unlock amount 10 with 7 solved gives neededToUnlock 3 and the
                    // solve-more message. With 10 or more solved the wait-time message is used
                    // instead. Every placeholder is replaced in either message; a replace on an
                    // absent placeholder changes nothing.
                    int neededToUnlock = ConfigManager.getInstance().getDailyPuzzleUnlockAmount()
                            - User.getInstance().getSpStats().getLogosSolved();

                    String message;
                    if (User.getInstance().getSpStats().getLogosSolved() < ConfigManager.getInstance().getDailyPuzzleUnlockAmount()) {
                        message = ResourceHelper.getString(StringIds.dailyLockedSolveMore);
                    } else {
                        message = ResourceHelper.getString(StringIds.dailyLockedWaitTime);
                    }
                    message = message.replace("[solved_count]",
                            neededToUnlock + "");
                    message = message.replace("[object_plural_lower]",
                            getResources().getString(StringIds.objectPluralLower));
                    message = message.replace("[daily_puzzle]",
                            getResources().getString(StringIds.dailyPuzzle));
                    message = message.replace("[time]",
                            Game.daily_puzzle.getTimeTillDailyUnlockText());
                    MessageDialogs.showMessage(getContext(), message);

                    // Pulses the badge image after the locked message appears.
                    PulseAnimator.start(dailyHighlightImage, 1000, new int[]{36}, new PulseAnimator.Config(6));
                }
            }
        });

        TraceLog.log(TAG, "Updating button state");
    }

    /**
     * The badge anchors on the multiplayer button while multiplayer is active, and on the daily
     * puzzle button otherwise.
     */
    public void refreshHintBadges() {
        if (ConfigManager.getInstance().isMultiplayerModeActive()) {
            animateBadge(multiplayerButton, dailyArrowImage, dailyHighlightImage);
            return;
        }
        animateBadge(dailyPuzzleButton, dailyArrowImage, dailyHighlightImage);
    }

    /**
     * Returns when the arrow, badge or play button is missing, since positionDailyBadge measures
     * all three. Both images are made visible first; positionDailyBadge may hide the arrow again
     * when the daily is locked.
     */
    public void animateBadge(View button, ImageView highlightArrow, ImageView highlight) {
        if (highlightArrow == null || highlight == null || playButton == null)
            return;
        highlightArrow.setVisibility(View.VISIBLE);
        highlight.setVisibility(View.VISIBLE);
        AppUtils.runOnLayout(highlight, () -> {
            positionDailyBadge(highlight, button, highlightArrow);
        });
    }

    /**
     * Refreshes the loader, fills the container when present, and shows the ad view only while an
     * ad is available.
     */
    private void refreshOurApps() {
        mNativeAdsLoader.refresh();
        if (nativeAdContainer != null) {
            mNativeAdsLoader.loadInto(nativeAdContainer);
        }

        if (adView != null) {
            adView.setVisibility(mNativeAdsLoader.isAdAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Used from the ads loaded listener. It posts to the UI thread and skips the work when the
     * fragment has no activity.
     */
    private void refreshAdsOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                refreshOurApps();
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Start point for the creation and resume timing logs.
        this.startTime = System.currentTimeMillis();
        mDisposable = new CompositeDisposable();
        View parent = inflater.inflate(LayoutIds.fragmentMain, container, false);


        mainBackground = parent.findViewById(ViewIds.mainWrapperBackground);
        backgroundImage = parent.findViewById(ViewIds.background);
        secondaryBackground = parent.findViewById(ViewIds.secondaryBackground);
        dailyHighlightImage = parent.findViewById(ViewIds.dailyHighlight);
        playButton = parent.findViewById(ViewIds.playButton);
        promoPackButton = parent.findViewById(ViewIds.secondaryPlayButton);

        dailyPuzzleButton = parent.findViewById(ViewIds.dailyPuzzleButton);
        dailyCountdownText = parent.findViewById(ViewIds.dailyCountdown);
        dailyShortCountdownText = parent.findViewById(ViewIds.dailyShortCountdown);
        sisterAppButton = parent.findViewById(ViewIds.sisterAppButton);

        userNameText = parent.findViewById(ViewIds.userName);
        multiplayerButton = parent.findViewById(ViewIds.multiplayerButton);
        multiplayerUnlockText = parent.findViewById(ViewIds.multiplayerUnlockMessage);

        userAvatar = parent.findViewById(ViewIds.userAvatar);
        headerButton = parent.findViewById(ViewIds.headerButton);
        storeButton = parent.findViewById(ViewIds.storeButton);
        badgesButton = parent.findViewById(ViewIds.badgesButton);
        statsButton = parent.findViewById(ViewIds.statsButton);

        rateUsButton = parent.findViewById(ViewIds.rateUsButton);
        nativeAdContainer = parent.findViewById(ViewIds.nativeAdContainer);
        adView = parent.findViewById(ViewIds.adView);

        extraButton = parent.findViewById(ViewIds.extraButton);
        levelText = parent.findViewById(ViewIds.levelText);
        progressText = parent.findViewById(ViewIds.progressText);

        loginButtonPrimary = parent.findViewById(ViewIds.loginButtonPrimary);
        loginSecondButton = parent.findViewById(ViewIds.loginButtonSecondary);
        loginButtonsWrapper = parent.findViewById(ViewIds.loginButtonsWrapper);
        loginLabel = parent.findViewById(ViewIds.loginLabel);
        tutorialButton = parent.findViewById(ViewIds.tutorialButton);
        premiumView = parent.findViewById(ViewIds.premiumView);
        dailyArrowImage = parent.findViewById(ViewIds.dailyArrow);
        removeAdsButton = parent.findViewById(ViewIds.removeAdsButton);
        puzzlePromptText = parent.findViewById(ViewIds.puzzlePrompt);
        completedPacksText = parent.findViewById(ViewIds.completedPacks);
        solvedLogosText = parent.findViewById(ViewIds.solvedLogos);
        playGuideline = parent.findViewById(ViewIds.playGuideline);
        statsContainer = parent.findViewById(ViewIds.statsContainer);


        // Needs levelText and progressText, so it is built after the views are bound.
        mHintsHandler = new LevelProgress(getContext(), levelText, progressText);

        TraceLog.log(TAG, "onCreateView before");

        // Unregistered in onDestroyView; events then go through onEvent onto the UI thread.
        EventBus.register(this, AppEvent.class, (event) -> onEvent(event));

        // The activity must implement PremiumManager.Host and AdsManager.Host. Without an activity
        // both managers stay null.
        if (getActivity() != null) {
            mPresenter = ((PremiumManager.Host) getActivity()).getPremiumManager();
            mNativeAdsLoader = ((AdsManager.Host) getActivity()).getAdsManager();
        }

        // Example for "[total_count]": 1300 logos give (1299 / 100) * 100 = 1200, and 1301 give
        // 1300. The shown figure is the largest multiple of 100 strictly below the total.
        if (puzzlePromptText != null) {
            String promptText = ResourceHelper.getString(StringIds.puzzlePrompt);
            String percentCount;
            if (promptText.contains("[total_count]")) {
                percentCount = "" + ((Game.packs.getTotalLogoCount() - 1) / 100) * 100;
                promptText = promptText.replace("[total_count]", percentCount);
            }
            promptText = promptText.replace("[object_plural]",
                    ResourceHelper.getString(StringIds.objectPlural)
            );
            puzzlePromptText.setText(promptText);
        }


        if (LayoutConfig.hasMainWrapperBackgroundImage()) {
            AppUtils.loadImageResource(ResourceDrawables.mainWrapperBackground, mainBackground);
            mainBackground.setVisibility(View.VISIBLE);
        }

        AppUtils.loadImageResource(ResourceDrawables.backgroundImage, (ImageView) backgroundImage);
        // The secondary background image is loaded only when its view is visible as inflated.
        if (secondaryBackground != null && secondaryBackground.getVisibility() == View.VISIBLE) {
            AppUtils.loadImageResource(ResourceDrawables.secondaryBackground, (ImageView) secondaryBackground);
        }

        // Premium devices, and builds with Google Mobile Services disabled, get no ad container.
        // Otherwise an ad that is already loaded is placed now. If not, a listener fills it on
        // load; onDestroyView clears that listener.
        if (DeviceInfo.getInstance().isPremium() || !ConfigManager.getInstance().isGoogleMobileServicesEnabled()) {
            if (nativeAdContainer != null) {
                nativeAdContainer.setVisibility(View.GONE);
            }
        } else {
            if (!mNativeAdsLoader.isLoaded()) {
                mNativeAdsLoader.setOnLoadedListener(() -> {
                    refreshAdsOnUiThread();
                });
            } else {
                if (nativeAdContainer != null) {
                    mNativeAdsLoader.loadInto(nativeAdContainer);
                }
            }
        }
        // Bit 1 of the primary play flags controls the play button, which opens mode 1 and then
        // shows an ad.
        if (AppUtils.hasFlag(ConfigManager.getInstance().getPrimaryPlayFlags(), 1)) {
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new LimitedClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    openPlayFragment(1);
                    mNativeAdsLoader.showAd();
                }
            });
        } else {
            playButton.setVisibility(View.GONE);
        }

        // A configured promo pack takes priority over the secondary play flags.
        if (ConfigManager.getInstance().hasPromoPack()) {
            // A promo pack that is not loaded is not offered: the button stays hidden.
            Pack promoPack = Game.packs.getPack(ConfigManager.getInstance().getPromoPid());
            if (promoPackButton != null && promoPack != null) {
                String purchaseTitle = promoPack.getName();
                promoPackButton.setText(purchaseTitle);
                promoPackButton.setVisibility(View.VISIBLE);
                promoPackButton.setOnClickListener(btn -> {
                    onPromoPackClick(btn);
                });
            }
        } else if (AppUtils.hasFlag(ConfigManager.getInstance().getSecondaryPlayFlags(), 1)) {
            String buttonText = ResourceHelper.getString(StringIds.practiceButton);
            if (AppUtils.hasFlag(ConfigManager.getInstance().getSecondaryPlayFlags(), 2)) {
                PackType packType = Game.packTypesViewModel.getByTid(ConfigManager.getInstance().getSecondaryPlayTypeId());
                if (packType == null) {
                    hideSecondaryButton();
                } else {
                    String typeName = packType.getName();
                    buttonText = buttonText.replace("[type_name]", typeName);
                    showSecondaryButton(buttonText);
                }
            } else if (AppUtils.hasFlag(ConfigManager.getInstance().getSecondaryPlayFlags(), 4)) {
                buttonText = buttonText.replace("[type_name]",
                        ResourceHelper.getString(StringIds.secondaryPlayTypeName));
                showSecondaryButton(buttonText);
            }
        } else {
            hideSecondaryButton();
        }

        // Requires the activity to be a RateUs.Host when the feature is on. Once rating is hidden,
        // the button fades out over 500 ms after a 100 ms delay and then becomes GONE.
        if (ConfigManager.getInstance().isRateUsButtonEnabled() && rateUsButton != null) {
            RateUs rateUs = ((RateUs.Host) getActivity()).getRateUs();
            if (!rateUs.isAvailable()) {
                rateUsButton.setVisibility(View.GONE);
            } else {

                rateUsButton.setVisibility(View.VISIBLE);
                rateUsButton.setOnClickListener(v -> {
                    onRateUsClick(rateUs, v);
                });

                rateUs.setListener(new RateUs.Listener() {
                    @Override
                    public void onRateShow() {
                    }

                    @Override
                    public void onRateHide() {
                        if (rateUsButton != null) {
                            rateUsButton.animate()
                                    .alpha(0f)
                                    .setDuration(500)
                                    .setStartDelay(100)
                                    .setListener(new AnimationEndListener() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            if (rateUsButton != null) {
                                                rateUsButton.setVisibility(View.GONE);
                                            }
                                        }
                                    })
                                    .start();
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        }

        // Sets the daily button state during creation; onResume runs it again to restart the
        // countdown after a pause.
        refreshDailyPuzzleButton();

        // The image holder, shadow and button follow the same enabled flag. The "new" flag also
        // needs its own config switch. Label and click handler are set only when enabled.
        if (sisterAppButton != null) {
            View sisterAppButtonImageHolder = parent.findViewById(ViewIds.sisterAppImageHolder);
            if (sisterAppButtonImageHolder != null) {
                sisterAppButtonImageHolder.setVisibility(ConfigManager.getInstance().isSisterAppBtnEnabled() ? View.VISIBLE : View.GONE);
            }
            View sisterAppButtonShadowHolder = parent.findViewById(ViewIds.sisterAppShadowHolder);
            if (sisterAppButtonShadowHolder != null) {
                sisterAppButtonShadowHolder.setVisibility(ConfigManager.getInstance().isSisterAppBtnEnabled() ? View.VISIBLE : View.GONE);
            }
            View sisterAppButtonNewFlag = parent.findViewById(ViewIds.sisterAppNewFlag);
            if (sisterAppButtonNewFlag != null) {
                sisterAppButtonNewFlag.setVisibility(ConfigManager.getInstance().isSisterAppBtnEnabled() && ConfigManager.getInstance().isSisterAppBtnNewFlagEnabled()? View.VISIBLE : View.GONE);
            }
            sisterAppButton.setVisibility(ConfigManager.getInstance().isSisterAppBtnEnabled() ? View.VISIBLE : View.GONE);
            if (ConfigManager.getInstance().isSisterAppBtnEnabled()) {
                sisterAppButton.setText(ConfigManager.getInstance().getSisterAppBtnLabel());
                sisterAppButton.setOnClickListener((View v) -> onSisterAppClick(v));
            }
        }


        // Both login buttons get their background styles, and their clicks open sign-in or
        // registration through the PremiumManager.
        if (loginButtonPrimary != null) {
            if (loginButtonPrimary instanceof Button) {
                AppUtils.applyButtonBackground(getActivity().
                        getApplicationContext(), ResourceDrawables.primaryButtonStyle, "left", (Button) loginButtonPrimary);
            }
            loginButtonPrimary.setOnClickListener((View v) -> onSignInClick(v));
        }
        if (loginSecondButton != null) {
            if (loginSecondButton instanceof Button) {
                AppUtils.applyButtonBackground(getActivity().getApplicationContext(), ResourceDrawables.secondaryButtonStyle, "left", (Button) loginSecondButton);
            }
            loginSecondButton.setOnClickListener((View v) -> onRegisterClick(v));
        }

        // Only wired when a PremiumManager exists, because finishing the tutorial dialog reloads
        // it.
        if (tutorialButton != null && mPresenter != null) {
            tutorialButton.setOnClickListener((View v) -> onTutorialClick(v));
        }

        // Selects the extra tab in the router, and adds the extra fragment only when none with
        // that tag exists yet.
        if (extraButton != null) {
            extraButton.setOnClickListener(new LimitedClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    NavigationRouter.getInstance().navigateTo(TabIds.tabExtra);
                    if (getParentFragmentManager().findFragmentByTag(FragmentTags.EXTRA) == null) {
                        Navigator.showExtra(getParentFragmentManager());
                    }
                }
            });
        }

        headerButton.setOnClickListener(new LimitedClickListener() {
            @Override
            public void onLimitedClick(View v) {
                Navigator.showHeader(getParentFragmentManager());
            }
        });

        if (badgesButton != null) {
            if (LayoutConfig.hasBadgeSupport()) {
                badgesButton.setVisibility(View.VISIBLE);
                badgesButton.setOnClickListener(btn -> {
                    onBadgesClick(btn);
                });
            } else {
                badgesButton.setVisibility(View.GONE);
            }
        }
        if (LayoutConfig.isMainStatsIconEnabled()) {
            statsButton.setVisibility(View.VISIBLE);
            statsButton.setOnClickListener(new LimitedClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    Navigator.showStats(getParentFragmentManager());
                }
            });
        } else {
            statsButton.setVisibility(View.GONE);
        }

        // The manager is captured by the remove-ads listener. The button shows only for
        // non-premium devices with in-app purchases enabled.
        PurchaseManager purchaseManager = ((PurchaseManager.Host) getActivity()).getPurchaseManager();
        if (removeAdsButton != null) {
            removeAdsButton.setVisibility(!DeviceInfo.getInstance().isPremium()
                    && ConfigManager.getInstance().isIapEnabled() ? View.VISIBLE: View.GONE);
            removeAdsButton.setOnClickListener(v -> {
                onRemoveAdsClick(purchaseManager, v);
            });
        }
        // Store visibility follows PremiumManager; onPremiumStateChanged recomputes it.
        Store store = ((Store.Host) getActivity()).getStore();
        storeButton.setVisibility(PremiumManager.isStoreVisible() ? View.VISIBLE: View.GONE);
        storeButton.setOnClickListener(v -> {
            onStoreClick(store, v);
        });
        // Opening the ad goes through AppUtils.runWithConsent.
        if (adView != null) {
            adView.setVisibility(mNativeAdsLoader.isAdAvailable() ? View.VISIBLE : View.GONE);
            adView.setOnClickListener(new LimitedClickListener() {

                private void openAd() {
                    mNativeAdsLoader.openAd();
                }

                @Override
                public void onLimitedClick(View view) {
                    AppUtils.runWithConsent(getActivity(), () -> {
                        openAd();
                    });

                }
            });
        }



        // Registration leads to onPremiumStateChanged callbacks; onDestroyView unregisters.
        if (mPresenter != null) {
            mPresenter.register(this);
        }

        // Initial fill of hints, earn-hints ad, stats, tutorial unlock and multiplayer state.
        // Event handlers later rerun the same methods.
        updateHints();
        refreshEarnHints();
        loadStats();
        checkTutorialUnlock();
        refreshMultiplayerButton();

        // The flag is cleared after starting the puzzle, so rebuilding the view does not open the
        // daily puzzle again.
        if (Game.daily_puzzle.reminderClicked) {
            startDailyPuzzle();
            Game.daily_puzzle.reminderClicked = false;
        }

        refreshHintBadges();

        // The activity must implement InterstitialAds.Host; onConfigLoaded later uses this
        // instance.
        mInterstitialAds = ((InterstitialAds.Host) getActivity()).getInterstitialAds();
        mInterstitialAds.attach(TAG);

        // Cleared in onDestroyView so config loads stop reaching a destroyed view.
        ConfigManager.getInstance().setConfigLoadCallback(this);

        initCallbacks();
        TraceLog.log(TAG, "onCreateView after");
        Logger.log(TAG, "onCreateViewCompleted in: " + (System.currentTimeMillis() - startTime) + " ms");
        return parent;
    }

    /**
     * Shows the tutorial dialog and reloads the PremiumManager when it calls back.
     */
    private void onTutorialClick(View v) {
        Navigator.showTutorialDialog(getParentFragmentManager(), () -> reloadPresenter());
    }

    private void reloadPresenter() {
        mPresenter.reload();
    }

    /**
     * Both login buttons pass "main_screen" as where the flow started.
     */
    private void onSignInClick(View v) {
        ((PremiumManager.Host) getActivity()).getPremiumManager().openSignIn("main_screen");
    }

    private void onRegisterClick(View v) {
        ((PremiumManager.Host) getActivity()).getPremiumManager().openRegister("main_screen");
    }

    /**
     * A locked button explains how to unlock with the dialog wording. An offline device gets a
     * connection warning. Only otherwise does it open the lobby and show an ad.
     */
    private void onMultiplayerClick(boolean isDisabled, View v) {
        if (isDisabled) {
            MessageDialogs.showMessage(getContext(), buildMultiplayerUnlockText(true));
            return;
        }
        if (!AppUtils.isOnline()) {
            String message = ResourceHelper.getString(StringIds.noConnection);
            MessageDialogs.showWarning(getContext(), message);
            return;
        }
        openMultiplayerLobby();
        mNativeAdsLoader.showAd();
    }

    /**
     * Undoes what onCreateView set up: premium listener, hints handler, countdown timer, config
     * callback, ad-loaded listener, EventBus registration and pending stats subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unregister(this);
        }
        mHintsHandler.release();
        stopDailyCountdown();
        ConfigManager.getInstance().setConfigLoadCallback(null);
        mNativeAdsLoader.setOnLoadedListener(null);
        EventBus.unregister(this);
        if (mDisposable != null) {
            Logger.log(TAG, "MainFragment Total disposable instances: " + mDisposable.size() );
            mDisposable.dispose();
        }
    }

    /**
     * The countdown updates views, so it stops while paused; onResume restarts it through
     * refreshDailyPuzzleButton.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopDailyCountdown();
    }

    /**
     * Refreshes the state that can change while away (daily lock and multiplayer unlock), rechecks
     * login-button space, and checks for an update.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }

        refreshDailyPuzzleButton();
        refreshMultiplayerButton();

        updatePlayButtonLayout();

        checkForUpdate();

        Logger.log(TAG, "onResume completed in: " + (System.currentTimeMillis() - startTime) + " ms");

    }

    /**
     * Runs after remote config loads. A sale is shown only when sales are enabled, the user has
     * not dismissed one and the sale is new. An interstitial, the update check and a session
     * refresh follow, then the multiplayer button is redrawn with the new config.
     */
    @Override
    public void onConfigLoaded() {
        if (isScreenUnavailable()) {
            return;
        }
        if (ConfigManager.getInstance().isSalesEnabled() && !DeviceInfo.getInstance().isSaleDismissed() && ConfigManager.getInstance().isNewSale()) {
            Navigator.showSale(getParentFragmentManager());
        }
        if (mInterstitialAds != null) {
            new InterstitialBuilder().create().with(mInterstitialAds).show();
        }

        checkForUpdate();
        if (getActivity() != null) {
            ((SessionHost.Host) getActivity()).getSession().refresh();
            refreshMultiplayerButton();
        }
    }

    /**
     * Ignored when the view is gone. Premium hides login, shows the premium view and moves the ad
     * view to the right when config asks for realignment. Otherwise login returns with restored
     * styles, the ad view is recentered, the name is cleared, the avatar is hidden and the login
     * space is rechecked. Store visibility is set in both cases.
     */
    @Override
    public void onPremiumStateChanged(PremiumManager manager) {
        if (getView() == null) {
            return;
        }
        boolean isPremium = PremiumManager.isPremium();
        if (isPremium) {
            loginButtonsWrapper.setVisibility(View.GONE);
            if (premiumView != null) {
                premiumView.setVisibility(View.VISIBLE);
                if (adView != null && ConfigManager.getInstance().isOurAppsRealignOnsession()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    adView.setLayoutParams(layoutParams);
                }
            }

            refreshUserInfo();
        } else {
            loginButtonsWrapper.setVisibility(View.VISIBLE);
            applyButtonStyles();
            if (premiumView != null) {
                premiumView.setVisibility(View.GONE);
            }
            if (adView != null && ConfigManager.getInstance().isOurAppsRealignOnsession()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                adView.setLayoutParams(layoutParams);
            }

            if (userNameText != null) {
                userNameText.setText("");
            }

            if (userAvatar != null) {
                userAvatar.setVisibility(View.INVISIBLE);
            }

            updatePlayButtonLayout();
        }

        storeButton.setVisibility(PremiumManager.isStoreVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * True whenever views or the activity cannot be used: while removing, detached, not added,
     * with no view or no activity.
     */
    public boolean isScreenUnavailable() {
        return isRemoving() || isDetached() || !isAdded() || getView()==null || getActivity() == null;
    }
}
