/*
 * Holds a numeric status code together with an error message text.
 */
package com.telmero.dae.utils

data class ResponseError(val statusCode: Int, val message: String)
