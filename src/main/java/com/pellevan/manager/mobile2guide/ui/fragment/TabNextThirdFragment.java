/*
 * Builds the third tab's view. It reads the ad settings from the private "file_admob" preferences
 * and finds the banner container in the inflated view before returning it.
 */
package com.pellevan.manager.mobile2guide.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellevan.manager.mobile2guide.R;

public class TabNextThirdFragment extends Fragment {

    /**
     * Overwritten with fresh preference values each time the view is recreated; absent keys become
     * empty strings.
     */
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String VID;
    String NATIVE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_next_third, null);
        String NAME_FILE = "file_admob";

        // Relies on an attached host activity, since getActivity() provides the preferences.
        SharedPreferences pref = getActivity().getSharedPreferences(NAME_FILE, Context.MODE_PRIVATE);

        APP_ID = pref.getString("APP_ID","");
        BANNER = pref.getString("BANNER","");
        INTERSTITIAL = pref.getString("INTERSTITIAL","");
        VID = pref.getString("VID","");
        NATIVE = pref.getString("NATIVE","");

        LinearLayout mAdviewBaner = (LinearLayout) v.findViewById(R.id.adslyout_banner_fragment_1);
        return v;
    }

    /**
     * Its label starts with a capital letter, unlike the other two tabs' labels.
     */
    @Override
    public String toString() {
        return "Next 3";
    }
}
