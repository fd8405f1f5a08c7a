/*
 * Starts Koin with the view model and repository modules in onCreate, and builds one shared
 * analytics tracker the first time it is requested.
 */
package com.telmero.dae

import android.app.Application

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.evreren.ilamkidunya.css.di.repositoryModule
import com.evreren.ilamkidunya.css.di.viewModelModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AnalyticsApp : Application() {
    private var mTracker: Tracker? = null


    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@AnalyticsApp)
            modules(listOf(viewModelModule, repositoryModule))
        }
    }

    /**
     * Synchronized on the application, so two threads making the first call cannot build two
     * trackers; later calls return the cached one.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker {
        if (mTracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            mTracker = analytics.newTracker(R.xml.global_tracker)
        }
        return mTracker as Tracker
    }

    companion object {
        /**
         * JvmField exposes this to Java callers as a plain static field.
         */
        @JvmField
        var count = 1
    }
}
