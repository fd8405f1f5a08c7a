/*
 * Holds a Gson-mapped flag that defaults to true when built in Kotlin.
 */
package com.telmero.dae.retrofit

import com.google.gson.annotations.SerializedName

data class AppSettings(

    @field:SerializedName("is_result_detail_active")
    val isResultDetailActive: Boolean = true
)
