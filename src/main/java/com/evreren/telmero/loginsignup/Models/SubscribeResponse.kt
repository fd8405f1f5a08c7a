/*
 * Holds one optional note, which is null when built with no arguments.
 */
package com.evreren.telmero.loginsignup.Models

data class SubscribeResponse(
    var Note:String?=null
)
