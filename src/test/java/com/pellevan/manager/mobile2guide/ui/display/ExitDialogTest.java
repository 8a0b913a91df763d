/*
 * Checks the exit dialog on the intro and on the home screen. back() presses Back and expects a
 * showing dialog whose diallogAds container holds an ad view. storeThenExit clicks button_yes and
 * expects an ACTION_VIEW intent for the app's store page, with the dialog closed and the activity
 * kept; it then opens the dialog again and clicks button_rate, expecting the activity to finish.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.NativeExpressAdView;
import com.pellevan.manager.mobile2guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private Dialog back(Activity activity) {
        activity.onBackPressed();
        // getLatestDialog returns the dialog shown most recently, so this must follow right after
        // the Back press that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.diallogAds)).getChildAt(0) instanceof NativeExpressAdView);
        return dialog;
    }

    private void storeThenExit(Class<? extends Activity> screen) {
        Activity activity = Robolectric.setupActivity(screen);

        Dialog dialog = back(activity);
        dialog.findViewById(R.id.button_yes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pellevan.manager.mobile2guide",
                store.getDataString());
        assertFalse(dialog.isShowing());
        // The store button leaves the activity running, so a second Back press on it must open a
        // fresh dialog.
        assertFalse(activity.isFinishing());

        dialog = back(activity);
        dialog.findViewById(R.id.button_rate).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheIntroOffersTheStoreAndExit() {
        storeThenExit(MainTabActivity.class);
    }

    @Test
    public void backOnHomeOffersTheStoreAndExit() {
        storeThenExit(MainHomeActivity.class);
    }
}
