package com.pellevan.manager.mobile2guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pellevan.manager.mobile2guide.ui.display.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part in the README's start command, not a test: starts the app at its launcher against
 * the stub server, starts each activity that the app asks for, and saves a picture of each screen
 * as target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        for (int screen = 1; activity != null; screen++) {
            // Waits up to 500 × 20 ms, which is 10 s, for the screen to finish; one that never
            // finishes is pictured after the wait.
            for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                // Network answers come on other threads: the sleep gives them time, and idle runs
                // what they posted to the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
            View window = activity.getWindow().getDecorView();
            // createBitmap throws if the window has zero width or height.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            String name = "target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            // The target folder must already exist; FileOutputStream creates no folders.
            try (FileOutputStream out = new FileOutputStream(name)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + name);

            // The loop ends at a screen that starts nothing. The next activity is built from the
            // Intent it was started with, extras included.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
        }
    }
}
