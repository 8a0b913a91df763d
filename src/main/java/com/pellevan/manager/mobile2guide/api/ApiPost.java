package com.pellevan.manager.mobile2guide.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The posts as raw JSON; the key is their path under the base URL.
 */
public interface ApiPost {
    /**
     * ResponseBody leaves the bytes unparsed, so the caller gets them exactly as sent.
     */
    @GET
    Call<ResponseBody> getAllData(@Url String key);
}
