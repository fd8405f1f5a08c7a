/*
 * Wraps the dashboard feed list, read from the lowercase key feed, empty by default.
 */
package com.telmero.dae.dataStructures.posting

data class DashboardItemsResponse(
    val feed: List<Feed> = listOf(),
)
