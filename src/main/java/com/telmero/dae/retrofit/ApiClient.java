/*
 * Lazily builds one shared Retrofit instance aimed at BASE_URL with a Gson converter, so every
 * caller reuses the same client.
 */
package com.telmero.dae.retrofit;

import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String TAG = "ApiClient";
    public static final String BASE_URL = "https://apps.papers-portal.example/api/PastPapers/";
    private String APP_SETTINGS_BASE_URL = "http://results.papers-portal.example/";
    public static Retrofit retrofit ;

    public static Retrofit getApiClient() {

        Log.d(TAG, "getApiClient: is called ");

        // Only the first call builds the client, and later calls return the stored instance, so
        // the base URL and converter are fixed by that first build.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
