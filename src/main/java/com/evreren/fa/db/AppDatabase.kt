/*
 * Room database holding the single Feed table, exposed through feedDao and built lazily as one
 * shared instance by getDatabase.
 */
package com.evreren.fa.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telmero.dae.dataStructures.posting.Feed

@Database(entities = [Feed::class], version = 1, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun feedDao(): FeedDao

    companion object {
        private const val DATABASE_NAME = "DevUtilsLearnDotNet.db"

        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            instance?.let {
                return it
            }

            // Only the first caller pays for locking and building; later calls return the cached
            // instance immediately.
            synchronized(this) {
                // Another caller may have built it while this one waited for the lock.
                instance?.let { return it }
                instance = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    DATABASE_NAME
                ).build()
                return instance!!
            }
        }
    }
}
