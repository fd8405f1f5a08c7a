/*
 * Holds one named group of cities, filled by Gson from the JSON keys "Group" and "Cities".
 */
package com.evreren.telmero.loginsignup.Models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CitiesGroup(
	@field:SerializedName("Group")
	var group: String,

	@field:SerializedName("Cities")
	var cities: List<CitiesItem>
):Serializable
