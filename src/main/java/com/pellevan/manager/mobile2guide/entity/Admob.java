package com.pellevan.manager.mobile2guide.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One set of AdMob ids, under the key names that the screens read from "file_admob".
 */
public class Admob {
    /**
     * These names must match the JSON keys; Gson leaves a field null when its key is absent.
     */
    @SerializedName("APP_ID")
    private String appId;
    @SerializedName("BANNER")
    private String banner;
    @SerializedName("INTERSTITIAL")
    private String interstitial;
    @SerializedName("NATIVE")
    private String nativeId;
    @SerializedName("VID")
    private String vid;

    public String getAppId() {
        return appId;
    }

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getVid() {
        return vid;
    }
}
