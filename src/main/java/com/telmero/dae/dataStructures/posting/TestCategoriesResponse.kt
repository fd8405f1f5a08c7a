/*
 * Gson fills testCategories from the "CustomTests" array of a response.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName

data class TestCategoriesResponse(
    @SerializedName("CustomTests")
    val testCategories: List<TestCategory>
)
