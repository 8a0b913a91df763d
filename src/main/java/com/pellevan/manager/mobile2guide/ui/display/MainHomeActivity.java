/*
 * Hosts the post list screen and the app's exit dialog. onCreate puts a PostItemFragment into
 * frame_content, then copies ad unit ids from the private preferences file file_admob into fields
 * that the ad methods read later. Back never closes the screen directly: it opens dialogue(),
 * which shows a native ad and two buttons, one opening the app's store page and one finishing the
 * activity. showInterstitial loads an interstitial, shows it once it is loaded, and opens the same
 * dialog when loading fails or the ad is closed.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pellevan.manager.mobile2guide.R;
import com.pellevan.manager.mobile2guide.ui.fragment.PostItemFragment;

import java.util.concurrent.TimeUnit;

public class MainHomeActivity extends AppCompatActivity {

    // Progressbar
    FrameLayout progressBarHolder;
    /**
     * Fade animations that MyTask builds anew each time the progress holder is shown or hidden.
     */
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    /**
     * Null until the first dialog; kept between calls only so the next dialogue() can destroy it.
     */
    NativeExpressAdView adViewnative;
    /**
     * Ad unit ids copied from preferences in onCreate; each one is an empty string when its key is
     * missing.
     */
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String NATIVE;
    String VID;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The fragment is loaded before the ids are read, since nothing in onCreate itself needs
        // them.
        loadDefaultFragmentView();

        // get ID Admob
        String fileName = "file_admob";
        // MODE_PRIVATE limits the file to this app; MainTabActivity reads the same file and keys.
        SharedPreferences pref = this.getSharedPreferences(fileName, MODE_PRIVATE);
        APP_ID = pref.getString("APP_ID", "");
        BANNER = pref.getString("BANNER", "");
        INTERSTITIAL = pref.getString("INTERSTITIAL", "");
        VID = pref.getString("VID", "");
        NATIVE = pref.getString("NATIVE", "");

    }

    private void loadDefaultFragmentView() {
        int currentSelectedPosition = 0;
        loadFragmentView(currentSelectedPosition);
    }
    /**
     * Replaces whatever is in frame_content with a fresh PostItemFragment.
     */
    private void loadFragmentView(int position) {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.frame_content, PostItemFragment.newInstance());
        // commitAllowingStateLoss does not throw when state was already saved; the change may then
        // be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back opens the exit dialog instead of closing; the screen is
        // left through the dialog's button_rate.
        dialogue();
    }

    public void showInterstitial(String admobINTERSTITIAL) {
        // A new InterstitialAd on the application context per call; the listener below holds the
        // only reference to it.
        final InterstitialAd admob = new InterstitialAd(getApplication());
        admob.setAdUnitId(admobINTERSTITIAL);

        // Create an ad request.
        AdRequest adRequestPlayer = new AdRequest.Builder()
                .addTestDevice("") // test Admob
                .build();

        // Start preloading the interstitial ad.
        admob.loadAd(adRequestPlayer);
        // A loaded ad is shown at once; a failed load and a closed ad both lead back to the exit
        // dialog.
        admob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admob.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                dialogue();
            }

            @Override
            public void onAdClosed() {
                dialogue();
            }


        });
    }

    /**
     * Each call builds a new dialog and a new native ad view, destroying and replacing adViewnative;
     * NATIVE must already be read in onCreate or the ad unit is empty.
     */
    public void dialogue() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_close);

        // Container in dialog_close that receives the native ad view.
        RelativeLayout dialogads = (RelativeLayout) dialog.findViewById(R.id.diallogAds);

        // the last dialog's ad is done with once a new one opens
        if (adViewnative != null) {
            adViewnative.destroy();
        }
        // Made on the application context, not the activity.
        adViewnative = new NativeExpressAdView(getApplicationContext());
        adViewnative.setAdUnitId(NATIVE);
        // Fixed 280 by 300 dp; the ad view needs a size and a unit id set before loadAd is called.
        adViewnative.setAdSize(new AdSize(280, 300));

        dialogads.addView(adViewnative);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") // test Admob
                .build();

        // Loading starts before dialog.show(), so the ad may already be filled when the dialog
        // appears.
        adViewnative.loadAd(adRequest);


        Button dialogYes = (Button) dialog.findViewById(R.id.button_yes);
        // if button is clicked, open the store page and close the custom dialog
        dialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                dialog.dismiss();
            }
        });

        // button_rate is the only control here that ends the activity: it dismisses the dialog,
        // then calls finish().
        Button dialogRate = (Button) dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();


    }


    // Display Progress Bar With Animation
    private class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Each run fades the holder in over 200 ms and makes it visible; onPostExecute fades
            // it out the same way and sets it GONE.
            inAnimation = new AlphaAnimation(0f, 1f);
            inAnimation.setDuration(200);
            progressBarHolder.setAnimation(inAnimation);
            progressBarHolder.setVisibility(View.VISIBLE);
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            outAnimation = new AlphaAnimation(1f, 0f);
            outAnimation.setDuration(200);
            progressBarHolder.setAnimation(outAnimation);
            progressBarHolder.setVisibility(View.GONE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Five steps of one second keep the bar up for about 5 s; an interrupt breaks the loop
            // and returns at once.
            for (int i = 0; i < 5; i++) {
                try {
                    Log.d("TES", "Emulating some task.. Step " + i);
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            return null;
        }
    }


}
