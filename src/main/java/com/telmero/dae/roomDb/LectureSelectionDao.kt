/*
 * Declares Room queries over the LectureSelection table. Each search returns LiveData for at most
 * one row because of LIMIT 1, and it emits null when nothing matches. An insert whose primary key
 * already exists replaces the stored row.
 */
package com.telmero.dae.roomDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LectureSelectionDao
{
    @get:Query("SELECT * FROM LectureSelection ")
    abstract val all: LiveData<List<LectureSelectionTableDM>>

    @Query("SELECT * FROM LectureSelection WHERE classId = :classId LIMIT 1")
    fun searchByClassID(classId: String): LiveData<LectureSelectionTableDM>

    @Query("SELECT * FROM LectureSelection WHERE classId = :classId AND subId =:subId LIMIT 1 ")
    fun search(classId: String, subId: String): LiveData<LectureSelectionTableDM>

    @Query("SELECT * FROM LectureSelection WHERE classId = :classId AND subId =:subId AND chapId =:chapId LIMIT 1 ")
    fun search(classId: String, subId: String, chapId: String): LiveData<LectureSelectionTableDM>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(lectureTableDm: LectureSelectionTableDM)


}
