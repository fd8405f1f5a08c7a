/*
 * Wraps the Comment list that Gson reads from a response's "Comments" key.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

data class SubjectCommentsResponse(
    @SerializedName("Comments")
    val comments: List<Comment>
)
