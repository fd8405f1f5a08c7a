package com.telmero.dae.roomDb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Version 1 with no migrations: any change to the entity schema needs a version bump and a
 * migration.
 */
@Database(entities = [LectureSelectionTableDM::class], version = 1,exportSchema = false)
abstract class AppDatabase : RoomDatabase()
{
    abstract fun lectureDao(): LectureSelectionDao

    companion object
    {

        @Volatile
        private var mINSTANCE: AppDatabase? = null
        // A file name is part of stored data: renaming it opens an empty database.
        private const val DATABASE_NAME = "DevUtilsLecture.db";

        // Returns the cached instance once set. The first call builds it under the companion lock
        // and caches it; a caller that waited for the lock takes the one built meanwhile.
        fun getDatabase(context: Context): AppDatabase
        {

            val tempInstance = mINSTANCE
            return if (tempInstance != null) tempInstance else synchronized(this) {
                mINSTANCE ?: Room.databaseBuilder(context,
                    AppDatabase::class.java,
                    DATABASE_NAME)
                    .build()
                    .also { mINSTANCE = it }

            }
        }
    }
}
