/*
 * Sends a forgot-password request for an email through the shared API client and passes a
 * successful reply to observers through LiveData. The request runs asynchronously: sendEmail
 * returns at once, and the callback sets forgetPass later.
 */
package com.evreren.telmero.loginsignup.ViewModel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telmero.dae.loginsignup.API.PakistanJobsAPI
import com.telmero.dae.loginsignup.API.WebService
import com.evreren.telmero.loginsignup.Models.SubscribeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetPassViewModel(app: Application) : AndroidViewModel(app) {
    private val apiService: PakistanJobsAPI = WebService.pkJobsAPI

    /**
     * Starts with no value, so observers get nothing until a successful response arrives.
     */
    var forgetPass : MutableLiveData<SubscribeResponse> = MutableLiveData()


    fun sendEmail(email : String)
    {
        // Each call queues a new request, and repeated calls are not merged, so every successful
        // reply overwrites forgetPass in the order the replies arrive.
        apiService.ForgetPass(email)
            .enqueue(object : Callback<SubscribeResponse>{
                // Failures are shown as a toast; forgetPass keeps its previous value.
                override fun onFailure(call: Call<SubscribeResponse>, t: Throwable) {
                    Toast.makeText(getApplication<Application>(), t.message, Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call<SubscribeResponse>, response: Response<SubscribeResponse>) {
                    // Non-2xx responses are likewise shown without updating forgetPass.
                    if(response.isSuccessful)
                    {
                        // A successful reply with an empty body sets null here, so observers must
                        // handle a null value.
                        forgetPass.value = response.body()
                    }
                    else Toast.makeText(getApplication<Application>(), response.message(), Toast.LENGTH_SHORT).show()
                }

            })
    }
}
