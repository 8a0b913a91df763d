/*
 * Follows the same flow as the Admob service but for ApiPost: it builds a Retrofit client from url
 * on each call and returns a call whose body stays a raw ResponseBody.
 */
package com.pellevan.manager.mobile2guide.service.impl;

import com.pellevan.manager.mobile2guide.api.APIRest;
import com.pellevan.manager.mobile2guide.api.ApiPost;
import com.pellevan.manager.mobile2guide.service.PostService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PostServiceImpl implements PostService {
    @Override
    public Call<ResponseBody> listData(String url, String keyUrl) {
        APIRest apiRest = new APIRest(url);
        Retrofit retrofit = apiRest.getRetrofit();
        ApiPost apiPost = retrofit.create(ApiPost.class);
        // Nothing is sent yet; the caller must execute or enqueue the call and close the body it
        // gets back.
        return apiPost.getAllData(keyUrl);
    }
}
