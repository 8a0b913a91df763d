package com.pellevan.manager.mobile2guide.service;

import com.pellevan.manager.mobile2guide.entity.Admob;

import java.util.List;

import retrofit2.Call;

/**
 * Returns a Retrofit call for a list of Admob entries; url is the base URL and keyUrl is
 * passed through to the API.
 */
public interface AdmobService {
    Call<List<Admob>> listData(String url, String keyUrl);
}
