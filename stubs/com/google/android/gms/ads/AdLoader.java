// Stand-in for the AdMob SDK, which no registry here serves: each load answers no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load later on the main thread, to the listener set by then, as the SDK does. */
class AdLoader {
    static final int ERROR_CODE_NO_FILL = 3;
    // the time a request to the ad server would take
    static final long ANSWER_DELAY_MS = 100;

    AdListener adListener;

    /**
     * Every load fails with no fill, unlike the SDK.
     */
    void load() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        }, ANSWER_DELAY_MS);
    }
}
