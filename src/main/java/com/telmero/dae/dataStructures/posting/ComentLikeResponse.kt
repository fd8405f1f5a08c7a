/*
 * Reads the like count of a comment from the CommentLikesCount key.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

data class ComentLikeResponse(
    @SerializedName("CommentLikesCount")
    val commentLikesCount: Int
)
