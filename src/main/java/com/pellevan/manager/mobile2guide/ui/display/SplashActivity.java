/*
 * Starts two loads at once, the Admob ids and the posts, through the Retrofit services with one
 * base URL. Each callback stores what a good answer holds or logs the problem, then calls
 * loaded(). pending counts the answers still due, so the intro opens once, after both loads end,
 * in whichever order they end.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pellevan.manager.mobile2guide.R;
import com.pellevan.manager.mobile2guide.entity.Admob;
import com.pellevan.manager.mobile2guide.service.impl.AdmobServiceImpl;
import com.pellevan.manager.mobile2guide.service.impl.PostServiceImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: stores the Admob ids in "file_admob" and the posts in post_item_json.json, then
 * opens the intro. A load that fails is logged and the intro opens with what is stored.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    // Loads still to answer.
    int pending = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String baseUrl = getString(R.string.base_url);

        new AdmobServiceImpl().listData(baseUrl, getString(R.string.admob_key)).enqueue(new Callback<List<Admob>>() {
            @Override
            public void onResponse(Call<List<Admob>> call, Response<List<Admob>> response) {
                // A null or empty body is treated like an error answer. With several entries only
                // the first is kept: two entries store the first one's five ids.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    Admob admob = response.body().get(0);
                    // apply() writes to disk in the background, but reads through
                    // SharedPreferences see the new values at once, so the intro can open right
                    // away.
                    getSharedPreferences("file_admob", MODE_PRIVATE).edit()
                            .putString("APP_ID", admob.getAppId())
                            .putString("BANNER", admob.getBanner())
                            .putString("INTERSTITIAL", admob.getInterstitial())
                            .putString("NATIVE", admob.getNativeId())
                            .putString("VID", admob.getVid())
                            .apply();
                } else {
                    Log.e(TAG, "No Admob ids, HTTP " + response.code());
                }
                // Both outcomes of a response reach this call, so the load counts as done whether
                // or not ids were stored.
                loaded();
            }

            @Override
            public void onFailure(Call<List<Admob>> call, Throwable t) {
                Log.e(TAG, "Unable to load the Admob ids.", t);
                loaded();
            }
        });

        new PostServiceImpl().listData(baseUrl, getString(R.string.post_key)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // MODE_PRIVATE replaces an earlier posts file, and the body's bytes are
                    // written unchanged; an error answer skips this and leaves any earlier file as
                    // it was.
                    try (FileOutputStream out = openFileOutput("post_item_json.json", MODE_PRIVATE)) {
                        out.write(response.body().bytes());
                    } catch (IOException e) {
                        Log.e(TAG, "Unable to write the posts.", e);
                    }
                } else {
                    Log.e(TAG, "No posts, HTTP " + response.code());
                }
                loaded();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "Unable to load the posts.", t);
                loaded();
            }
        });
    }

    // Retrofit answers on the main thread on a device, but on its own threads off Android.
    private void loaded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Decrementing on the main thread keeps the two answers from racing on pending.
                // Starting from 2, only the second answer reaches zero and opens the intro.
                if (--pending == 0) {
                    startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
                    finish();
                }
            }
        });
    }
}
