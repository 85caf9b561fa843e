package ui;

import interstitial.InterstitialAds;

/**
 * Stand-in for the ad service's interstitial builder: shows the given interstitial ads.
 */
public class InterstitialBuilder {
    private InterstitialAds ads;

    public InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder with(InterstitialAds ads) {
        this.ads = ads;
        return this;
    }

    public void show() {
        ads.show();
    }
}
