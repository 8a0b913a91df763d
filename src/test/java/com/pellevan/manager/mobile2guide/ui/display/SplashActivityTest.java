/*
 * Runs SplashActivity against a MockWebServer listening at the host and port of base_url. serve()
 * picks the answer by request path, and startApp() waits for the splash to finish and checks that
 * it opened MainTabActivity. Each test then checks what was stored: the first Admob entry's ids
 * and the posts file byte for byte, or nothing at all when both loads fail.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pellevan.manager.mobile2guide.R;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Compared with the stored file exactly, so the splash must write the body's bytes unchanged.
     */
    private static final String POSTS = "[{\"judul_content_apk\":\"Title\",\"content_apk\":\"Text\","
            + "\"img_apk\":\"img.png\",\"sysdate\":\"2026-12-01\",\"app_name\":\"app\"}]";

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    // the server stands at the address that the app's base_url setting names
    @Before
    public void startServer() throws Exception {
        HttpUrl baseUrl = HttpUrl.get(context.getString(R.string.base_url));
        // Binding to base_url's own host and port lets the app's requests reach this server
        // without changing the app's settings.
        server.start(InetAddress.getByName(baseUrl.host()), baseUrl.port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void serve(final MockResponse admob, final MockResponse posts) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Both loads share the base URL, so only the path tells them apart: the Admob
                // key's path gets the admob answer, any other path the posts answer.
                return request.getPath().equals("/" + context.getString(R.string.admob_key)) ? admob : posts;
            }
        });
    }

    // runs the main looper until the start has answered and opened the intro
    private void startApp() throws Exception {
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        // The answers arrive asynchronously, so the loop sleeps and drains the main looper in
        // turn, for at most 500 rounds of 20 ms, about 10 seconds, stopping once the splash
        // finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storesTheFirstIdsAndThePostsThenOpensTheIntro() throws Exception {
        // Two entries, so the test shows that only the first entry's ids are stored.
        serve(new MockResponse().setBody("[{\"APP_ID\":\"app\",\"BANNER\":\"banner\",\"INTERSTITIAL\":\"inter\","
                        + "\"NATIVE\":\"native\",\"VID\":\"vid\"},{\"APP_ID\":\"other\"}]"),
                new MockResponse().setBody(POSTS));

        startApp();

        SharedPreferences ids = context.getSharedPreferences("file_admob", Context.MODE_PRIVATE);
        assertEquals("app", ids.getString("APP_ID", ""));
        assertEquals("banner", ids.getString("BANNER", ""));
        assertEquals("inter", ids.getString("INTERSTITIAL", ""));
        assertEquals("native", ids.getString("NATIVE", ""));
        assertEquals("vid", ids.getString("VID", ""));
        assertEquals(POSTS, new String(Files.readAllBytes(
                new File(context.getFilesDir(), "post_item_json.json").toPath()), "UTF-8"));
    }

    @Test
    public void aFailingServerStillOpensTheIntroWithNothingStored() throws Exception {
        // The 500 status takes the Admob error branch and the dropped connection takes the posts
        // onFailure branch; each still counts down, so the intro opens with nothing stored.
        serve(new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));

        startApp();

        assertFalse(context.getSharedPreferences("file_admob", Context.MODE_PRIVATE).contains("APP_ID"));
        assertFalse(new File(context.getFilesDir(), "post_item_json.json").exists());
    }
}
