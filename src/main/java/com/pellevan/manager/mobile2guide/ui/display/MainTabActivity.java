/*
 * Runs a three-page walkthrough before the home screen. onCreate fills a ViewPager with three
 * fragments, links it to the tab bar, reads ad unit ids from file_admob and starts the Mobile Ads
 * SDK with APP_ID. btnNext steps through pages 0, 1 and 2 using tabPos, which the tab listener
 * keeps current; on the last page it hides itself, shows the progress bar and requests an
 * interstitial. When that ad fails to load or is closed, the activity finishes and opens
 * MainHomeActivity. Back opens the same exit dialog as the home screen.
 */
package com.pellevan.manager.mobile2guide.ui.display;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pellevan.manager.mobile2guide.R;
import com.pellevan.manager.mobile2guide.adapter.MyFragPagerAdapter;
import com.pellevan.manager.mobile2guide.ui.fragment.TabNextFirsFragment;
import com.pellevan.manager.mobile2guide.ui.fragment.TabNextSecondFragment;
import com.pellevan.manager.mobile2guide.ui.fragment.TabNextThirdFragment;

public class MainTabActivity extends AppCompatActivity {

    Button btnNext;
    /**
     * Index of the selected tab; only onTabSelected writes it, and btnNext reads it to pick the
     * next page.
     */
    int tabPos = 0;
    /**
     * Height in dp of the exit dialog's native ad, paired with a width of 280.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 300;
    ProgressBar progressBar1;
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String NATIVE;
    String VID;
    /**
     * Native ad of the latest exit dialog; null before the first one and destroyed when the next
     * opens.
     */
    NativeExpressAdView adViewnative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_tab);
        btnNext = (Button) findViewById(R.id.btnNext);
        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);

        ViewPager vp = (ViewPager) findViewById(R.id.mViewpager_ID);
        // setupWithViewPager makes one tab per adapter page, so the three pages give tabs at
        // positions 0 to 2.
        addPages(vp);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.mTab_ID);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(vp);
        // Selecting a tab moves the pager and updates tabPos and the button label; see listener().
        tabLayout.setOnTabSelectedListener(listener(vp));

        // get ID Admob
        String fileName = "file_admob";
        SharedPreferences pref = this.getSharedPreferences(fileName, MODE_PRIVATE);
        // Each id is an empty string when its key is missing; MainHomeActivity reads the same
        // keys.
        APP_ID = pref.getString("APP_ID", "");
        BANNER = pref.getString("BANNER", "");
        INTERSTITIAL = pref.getString("INTERSTITIAL", "");
        VID = pref.getString("VID", "");
        NATIVE = pref.getString("NATIVE", "");

        // Start Init SDK class Application and AppID AdMob
        MobileAds.initialize(this, APP_ID);

        // The bar stays hidden until the last page's button starts the interstitial request.
        progressBar1.setVisibility(View.GONE);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: on tab 0 the button moves to page 1, on tab 1 to page 2; on tab 2, the
                // only other position with three pages, it starts the interstitial.
                if(tabPos == 0){
                    vp.setCurrentItem(1);
                }
                else if(tabPos == 1){
                    vp.setCurrentItem(2);
                }
                else {
                    progressBar1.setVisibility(View.VISIBLE);
                    // With the button gone it cannot be pressed again while the ad loads.
                    btnNext.setVisibility(View.GONE);
                    showInterstitial(INTERSTITIAL);
                }
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    public void onBackPressed() {
        // super is not called, so back shows the exit dialog instead of leaving the walkthrough.
        dialogue();
    }

    // add Tab Layout
    private void addPages(ViewPager pager){
        // Page order is tab order, and btnNext relies on the last page being index 2.
        MyFragPagerAdapter adapter = new MyFragPagerAdapter(getSupportFragmentManager());
        adapter.addPage(new TabNextFirsFragment());
        adapter.addPage(new TabNextSecondFragment());
        adapter.addPage(new TabNextThirdFragment());
        pager.setAdapter(adapter);
    }

    private TabLayout.OnTabSelectedListener listener(final ViewPager pager){

        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position drives both the pager and tabPos; position 2 sets the label
                // to "Goto it" and any other position sets "Next".
                pager.setCurrentItem(tab.getPosition());
                tabPos = tab.getPosition();
                if(tabPos != 2) {
                    btnNext.setText("Next");

                }else{
                    btnNext.setText("Goto it");

                }
            }

            // Required by the listener interface; nothing happens on unselect or reselect.
            @Override
            public void onTabUnselected(TabLayout.Tab tabUnselect) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabReselect) {

            }

        };
    }

    public void showInterstitial(String admobINTERSTITIAL) {
        // A new interstitial on the application context per call; from here the activity moves on
        // only through the listener below.
        final InterstitialAd admob = new InterstitialAd(getApplication());
        admob.setAdUnitId(admobINTERSTITIAL);

        // Create an ad request.
        AdRequest adRequestPlayer = new AdRequest.Builder()
                .addTestDevice("") // test Admob
                .build();

        // Start preloading the interstitial ad.
        admob.loadAd(adRequestPlayer);
        // A loaded ad is shown at once; both a failed load and a closed ad lead to
        // MainHomeActivity, so the walkthrough still ends without an ad.
        admob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admob.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // finish() only marks this activity to close, so the startActivity below still
                // runs, and the walkthrough is not left on the back stack.
                finish();
                // go to Main Activity
                Intent i = new Intent(getBaseContext(), MainHomeActivity.class);
                startActivity(i);
            }

            @Override
            public void onAdClosed() {
                finish();
                // go to Main Activity
                Intent i = new Intent(getBaseContext(), MainHomeActivity.class);
                startActivity(i);
            }


        });
    }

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
        // 280 by 300 dp; the size and unit id have to be set before loadAd.
        adViewnative.setAdSize(new AdSize(280, NATIVE_EXPRESS_AD_HEIGHT));

        dialogads.addView(adViewnative);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") // test Admob
                .build();

        // Loading starts before dialog.show(), so the ad may be ready when the dialog appears.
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

        Button dialogRate = (Button) dialog.findViewById(R.id.button_rate);
        dialogRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the interstitial path, this finishes the walkthrough without opening
                // MainHomeActivity.
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

}
