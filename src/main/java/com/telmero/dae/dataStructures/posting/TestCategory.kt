/*
 * One test category read by Gson, holding a Quiz list under it.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from keys: "Tests" binds to quizzes, "ID" to iD.
 */
data class TestCategory(
    @SerializedName("CategoryImage")
    val categoryImage: String,
    @SerializedName("CategoryName")
    val categoryName: String,
    @SerializedName("CategoryUrl")
    val categoryUrl: String,
    @SerializedName("CommentsUrl")
    val commentsUrl: String,
    @SerializedName("ID")
    val iD: Int,
    @SerializedName("Tests")
    val quizzes: List<Quiz>
)
