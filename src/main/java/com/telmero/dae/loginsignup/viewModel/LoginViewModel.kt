/*
 * Drives the login screen: an email and password login, password recovery and Facebook login,
 * which ends in a backend social login. On creation a Facebook login callback is registered. On
 * success it runs a Graph "me" request, whose JSON getFacebookData turns into a bundle and a
 * socialLogin call. socialLogin posts LOADING, then DONE or ERROR, to state, and publishes a
 * successful body through facebookLoginLiveData. callbackManager is public so the screen can pass
 * it login results, which the SDK routes to the callback registered here.
 */
package com.telmero.dae.loginsignup.viewModel

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.api.RetrofitLiveData
import com.telmero.dae.api.WebService
import com.telmero.dae.data.DAERepository
import com.telmero.dae.data.SocialResponse
import com.telmero.dae.loginsignup.Models.User
import com.telmero.ninthclass.data.Repository
import com.evreren.telmero.loginsignup.Models.SubscribeResponse

import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(
    private val prefRepository: Repository,
    private val repository: DAERepository,
    internal val app: Application
) : ViewModel() {
    /**
     * Written only through setSate, which uses postValue, so IO coroutines and network callbacks
     * can update it.
     */
    private val _state = MutableLiveData<RequestState>()
    /**
     * Set in socialLogin's onResponse with value, which holds the body as returned and so may hold
     * null.
     */
    internal val _facebookLoginLiveData = MutableLiveData<SocialResponse>()
    val state: LiveData<RequestState>
        get() = _state
    /**
     * Created once per ViewModel, and the callback registered in init is bound to this instance,
     * so the screen must use this same manager.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        loginManager()
    }

    val facebookLoginLiveData: LiveData<SocialResponse>
        get() = _facebookLoginLiveData

    /**
     * Registration is launched on Dispatchers.IO, while the callbacks fire later when the SDK
     * reports a result; cancel and error both show a Toast and post DONE, not ERROR.
     */
    private fun loginManager() {
        viewModelScope.launch(Dispatchers.IO) {
            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The JSON may be null and is passed on as is; the bundle returned by
                        // getFacebookData is discarded here.
                        val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, _ ->
                            getFacebookData(`object`)
                        }
                        val bundle = Bundle()
                        // Limits the me request to these fields; name and email can still be
                        // absent and are checked with has below.
                        bundle.putString(
                            "fields",
                            "id, first_name, last_name, email,gender, birthday, location"
                        )
                        request.parameters = bundle
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        Toast.makeText(app, "Request Canceled", Toast.LENGTH_SHORT).show()
                        setSate(RequestState.DONE)
                    }

                    override fun onError(exception: FacebookException) {
                        Toast.makeText(app, "Something went wrong", Toast.LENGTH_SHORT).show()
                        setSate(RequestState.DONE)
                    }
                })
        }
    }

    /**
     * Returns null when the JSON is null, when id or a needed name field is missing
     * (JSONException) or when the URL fails. Otherwise socialLogin is started and a bundle with
     * profile_pic, idFacebook and, when present, first_name (the full name) and email is returned.
     */
    internal fun getFacebookData(`object`: JSONObject?): Bundle? {
        try {
            if (`object` != null) {
                val bundle = Bundle()
                val id = `object`.getString("id")
                val profilePic: URL
                try {
                    profilePic = URL("https://graph.facebook.com/$id/picture?type=large")
                    bundle.putString("profile_pic", profilePic.toString())
                    bundle.putString("idFacebook", id)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }
                var firstName = ""
                var lastName = ""
                // last_name is read only when first_name exists; a missing last_name throws and
                // skips socialLogin.
                if (`object`.has("first_name")) {
                    firstName = `object`.getString("first_name")
                    lastName = `object`.getString("last_name")
                    bundle.putString(
                        "first_name",
                        `object`.getString("first_name") + " " + `object`.getString("last_name")
                    )
                }
                var mail = ""
                if (`object`.has("email")) {
                    mail = `object`.getString("email")
                    bundle.putString("email", `object`.getString("email"))
                }
                if (mail.isEmpty()) mail =
                    `object`.getString("first_name") + `object`.getString("last_name") + "@facebook.com"
                // Runs asynchronously, so the bundle is returned before the backend answers.
                socialLogin(
                    firstName, lastName, mail, profilePic.toString(),
                    2,
                    1
                )
                return bundle
            } else
                Log.d("Error", "Error parsing JSON")
        } catch (e: JSONException) {
            Log.d("Error", "Error parsing JSON")
        }

        return null
    }

    fun socialLogin(
        firstName: String,
        lastName: String,
        email: String,
        url: String,
        sourceId: Int,
        memberId: Int
    ) {
        // LOADING is posted before the call is built and enqueued. Retrofit on Android delivers
        // the callbacks on the main thread, where setting _facebookLoginLiveData.value is allowed.
        viewModelScope.launch(Dispatchers.IO) {
            setSate(RequestState.LOADING)
            val call = WebService.loginFB()
                .socialLogin(
                    firstName,
                    lastName,
                    email,
                    url,
                    sourceId,
                    memberId,
                    1
                )
            call.enqueue(object : Callback<SocialResponse> {
                override fun onFailure(call: Call<SocialResponse>, t: Throwable) {
                    Toast.makeText(app, t.message, Toast.LENGTH_SHORT).show()
                    setSate(RequestState.ERROR)
                }

                override fun onResponse(
                    call: Call<SocialResponse>,
                    response: Response<SocialResponse>
                ) {
                    // DONE is posted for any HTTP response; only a successful one publishes its
                    // body, otherwise the response message is shown.
                    setSate(RequestState.DONE)
                    if (response.isSuccessful) {
                        _facebookLoginLiveData.value = response.body()
                    } else {
                        Toast.makeText(app, response.message(), Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }


    /**
     * postValue can be called from any thread, but values posted in quick succession can reach
     * observers as only the last one, such as LOADING then DONE showing only DONE.
     */
    fun setSate(state: RequestState) {
        _state.postValue(state)
    }

    /**
     * Does not touch state; the caller observes the returned LiveData for the result.
     */
    fun loginUser(email: String, password: String): RetrofitLiveData<User> {
        return repository.login(email, password)
    }

    fun saveUser(user: User) {
        prefRepository.saveUser(user)
    }

    /**
     * Like loginUser, the result comes only through the returned LiveData.
     */
    fun recoverPassword(email:String):RetrofitLiveData<SubscribeResponse>{
        return repository.recoverPassword(email)
    }
}
