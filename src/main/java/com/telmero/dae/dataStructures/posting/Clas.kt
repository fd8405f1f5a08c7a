/*
 * Serializable group of class entries under a title, read from the JSON keys Title, ClassDetail
 * and Image.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName
import com.telmero.dae.dataStructures.SubjectListDM
import java.io.Serializable

/**
 * colorIndex is the only var, so it can change after parsing.
 */
data class Clas(
    @SerializedName("Title") val title: String,
    @SerializedName("ClassDetail") val classDetail: List<ClassDetail>,
    val subjects: List<SubjectListDM> = emptyList(),
    var colorIndex: Int = 0,
    @SerializedName("Image") val image:String = "",
)  : Serializable
