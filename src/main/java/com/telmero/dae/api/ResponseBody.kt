/*
 * Pairs a nullable result and error; RetrofitLiveData fills at most one.
 */
package com.telmero.dae.api

data class ResponseBody<T>(var body: T?, var error: ResponseError?)
