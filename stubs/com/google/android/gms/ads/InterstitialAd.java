// Stand-in for the AdMob SDK, which no registry here serves: an interstitial that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        loader.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    /**
     * Shows nothing, unlike the SDK.
     */
    public void show() {
    }
}
