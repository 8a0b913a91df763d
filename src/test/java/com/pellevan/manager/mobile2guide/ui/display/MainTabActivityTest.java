/*
 * Drives the three-page intro through its Next button and its tabs. Each click advances the pager
 * one page, and the label follows the current page: "Next" before the last page, "Goto it" on it.
 * On the last page a click hides the button, shows progressBar1 and waits for the interstitial,
 * whose no-fill answer finishes the intro and starts MainHomeActivity.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.pellevan.manager.mobile2guide.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Test
    public void nextStepsThroughThePagesThenOpensHomeWhenTheInterstitialFails() {
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.mTab_ID);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewpager_ID);
        Button next = (Button) activity.findViewById(R.id.btnNext);

        assertEquals(3, tabs.getTabCount());
        assertEquals("next 1", tabs.getTabAt(0).getText().toString());
        assertEquals("next 2", tabs.getTabAt(1).getText().toString());
        assertEquals("Next 3", tabs.getTabAt(2).getText().toString());
        // The progress bar stays hidden until the click on the last page.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Goto it", next.getText().toString());

        next.performClick();
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
        // the interstitial answers no fill
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idling for a second runs the delayed no-fill answer; the intro then finishes and its
        // next started activity is home.
        assertTrue(activity.isFinishing());
        assertEquals(MainHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectingATabMovesThePageAndTheLabel() {
        MainTabActivity activity = Robolectric.setupActivity(MainTabActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.mTab_ID);
        Button next = (Button) activity.findViewById(R.id.btnNext);

        // Selecting a tab, with no clicks, moves the pager and relabels the button, so the label
        // follows the pager's position, not the number of clicks.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mViewpager_ID)).getCurrentItem());
        assertEquals("Goto it", next.getText().toString());
        tabs.getTabAt(0).select();
        assertEquals("Next", next.getText().toString());
        // After returning to page 0 a click lands on page 1, so Next counts from the current page.
        next.performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mViewpager_ID)).getCurrentItem());
    }
}
