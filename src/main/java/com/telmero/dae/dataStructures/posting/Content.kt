/*
 * Gson model of one content item, read from capitalized JSON keys. It pairs the member's name,
 * city and image with a message, section and optional replies.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("File")
    val `file`: String? = null,
    @SerializedName("CommentId")
    val commentId: Int = 0,
    @SerializedName("MemberCity")
    val memberCity: String = "",
    @SerializedName("MemberImage")
    val memberImage: String? = null,
    @SerializedName("MemberName")
    val memberName: String = "",
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("Replies")
    val replies: Reply? = null,
    @SerializedName("SectionName")
    val sectionName: String = "",
    @SerializedName("Dated")
    val dated: String = "",
)
