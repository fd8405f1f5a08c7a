/*
 * Holds one comment as Gson reads it from JSON with capitalized keys. It nests ChildComment
 * replies and carries the totals TotalRecords and UniqueUsers next to the comment's own text,
 * media and author fields.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * The fields email, id and name have no SerializedName, so Gson reads them under their Kotlin
 * names. Every parameter has a default, so keys missing from the JSON keep these defaults.
 */
data class Comment(
    @SerializedName("Attachment")
    val attachment: String? = null,
    @SerializedName("ChildComments")
    val childComments: List<ChildComment> = listOf(),
    @SerializedName("CityName")
    val cityName: String = "",
    @SerializedName("CommentType")
    val commentType: Int = 0,
    @SerializedName("Comments")
    val comments: String = "",
    @SerializedName("Date")
    val date: String = "",
    val email: String = "",
    val id: Int = 0,
    @SerializedName("LargeImage")
    val largeImage: String = "",
    @SerializedName("MemberImage")
    val memberImage: String? = null,
    val name: String = "",
    @SerializedName("ThumbImage")
    val thumbImage: String = "",
    @SerializedName("TotalRecords")
    val totalRecords: Int = 0,
    @SerializedName("UniqueUsers")
    val uniqueUsers: Int = 0,
    @SerializedName("VideoThumb")
    val videoThumb: String = "",
    @SerializedName("LikesCount")
    val likesCount: Int = 0,
)
