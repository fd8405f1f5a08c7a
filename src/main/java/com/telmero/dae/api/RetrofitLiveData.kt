/*
 * Wraps one Retrofit call as LiveData: the request starts the first time an observer becomes
 * active, and each outcome is posted as a ResponseBody while a separate RequestState stream
 * reports progress. Network failures are retried on cloned calls until the counter runs out; HTTP
 * error codes and exceptions while reading the response are reported at once.
 */
package com.telmero.dae.api

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmero.dae.KotlinClasses.RequestState

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetrofitLiveData<T>(private val call: Call<T>, private var retry: Int = 3) :
    LiveData<ResponseBody<T>>(), Callback<T> {
    var state: MutableLiveData<RequestState> = MutableLiveData()

    /**
     * isExecuted stays true after the first enqueue, so a later reactivation does not send the
     * request again.
     */
    override fun onActive() {
        if (!call.isCanceled && !call.isExecuted) {
            call.enqueue(this)
        }

    }

    override fun onFailure(call: Call<T>?, t: Throwable) {
        Log.e("Response Error", "retry $retry", t)
        // With the default of 3, the first two failures retry and the third posts the error,
        // giving three attempts in all.
        retry -= 1
        // A cancelled request is not retried.
        if (retry > 0 && !this.call.isCanceled)
            // A Call can run only once, so a fresh clone is enqueued each time.
            call?.clone()?.enqueue(this)
        else {
            val error = ResponseError(0, t.localizedMessage ?: "")
            postValue(ResponseBody(null, error))
            updateState(RequestState.ERROR)
        }
    }

    override fun onResponse(call: Call<T>?, response: Response<T>?) {
        try {
            // A null response posts nothing and leaves the state unchanged.
            if (response != null) {
                if (response.isSuccessful) {
                    val body = response.body()
                    postValue(ResponseBody(body, null))
                    updateState(RequestState.DONE)

                } else {
                    val code = response.code()
                    val errorBody = response.errorBody()?.string() ?: ""
                    val error = ResponseError(code, errorBody)
                    Log.w("Response Error", error.message)
                    postValue(ResponseBody(null, error))
                    updateState(RequestState.ERROR)
                }
            }

        } catch (e: Exception) {
            val error = ResponseError(0, e.localizedMessage ?: "")
            postValue(ResponseBody(null, error))
            updateState(RequestState.ERROR)
        }

    }

    fun cancel() {
        if (!call.isCanceled)
            call.cancel()
    }

    private fun updateState(state: RequestState) {
        this.state.postValue(state)
    }

    /**
     * Clones because the original call has already run; the retry counter is not reset here.
     */
    fun retry() {
        call.clone().enqueue(this)
        updateState(RequestState.LOADING)
    }
}
