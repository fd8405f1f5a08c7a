/*
 * Carries an HTTP-style status code with a readable message.
 */
package com.telmero.dae.loginsignup.API

data class ResponseError(
    var statusCode: Int,
    var message: String
)
