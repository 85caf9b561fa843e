package interstitial;

import android.util.Log;

import ads.AdsManager;

/**
 * Stand-in for the interstitial ad service: the house interstitial is only written to the log.
 */
public class InterstitialAds {
    private static final String TAG = "InterstitialAds";
    private String screenTag;

    public interface Host {
        InterstitialAds getInterstitialAds();
    }

    public void attach(String tag) {
        screenTag = tag;
    }

    public void show() {
        if (!AdsManager.getInstance().isAdsRemoved()) {
            Log.i(TAG, "House interstitial would show on " + screenTag);
        }
    }
}
