/*
 * Carries the sign-up data passed to the API by DAERepository.signUp. @SerializedName sets the
 * JSON keys, some mixed-case such as MemberType and AccessToken.
 */
package com.telmero.dae.dataStructures

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignUpModel(

    @SerializedName("fullName")
    val fullName: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("MemberType")
    var memberType: Int,

    @SerializedName("password")
    val password: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("city")
    val city: Int,

    @SerializedName("AccessToken")
    val accessToken: String,

    @SerializedName("AppId")
    val appId: Int,

    @SerializedName("DeviceToken")
    val deviceToken: String = ""
) : Serializable
