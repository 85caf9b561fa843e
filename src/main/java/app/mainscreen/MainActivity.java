/*
 * Sets up the main menu layout and builds one instance of each per-activity service in onCreate,
 * then hands those instances to its fragments through the Host and Provider getters. The ads and
 * purchase managers are taken from their shared getInstance objects instead. The main menu
 * fragment is installed only on first creation, and a config refresh is started once the screen is
 * up. Back presses are routed first into the play screen's child fragments, and reach the
 * activity's own back handling only when no inner screen takes them.
 */
package app.mainscreen;

import android.os.Bundle;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.msi.logocore.models.config.ConfigManager;

import ads.AdsManager;
import analytics.ActivityHost;
import app.R;
import app.earn.EarnManager;
import app.resources.ViewIds;
import app.tracking.ScreenTracker;
import billing.PurchaseManager;
import hosts.ViewHost;
import interstitial.InterstitialAds;
import nativeads.NativeAd;
import rating.RateUs;
import stats.StatsHosts;
import store.Store;
import ui.PremiumManager;
import ui.SessionHost;

/**
 * The launcher activity: shows the main menu and hosts every service its screens ask for.
 */
public class MainActivity extends FragmentActivity implements PremiumManager.Host, AdsManager.Host,
        PurchaseManager.Host, Store.Host, InterstitialAds.Host, SessionHost.Host, RateUs.Host,
        NativeAd.Host, ScreenTracker.Host, EarnManager.Provider, EarnManager.Host,
        ActivityHost.Controller, StatsHosts.Host, ViewHost.Provider {

    /**
     * Each field below is built once in onCreate and returned unchanged by its getter, so a getter
     * called before onCreate returns null.
     */
    private Toolbar toolbar;
    private ViewHost viewHost;
    private StatsHosts stats;
    private PremiumManager premiumManager;
    private Store store;
    private InterstitialAds interstitialAds;
    private SessionHost session;
    private RateUs rateUs;
    private NativeAd nativeAd;
    private ScreenTracker screenTracker;
    private EarnManager earnManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        // The top bar and the stats text are looked up from the just-inflated layout, so these
        // wrappers depend on setContentView running first.
        viewHost = new ViewHost(findViewById(R.id.top_bar));
        stats = new StatsHosts(findViewById(R.id.stats_text));
        premiumManager = new PremiumManager(this);
        store = new Store(this);
        interstitialAds = new InterstitialAds();
        session = new SessionHost();
        rateUs = new RateUs(this);
        nativeAd = new NativeAd();
        screenTracker = new ScreenTracker();
        earnManager = new EarnManager();
        // On a recreated activity the fragment manager restores the fragment already in the
        // container, so a menu fragment is added only on first creation and a second copy is never
        // stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.fragmentContainer, MainFragment.newInstance(), "MainFragment")
                    .commit();
        }
        // The config server's answer arrives after the screen is up, through onConfigLoaded.
        ConfigManager.getInstance().fetch();
    }

    /**
     * Back first closes an open packs drawer, then pops the play screen's own screens, then the
     * activity's.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        // isAdded keeps the child manager from being read on a play fragment that is no longer
        // attached.
        if (current instanceof PlayFragment && current.isAdded()) {
            FragmentManager child = current.getChildFragmentManager();
            // The play layout reuses the same container id for its child screens, so this finds
            // the pack types or packs screen inside it.
            Fragment inner = child.findFragmentById(ViewIds.fragmentContainer);
            // closeDrawerIfOpen returns true when it closed a drawer, and that consumes the press.
            if (inner instanceof PacksFragment && ((PacksFragment) inner).closeDrawerIfOpen()) {
                return;
            }
            // Popping the child stack walks back from a type's packs to the pack types, without
            // leaving the play screen.
            if (child.getBackStackEntryCount() > 0) {
                child.popBackStack();
                return;
            }
        }
        // No inner screen took the press, so the activity's own back stack or finish runs.
        super.onBackPressed();
    }

    @Override
    public PremiumManager getPremiumManager() {
        return premiumManager;
    }

    @Override
    public AdsManager getAdsManager() {
        // Unlike the other services, the ads and purchase managers are shared singletons and are
        // not owned by this activity.
        return AdsManager.getInstance();
    }

    @Override
    public PurchaseManager getPurchaseManager() {
        return PurchaseManager.getInstance();
    }

    @Override
    public Store getStore() {
        return store;
    }

    @Override
    public InterstitialAds getInterstitialAds() {
        return interstitialAds;
    }

    @Override
    public SessionHost getSession() {
        return session;
    }

    @Override
    public RateUs getRateUs() {
        return rateUs;
    }

    @Override
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    @Override
    public EarnManager getEarnManager() {
        return earnManager;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public StatsHosts getStats() {
        return stats;
    }

    @Override
    public ViewHost getViewHost() {
        return viewHost;
    }
}
