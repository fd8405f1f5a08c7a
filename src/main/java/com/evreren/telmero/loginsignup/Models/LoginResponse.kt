/*
 * Pairs a text message with an integer user id; both fields are mutable.
 */
package com.evreren.telmero.loginsignup.Models

data class LoginResponse(
    var Message:String,
    var UserId:Int

)
