/*
 * Room entity for one LectureSelection row, with its ids stored as strings. An id of 0 counts as
 * unset, so each insert with the default id gets a new generated key.
 */
package com.telmero.dae.roomDb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LectureSelection")
data class LectureSelectionTableDM(

    @ColumnInfo(name = "classId")
    var classId: String = "0",
    @ColumnInfo(name = "subId")
    var subId: String = "",
    @ColumnInfo(name = "chapId")
    var chapId: String = "",
    @ColumnInfo(name = "teacherName")
    var teacherName: String = "",
    @ColumnInfo(name = ("lectureId"))
    var lectureId: String = "",

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
)
