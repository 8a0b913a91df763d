package com.pellevan.manager.mobile2guide.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for one base URL, with Gson reading the JSON bodies.
 */
public class APIRest {
    private final Retrofit retrofit;

    public APIRest(String baseUrl) {
        // Retrofit requires the base URL's path to end with a slash; build throws otherwise.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
