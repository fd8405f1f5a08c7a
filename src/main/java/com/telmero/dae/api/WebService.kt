/*
 * Builds Retrofit clients for the same endpoint interface against three base URLs, one per
 * accessor. Each accessor call creates a new Gson, OkHttp client and Retrofit instance, with a
 * one-minute connect, 60-second read and 30-second write timeout, so any sharing depends on
 * callers keeping the returned object.
 */
package com.telmero.dae.api

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WebService {
    /**
     * Each base URL ends in a slash, which Retrofit requires before resolving relative paths.
     */
    private const val BASE_URL = "https://m.studyhub.example/API/"
    private const val APPS_BASE_URL = "https://apps.studyhub-apps.example/api/"
    private const val BASE_URL_FB = "https://apps.studyhub-apps.example/"
    fun loginFB(): BrainUpApis {
        return createApi(BASE_URL_FB)
    }

    fun getBrainUpApi(): BrainUpApis {
        return createApi(BASE_URL)
    }

    fun getAppsApi(): BrainUpApis {
        return createApi(APPS_BASE_URL)
    }

    private fun createApi(baseUrl: String): BrainUpApis {
        val gson = GsonBuilder()
            .create()
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BrainUpApis::class.java)
    }

}
