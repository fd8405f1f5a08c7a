/*
 * Holds one child comment as parsed from JSON by Gson. Annotated properties take the server's key
 * names, while comments, email, name and posteddate match keys spelled exactly like the property.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON keep these defaults. Only memberImage, thumbImage and videoThumb stay null when
 * missing.
 */
data class ChildComment(
    @SerializedName("Abuse") val abuse:Int = 0,
    @SerializedName("Attachment") val attachment: String = "",
    @SerializedName("C_Id") val cId: Int = 0,
    @SerializedName("ChildCmt_Id") val childCmtId: Int = 0,
    @SerializedName("CommentType") val commentType: Int = 0,
    @SerializedName("CommentUrl") val commentUrl: String = "",
    val comments: String = "",
    @SerializedName("DateFormat") val dateFormat:String = "",
    @SerializedName("DateStr") val dateStr:String = "",
    @SerializedName("Dislikes") val dislikes:Int = 0,
    val email: String = "",
    @SerializedName("LargeImage") val largeImage:String = "",
    @SerializedName("Likes") val likes:Int = 0,
    @SerializedName("MemberDetails") val memberDetails:String = "",
    @SerializedName("member_id") val memberId:Int = 0,
    @SerializedName("MemberImage") val memberImage:String? = null,
    val name: String = "",
    @SerializedName("parent_id") val parentId: Int = 0,
    val posteddate: String = "",
    @SerializedName("ThumbImage") val thumbImage:String? = null,
    @SerializedName("VideoThumb") val videoThumb:String? = null
)
