/*
 * Describes one city filled by Gson from "Name", "ID" and "Image"; every parameter has a default,
 * so missing keys leave null or 0.
 */
package com.evreren.telmero.loginsignup.Models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CitiesItem(
		@field:SerializedName("Name")
		var cityName: String? = null,

		@field:SerializedName("ID")
		var cityId: Int = 0,

		@field:SerializedName("Image")
		private val Image: String? = null
):Serializable
