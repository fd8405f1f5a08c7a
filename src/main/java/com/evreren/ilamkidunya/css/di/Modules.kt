/*
 * Declares two Koin modules: one registers view models, the other registers app-wide singletons
 * for the database, the repositories, the HTTP client and the network API. Koin resolves each
 * get() by the type of the constructor parameter when the object is created. If no loaded module
 * registers that type, creation fails.
 */
package com.evreren.ilamkidunya.css.di

import com.telmero.dae.KotlinClasses.dashboard.DashboardViewModel
import com.telmero.dae.data.DAERepository
import com.telmero.dae.loginsignup.API.PakistanJobsAPI
import com.telmero.dae.loginsignup.viewModel.LoginViewModel
import com.telmero.dae.loginsignup.viewModel.SignUpViewModel
import com.telmero.dae.loginsignup.viewModel.UpdateProfileViewModel
import com.telmero.dae.roomDb.AppDatabase
import com.telmero.ninthclass.data.Repository
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each viewModel definition gives every owner its own instance instead of one shared across the
 * app.
 */
val viewModelModule = module {
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { SignUpViewModel(get(), get()) }
    viewModel { UpdateProfileViewModel(get(), get()) }
    viewModel { DashboardViewModel(get()) }



}



val repositoryModule = module {
    // Database
    single { AppDatabase.getDatabase(androidApplication()) }

    // Repository
    single { Repository(androidApplication()) }

    // The connect and read timeouts both allow 60 seconds, and writes allow 30.
    single {
        OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    single { GsonConverterFactory.create() }
    // These are plain lambdas, not definitions. They run only when a single block calls them,
    // using the shared converter factory and client.
    val provideRetrofit: (GsonConverterFactory, OkHttpClient) -> PakistanJobsAPI = { factory, client ->
        Retrofit.Builder()
            .baseUrl("https://apps.portal.example/")
            .addConverterFactory(factory)
            .client(client)
            .build()
            .create(PakistanJobsAPI::class.java)
    }
    val provideMobileRetrofit: (GsonConverterFactory, OkHttpClient) -> PakistanJobsAPI = { factory, client ->
        Retrofit.Builder()
            .baseUrl("https://m.portal.example/")
            .addConverterFactory(factory)
            .client(client)
            .build()
            .create(PakistanJobsAPI::class.java)
    }


    // Built once, on first request, using the API from the first base URL.
    single { DAERepository(provideRetrofit(get(), get()),
    ) }

}
