/*
 * Holds one non-null note string, unlike the nullable note in SubscribeResponse.
 */
package com.evreren.telmero.loginsignup.Models

data class UploadCvResponse(
    var Note:String
)
