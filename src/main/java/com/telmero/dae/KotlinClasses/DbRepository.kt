/*
 * Wraps the feed DAO of AppDatabase in one shared instance. Reads hand back the DAO's paged
 * DataSource.Factory directly, while every write is queued on one background thread.
 */
package com.telmero.dae.KotlinClasses

import android.content.Context

import androidx.paging.DataSource

import com.telmero.dae.dataStructures.posting.Feed
import com.evreren.fa.db.AppDatabase

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DbRepository private constructor(context: Context) {
    private val mDb: AppDatabase = AppDatabase.getDatabase(context)

    /**
     * A single thread runs queued writes one at a time in submission order, so a delete queued
     * before an insert finishes first. Callers return before the write has run.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {

        private lateinit var sInstance: DbRepository

        @JvmStatic
        fun getInstance(context: Context): DbRepository {
            // The context is used only on the first call; later calls return the existing instance
            // whatever context they pass.
            if (!::sInstance.isInitialized) {
                sInstance = DbRepository(context)
            }
            return sInstance
        }
    }

    fun getPagedFeedList(): DataSource.Factory<Int, Feed> {
        return mDb.feedDao().getAll()
    }

    fun addAllFeeds(feeds: List<Feed>) {
        executor.execute { mDb.feedDao().insertAll(feeds) }
    }

    fun updateFeed(feeds: List<Feed>, isFirstPage: Boolean, hasLoadedAll: Boolean) {
        executor.execute { mDb.feedDao().updateFeed(feeds, isFirstPage, hasLoadedAll) }
    }

    fun deleteAllFeeds() {
        executor.execute { mDb.feedDao().deleteAllNotes() }
    }

    fun addFeed(feed: Feed) {
        executor.execute {
            mDb.feedDao().insert(feed)
        }
    }
}
