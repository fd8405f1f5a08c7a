/*
 * Maps the Id, ImageName and Title JSON keys onto DashboardItem. The defaults allow construction
 * with no arguments, and toString returns only the title.
 */
package com.telmero.dae.dataStructures

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("Id")
    override val id: Int = 0,

    @SerializedName("ImageName")
    override val imageName: String = "",

    @SerializedName("Title")
    override val title: String = ""
) : DashboardItem() {

    override fun toString(): String {

        return title
    }
}
