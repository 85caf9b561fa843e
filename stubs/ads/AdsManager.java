package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import billing.PurchaseManager;

/**
 * Stand-in for the ad service: a plain house ad that loads right after start, and a rewarded
 * video that reports itself watched. Impressions and clicks go to the log.
 */
public class AdsManager {
    private static final String TAG = "AdsManager";
    private static final String AD_VIEW_TAG = "house_ad";
    private static AdsManager instance;

    public interface Host {
        AdsManager getAdsManager();
    }

    public interface OnLoadedListener {
        void onLoaded();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private OnLoadedListener onLoadedListener;
    private int impressions;
    private int clicks;

    private AdsManager() {
        handler.post(this::onAdLoaded);
    }

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    private void onAdLoaded() {
        loaded = true;
        Log.i(TAG, "House ad loaded");
        if (onLoadedListener != null) {
            onLoadedListener.onLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setOnLoadedListener(OnLoadedListener listener) {
        this.onLoadedListener = listener;
    }

    public boolean isAdAvailable() {
        return loaded && !isAdsRemoved();
    }

    public boolean isAdsRemoved() {
        return PurchaseManager.getInstance().isOwned("remove_ads");
    }

    /**
     * Shows the house ad in the container, reusing the view added before; hidden when no ad is
     * available.
     */
    public void loadInto(ViewGroup container) {
        TextView adView = container.findViewWithTag(AD_VIEW_TAG);
        if (adView == null) {
            adView = new TextView(container.getContext());
            adView.setTag(AD_VIEW_TAG);
            adView.setText(R.string.stub_house_ad_text);
            adView.setOnClickListener(v -> openAd());
            container.addView(adView);
        }
        adView.setVisibility(isAdAvailable() ? View.VISIBLE : View.GONE);
    }

    public void refresh() {
        Log.i(TAG, "Refresh: ad available " + isAdAvailable());
    }

    public void showAd() {
        if (isAdAvailable()) {
            impressions++;
            Log.i(TAG, "House ad impression " + impressions);
        }
    }

    public void openAd() {
        clicks++;
        Log.i(TAG, "House ad click " + clicks);
    }

    /**
     * Shows no video: reports it watched by running onWatched on the main thread.
     */
    public void showRewardedVideo(Activity activity, Runnable onWatched) {
        handler.post(() -> {
            Log.i(TAG, "Rewarded video watched");
            onWatched.run();
        });
    }
}
