package com.pellevan.manager.mobile2guide.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pellevan.manager.mobile2guide.R;
import com.pellevan.manager.mobile2guide.adapter.RecyclerViewAdapter;
import com.pellevan.manager.mobile2guide.entity.Post;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists posts read from a local JSON file, with Native Express ads placed among them
 * and a banner ad at the top of the layout.
 */
public class PostItemFragment extends Fragment {

    // Your items and view types.
    private List<Object> mRecyclerViewItems = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private static final String TAG = PostItemFragment.class.getSimpleName();

    // Height of a Native Express ad, in dp.
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 150;

    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String VID;
    String NATIVE;

    public static PostItemFragment newInstance() {
        return new PostItemFragment();
    }



    private View rootView; //the general root that has all the buttons


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_post_item, container, false);

        String NAME_FILE = "file_admob";

        // Missing keys come back as empty strings, so the ad unit IDs may be empty.
        SharedPreferences pref = getActivity().getSharedPreferences(NAME_FILE, Context.MODE_PRIVATE);

        APP_ID = pref.getString("APP_ID","");
        BANNER = pref.getString("BANNER","");
        INTERSTITIAL = pref.getString("INTERSTITIAL","");
        VID = pref.getString("VID","");
        NATIVE = pref.getString("NATIVE","");

        LinearLayout adslyout_banner_fragmaent = (LinearLayout) rootView.findViewById(R.id.adslyout_banner_fragmaent);

        // Create an ad.
        AdView adView = new AdView(getActivity());
        adView.setAdUnitId(BANNER);
        adView.setAdSize(AdSize.BANNER);

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adslyout_banner_fragmaent.addView(adView);

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewPost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // Posts must be in the list before ads are inserted, because ad positions are counted over
        // the posts; the setup step then expects an ad at every ITEMS_PER_AD index.
        addPostItemsFromJson();
        addNativeExpressAds();
        setUpAndLoadNativeExpressAds();

        // The adapter shows both post items and Native Express ads.
        RecyclerView.Adapter adapter = new RecyclerViewAdapter(getActivity(),mRecyclerViewItems);

        // Uses a single-column vertical layout.
        RecyclerView.LayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        // This replaces the LinearLayoutManager set earlier with a one-column vertical staggered
        // grid.
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Set the adapter to the RecyclerView.
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }


    /** Adds Native Express ads to the items list. */
    private void addNativeExpressAds() {

        // A Native Express ad is placed in every X index in the
        // RecyclerView.
        int ITEMS_PER_AD = Integer.parseInt(getString(R.string.view_native));
        // Each insert makes the list one longer, so the bound grows as ads go in; with 5 posts and
        // ITEMS_PER_AD of 3, ads land at 0, 3 and 6, giving 8 items. An empty list still gets one
        // ad at index 0. A value of zero or below never moves i forward.
        for (int i = 0; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
            final NativeExpressAdView adView = new NativeExpressAdView(getActivity());
            mRecyclerViewItems.add(i, adView);
        }
    }

    /**
     * Sets up and loads the Native Express ads.
     */
    private void setUpAndLoadNativeExpressAds() {
        // Use a Runnable to ensure that the RecyclerView has been laid out
        // before setting the ad size for the Native Express ad. This allows
        // us to set the Native Express ad's width to match the full width
        // of the RecyclerView.
        int ITEMS_PER_AD = Integer.parseInt(getString(R.string.view_native));
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                // This walks the same indices the insert loop used and casts each one, so the list
                // must not have changed in between. The bound uses <=, so a final i equal to the
                // size would go past the end.
                for (int i = 0; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView =
                            (NativeExpressAdView) mRecyclerViewItems.get(i);
                    // Width comes from the first ad_card_view found in the activity, so every ad
                    // gets the same size. This only works after layout, which is why it runs
                    // inside post().
                    final CardView cardView = (CardView) getActivity().findViewById(
                            R.id.ad_card_view);
                    final int adWidth = cardView.getWidth() - cardView.getPaddingLeft()
                            - cardView.getPaddingRight();
                    // AdSize takes dp, so the pixel width is divided by density; 1080 px at
                    // density 3.0 gives 360 dp.
                    AdSize adSize = new AdSize((int) (adWidth / scale), NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);
                    adView.setAdUnitId(NATIVE);
                }

                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(0);
            }
        });
    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {
        // An ad that answers after the user has left finds no activity, so the chain ends here.
        if (!isAdded()) {
            return;
        }
        int ITEMS_PER_AD = Integer.parseInt(getString(R.string.view_native));
        // This stops the chain once the index goes past the end of the list.
        if (index >= mRecyclerViewItems.size()) {
            return;
        }

        Object item = mRecyclerViewItems.get(index);
        // Every ITEMS_PER_AD-th item must be an ad, so if anything changes the list layout this
        // throws.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous
        // Native Express ad to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous Native Express ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadNativeExpressAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + ITEMS_PER_AD);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Adds post items read from the JSON file to the list.
     */
    private void addPostItemsFromJson() {
        // A missing file or bad JSON is logged and leaves the list without posts, so the screen
        // shows only ads.
        try {
            String jsonDataString = readJsonDataFromFile();
            JSONArray postItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < postItemsJsonArray.length(); ++i) {

                String judulContentApk;
                String contentApkStr;
                String img_apk;
                String sysdate;
                String app_name;

                JSONObject postItemObject = postItemsJsonArray.getJSONObject(i);
                // getString throws if a key is missing, which ends the whole loop, so posts after
                // a bad entry are dropped too.
                judulContentApk = postItemObject.getString("judul_content_apk");
                contentApkStr = postItemObject.getString("content_apk");
                img_apk = postItemObject.getString("img_apk");
                sysdate = postItemObject.getString("sysdate");
                app_name = postItemObject.getString("app_name");

                // The displayed content is the content text plus the date, separated by a space;
                // sysdate is also passed on by itself.
                String contentApk = contentApkStr + " " + sysdate;

                Post postItem = new Post(judulContentApk, contentApk, img_apk, sysdate, app_name);
                mRecyclerViewItems.add(postItem);
            }

        } catch (IOException | JSONException exception) {
            Log.e(PostItemFragment.class.getName(), "Unable to parse JSON file.", exception);
        }
    }

    /**
     * Reads post items from a JSON file in the app's internal storage and returns the JSON string.
     * @return JSON string.
     * @throws IOException
     */
    private String readJsonDataFromFile() throws IOException {

        String FILE_NAME = "post_item_json.json";

        StringBuilder builder = new StringBuilder();

        try (BufferedReader bReader = new BufferedReader(
                new InputStreamReader(getActivity().openFileInput(FILE_NAME), "UTF-8"))) {
            String jsonDataString;
            // Lines are joined without newlines, which is fine for JSON but would merge text
            // across line breaks inside strings.
            while ((jsonDataString = bReader.readLine()) != null) {
                builder.append(jsonDataString);
            }
        } catch (IOException o) {
            o.printStackTrace();
        }

        return new String(builder);
    }
}
