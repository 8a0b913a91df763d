// Stand-in for the AdMob SDK, which no registry here serves: an ad's size in dp, which no ad fills.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Keeps no size, unlike the SDK.
     */
    public AdSize(int width, int height) {
    }
}
