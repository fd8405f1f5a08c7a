/*
 * Holds one quiz entry as Gson reads it from the capitalized keys.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must supply every value.
 */
data class Quiz(
    @SerializedName("CategoryID")
    val categoryID: Int,
    @SerializedName("CommentsUrl")
    val commentsUrl: String,
    @SerializedName("TestID")
    val testID: Int,
    @SerializedName("TestImage")
    val testImage: String,
    @SerializedName("TestName")
    val testName: String,
    @SerializedName("TestUrl")
    val testUrl: String
)
