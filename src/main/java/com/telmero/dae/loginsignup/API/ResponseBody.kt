/*
 * Pairs a parsed result with an error, so callers can branch on which one is set.
 */
package com.telmero.dae.loginsignup.API

data class ResponseBody<T>(
    var body: T?,
    var error: ResponseError?
)
