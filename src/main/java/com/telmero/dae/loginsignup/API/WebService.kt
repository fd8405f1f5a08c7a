/*
 * Builds `PakistanJobsAPI` implementations, each with its own Retrofit instance and a plain Gson
 * converter. Two of them use the main host, one with default OkHttp settings and one with
 * 60-second timeouts; the third uses the mobile host. Nothing is cached, so every property read or
 * call creates a new client.
 */
package com.telmero.dae.loginsignup.API

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WebService{

    /**
     * Retrofit requires a base URL that ends in a slash, so the relative endpoint paths are
     * appended after it.
     */
    private val BASE_URL="https://apps.learnportal.example/"
    private val MOBILE_BASE_URL="https://m.learnportal.example/"
    /**
     * The getter runs on every read, so every access builds a new Retrofit instance and proxy.
     */
    val pkJobsAPI: PakistanJobsAPI
        get() {
            val gson = GsonBuilder()
                .create()

            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(PakistanJobsAPI::class.java)

        }

    /**
     * Uses a custom OkHttp client so that connect, read and write may each take up to 60 seconds,
     * instead of OkHttp's 10-second defaults.
     */
    fun postFileAPI(): PakistanJobsAPI {
            val client = OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS) // connect timeout
                .readTimeout(60, TimeUnit.SECONDS)    // socket timeout
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            val gson = GsonBuilder()
                .create()

            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(PakistanJobsAPI::class.java)

        }
    /**
     * Same construction as `pkJobsAPI`, but the relative paths resolve against the mobile host.
     */
    val mobilePkJobsAPI: PakistanJobsAPI
        get() {
            val gson = GsonBuilder()
                .create()

            return Retrofit.Builder()
                .baseUrl(MOBILE_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(PakistanJobsAPI::class.java)

        }
}
