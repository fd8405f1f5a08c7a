/*
 * Room DAO for feed_table that reads and deletes only rows whose isLiked is '1', with REPLACE
 * inserts and a transactional updateFeed that swaps a range of IDs for a fresh page. The feeds
 * passed to updateFeed are read as newest first, so the first item carries the highest ID.
 */
package com.evreren.fa.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.telmero.dae.dataStructures.posting.Feed

@Dao
interface FeedDao{
    /**
     * Paging source that yields only rows whose isLiked column is '1', newest (highest ID) first.
     */
    @Query("SELECT * FROM feed_table WHERE isLiked = '1' ORDER BY ID DESC")
    fun getAll(): DataSource.Factory<Int, Feed>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(posts:List<Feed>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(feed:Feed)

    @Query("DELETE FROM feed_table WHERE isLiked = '1'")
    fun deleteAllNotes()

    @Query("DELETE FROM feed_table WHERE isLiked = '1' AND ID BETWEEN :minUpdateTime AND :maxUpdateTime")
    fun deleteRange(minUpdateTime: Int, maxUpdateTime: Int)

    @Transaction
    fun updateFeed(feeds: List<Feed>, isFirstPage:Boolean, hasLoadedAll:Boolean) {
        // Example: page IDs 50..41 that is neither first nor last deletes liked rows with IDs 41
        // to 50. On the first page the upper bound becomes Int.MAX_VALUE, and once everything is
        // loaded the lower bound becomes 0. An empty list throws unless both flags are true.
        val minUpdateTime: Int = if (hasLoadedAll) 0 else feeds.last().iD
        val maxUpdateTime: Int = if (isFirstPage) Int.MAX_VALUE else feeds.first().iD
        deleteRange(minUpdateTime, maxUpdateTime)
        insertAll(feeds)
    }
}
