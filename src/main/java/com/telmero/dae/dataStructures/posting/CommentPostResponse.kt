/*
 * Gson model of the reply to posting a comment. Only message lacks a default value.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

data class CommentPostResponse(
    @SerializedName("Note")
    val note: String? =null,

    @SerializedName("FileStatus")
    val fileStatus: String? = null,

    @SerializedName("Message")
    val message: String,


    )
