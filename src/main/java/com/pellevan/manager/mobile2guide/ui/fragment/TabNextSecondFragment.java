/*
 * Builds the second tab's view the same way as the first. It loads the ad settings from the shared
 * "file_admob" preferences into fields and looks up the banner container by the same id the first
 * tab uses.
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

/**
 * Второй фрагмеент
 */
public class TabNextSecondFragment extends Fragment {

    /**
     * Each field holds its preference value or an empty string when the key is absent.
     */
    String APP_ID;
    String BANNER;
    String INTERSTITIAL;
    String VID;
    String NATIVE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the inflated root is not attached to any container here.
        View v = inflater.inflate(R.layout.fragment_tab_next_second, null);

        String NAME_FILE = "file_admob";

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
     * Gives this tab the fixed label "next 2".
     */
    @Override
    public String toString() {
        return "next 2";
    }
}
