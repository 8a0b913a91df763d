/*
 * Declares a Retrofit call that returns an unparsed response body for keyUrl.
 */
package com.pellevan.manager.mobile2guide.service;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PostService {

   Call<ResponseBody> listData(String url, String keyUrl);

}
