// Stand-in for the AdMob SDK, which no registry here serves: nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
