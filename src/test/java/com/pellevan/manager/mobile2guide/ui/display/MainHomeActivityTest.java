/*
 * Drives MainHomeActivity and reads its rows through the RecyclerView's adapter. Tests write
 * post_item_json.json, or leave it missing, before the activity starts, then check the row count,
 * where ads sit and what each post row shows. One test only checks that an ad answer arriving
 * after the screen is destroyed throws nothing.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.pellevan.manager.mobile2guide.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    private RecyclerView showHome() {
        MainHomeActivity activity = Robolectric.setupActivity(MainHomeActivity.class);
        // the ads' sizes are set after layout, then each ad answers no fill in turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (RecyclerView) activity.findViewById(R.id.recyclerViewPost);
    }

    // binds the row at this position as the list would, whether on screen or not
    private View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder on each call means an ad view bound here is moved out of whatever row
        // held it, which the adapter's bind allows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String textOf(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePostsInFileOrderWithAnAdEveryViewNativeItems() throws Exception {
        StringBuilder json = new StringBuilder("[");
        // Title, content and sysdate all carry the number i, so each row can be matched to its
        // place in the file.
        for (int i = 1; i <= 5; i++) {
            json.append(i > 1 ? "," : "").append("{\"judul_content_apk\":\"Title ").append(i)
                    .append("\",\"content_apk\":\"Text ").append(i)
                    .append("\",\"img_apk\":\"img.png\",\"sysdate\":\"2026-12-0").append(i)
                    .append("\",\"app_name\":\"app\"}");
        }
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = context.openFileOutput("post_item_json.json", Context.MODE_PRIVATE)) {
            out.write(json.append("]").toString().getBytes("UTF-8"));
        }

        RecyclerView list = showHome();

        // Five posts give eight rows, with an ad before every two posts: ads at 0, 3 and 6, posts
        // 1 and 2 at rows 1 and 2, posts 3 and 4 at rows 4 and 5, and post 5 at row 7.
        assertEquals(8, list.getAdapter().getItemCount());
        for (int i = 0; i < 8; i += 3) {
            assertTrue(((ViewGroup) row(list, i)).getChildAt(0) instanceof NativeExpressAdView);
        }
        assertEquals("Title 1", textOf(list, 1, R.id.post_title));
        // The content view shows the post's content, a space and its sysdate.
        assertEquals("Text 1 2026-12-01", textOf(list, 1, R.id.post_content));
        assertEquals("Title 3", textOf(list, 4, R.id.post_title));
        assertEquals("Title 5", textOf(list, 7, R.id.post_title));
    }

    @Test
    public void aMissingPostsFileLeavesTheListWithOneAd() {
        RecyclerView list = showHome();

        // With no posts file the list still gets its leading ad and nothing else.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((ViewGroup) row(list, 0)).getChildAt(0) instanceof NativeExpressAdView);
    }

    @Test
    public void leavingHomeBeforeAnAdAnswersDoesNotCrash() {
        ActivityController<MainHomeActivity> home = Robolectric.buildActivity(MainHomeActivity.class).setup();
        // There is no assertion: the test fails only if idling the looper afterwards throws.
        home.pause().stop().destroy();

        // the first ad's answer comes after its fragment is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
