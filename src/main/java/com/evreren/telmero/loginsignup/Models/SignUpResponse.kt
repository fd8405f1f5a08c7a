/*
 * Has the same message and integer user id shape as LoginResponse, but is a separate type.
 */
package com.evreren.telmero.loginsignup.Models

data class SignUpResponse(
    var Message:String,
    var UserId:Int
)
