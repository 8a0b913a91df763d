/*
 * Builds a Retrofit client for the given base URL and returns the ApiAdmob call for keyUrl without
 * running it.
 */
package com.pellevan.manager.mobile2guide.service.impl;

import com.pellevan.manager.mobile2guide.api.APIRest;
import com.pellevan.manager.mobile2guide.api.ApiAdmob;
import com.pellevan.manager.mobile2guide.entity.Admob;
import com.pellevan.manager.mobile2guide.service.AdmobService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdmobServiceImpl implements AdmobService {
    @Override
    public Call<List<Admob>> listData(String url, String keyUrl) {
        // A new APIRest is created on every call to listData.
        APIRest apiRest = new APIRest(url);
        Retrofit retrofit = apiRest.getRetrofit();
        ApiAdmob apiAdmob = retrofit.create(ApiAdmob.class);
        // The call has not run yet; the caller must execute or enqueue it to get the Admob list.
        return apiAdmob.getAllData(keyUrl);
    }
}
