/*
 * Carries the paging values of a request, which Gson writes under capitalized keys.
 */
package com.telmero.dae.dataStructures.posting

import com.google.gson.annotations.SerializedName
import com.telmero.ninthclass.utils.AppConstants

/**
 * Every field has a default, so PageOption() gives zeros plus AppConstants.COMMENT_PAGE_NO.
 */
data class PageOption(
    @SerializedName("AppId")
    val appId: Int = 0,
    @SerializedName("PageNumber")
    val pageNumber: Int = 0,
    @SerializedName("PageSize")
    val pageSize: Int = 0,
    @SerializedName("CommentPageNo")
    val commentPageNo: Int = AppConstants.COMMENT_PAGE_NO
)
