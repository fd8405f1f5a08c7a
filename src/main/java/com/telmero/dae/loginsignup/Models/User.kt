/*
 * Gson fills these fields from the server's "Message", "IsTuter" and "Profile" keys, and
 * Serializable lets a User be passed in an Intent or Bundle.
 */
package com.telmero.dae.loginsignup.Models

import com.google.gson.annotations.SerializedName
import com.telmero.llb.module.Profile

import java.io.Serializable

data class User(
    @field:SerializedName("Message")
    val message: String,
    @field:SerializedName("IsTuter")
    val isTutor: Boolean,
    @field:SerializedName("Profile")
    val profile: Profile
) : Serializable
