/*
 * Status code and message; RetrofitLiveData uses code 0 when no response arrived.
 */
package com.telmero.dae.api

data class ResponseError(var statusCode: Int, var message: String)
