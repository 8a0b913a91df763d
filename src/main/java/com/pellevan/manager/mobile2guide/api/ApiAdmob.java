package com.pellevan.manager.mobile2guide.api;

import com.pellevan.manager.mobile2guide.entity.Admob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The list of Admob ids; the key is the list's path under the base URL.
 */
public interface ApiAdmob {
    /**
     * A relative key resolves against the base URL; an absolute one replaces it.
     */
    @GET
    Call<List<Admob>> getAllData(@Url String key);
}
