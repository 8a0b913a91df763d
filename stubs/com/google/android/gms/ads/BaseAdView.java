// Stand-in for the AdMob SDK, which no registry here serves: an empty view that never gets an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private final AdLoader loader = new AdLoader();

    BaseAdView(Context context) {
        super(context);
    }

    /**
     * The id is ignored, unlike the SDK.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        loader.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public void destroy() {
        loader.adListener = null;
    }
}
