/*
 * Holds a user's profile fields and a message. With no @SerializedName, JSON keys must match the
 * property names exactly.
 */
package com.telmero.dae.data

data class SocialResponse(
    val UserId: Int,
    val FirstName: String,
    val LastName: String,
    val email: String,
    val sourceID: String,
    val membertypeID: String,
    val Message: String,
    val photo: String,
    val city: String,
    val phoneNo: String
)
