/*
 * Gives the app one repository over the Room database. Inserts run on a single background thread,
 * while reads return the DAO's LiveData directly. getInstance keeps the first repository it builds
 * and returns it on later calls, ignoring any later context.
 */
package com.telmero.dae.roomDb

import android.content.Context
import androidx.lifecycle.LiveData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DbRepository private constructor(context: Context)
{
    private val mDb: AppDatabase = AppDatabase.getDatabase(context)
    /**
     * Keeps inserts off the main thread, since Room rejects main-thread writes by default, and
     * runs them one at a time in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()


    fun addlectureSelection(lectureSelectionTableDM: LectureSelectionTableDM)
    {
        executor.execute(object : Runnable
        {
            override fun run()
            {
                mDb.lectureDao().insert(lectureSelectionTableDM)
            }
        })

    }

    fun getAllSelections(): LiveData<List<LectureSelectionTableDM>>
    {
        // Room runs the query itself when the LiveData is observed and emits again whenever the
        // table changes.
        return mDb.lectureDao().all
    }

    fun searchSelection(classId: String, subId: String): LiveData<LectureSelectionTableDM>
    {
        return mDb.lectureDao().search(classId, subId)
    }

    fun searchSelection(classId: String, subId: String , chapId: String): LiveData<LectureSelectionTableDM>
    {
        return mDb.lectureDao().search(classId, subId, chapId)
    }


    companion object
    {
        private var sInstance: DbRepository? = null
        @JvmStatic
        fun getInstance(context: Context) =
            sInstance
                ?: DbRepository(context).also { sInstance = it }
    }

}
