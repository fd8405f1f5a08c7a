/*
 * Carries a member's profile as a serializable value read from JSON by Gson, and splits the
 * optional phone number into a four-character code and the remaining digits.
 */
package com.telmero.llb.module

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the capitalized JSON keys through the annotations, while sourceId and memberTypeId
 * have none and so match keys spelled exactly like the properties.
 */
data class Profile(
    @SerializedName("Email") val email: String,
    @SerializedName("CityId") val cityId: Int,
    @SerializedName("Designation") val designation: String,
    @SerializedName("FBUrl") val fBUrl: String,
    @SerializedName("File") val file: String,
    @SerializedName("FullName") val fullName: String,
    @SerializedName("MemberID") val memberID: Int,
    @SerializedName("PhoneNumber") val phoneNumber: String?,
    @SerializedName("ProfileImage") val profileImage: String,
    @SerializedName("Qualification") val qualification: String,
    @SerializedName("Year") val year: Int,
    @SerializedName("MemberType") val memberType: Int,
    val sourceId: String,
    val memberTypeId: String
) : Serializable {

    // The first four characters of the stored phone number
    val phoneCode: String
        get() = if (phoneNumber == null) {
            ""
        } else if (phoneNumber.length < 4) {
            // Numbers shorter than four characters become the whole code, so "+92" gives code
            // "+92" and an empty number; phoneCode plus number always rebuilds the stored value.
            phoneNumber
        } else {
            // For "+923001234567" this yields "+923".
            phoneNumber.substring(0, 4)
        }

    // The phone number without its four-character code
    val number: String
        get() = if (phoneNumber == null) {
            ""
        } else if (phoneNumber.length >= 4) {
            // For "+923001234567" this yields "3001234567", the part after the code.
            phoneNumber.substring(4)
        } else {
            ""
        }
}
