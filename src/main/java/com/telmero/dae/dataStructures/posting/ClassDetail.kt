/*
 * Serializable class entry read from the JSON keys ClassID, ClassName, Url, ImageName and
 * SortOrder.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Must be Serializable because Clas, itself Serializable, holds a list of it.
 */
data class ClassDetail(
    @SerializedName("ClassID") val classID: Int,
    @SerializedName("ClassName") val className: String,
    @SerializedName("Url") val url: String,
    @SerializedName("ImageName")val imageName:String = "",
    @SerializedName("SortOrder")val sortOrder:Int = 0,
) : Serializable
