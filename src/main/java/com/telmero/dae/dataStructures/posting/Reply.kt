/*
 * Gson maps one reply's JSON keys onto these mutable properties via SerializedName.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, absent keys leave message a single space, memberImage null,
 * numbers 0.
 */
data class Reply(
    @SerializedName("Message")
    var message: String=" ",
    @SerializedName("Dated")
    var dated: String="",
    @SerializedName("MemberName")
    var memberName: String="",
    @SerializedName("MemberCity")
    var memberCity: String="",
    @SerializedName("IsComment")
    var isComment: Int = 0,
    @SerializedName("File")
    var file: String="",
    @SerializedName("MemberImage")
    var memberImage: String?=null,
    @SerializedName("CommentId")
    var commentId: Int = 0
)
