/*
 * Wraps the PakistanJobsAPI service for the rest of the app. Login, password recovery, sign-up and
 * profile update each hand the API's returned call to a new RetrofitLiveData. getFeed is a suspend
 * function that returns the raw Retrofit Response instead.
 */
package com.telmero.dae.data

import com.telmero.dae.api.RetrofitLiveData
import com.telmero.dae.dataStructures.SignUpModel
import com.telmero.dae.dataStructures.posting.DashboardItemsResponse
import com.telmero.dae.dataStructures.posting.PageOption
import com.telmero.dae.loginsignup.API.PakistanJobsAPI
import com.telmero.dae.loginsignup.Models.User
import com.evreren.telmero.loginsignup.Models.SubscribeResponse
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class DAERepository(private val apiService: PakistanJobsAPI) {

    fun login(email: String, password: String, deviceToken: String = ""): RetrofitLiveData<User> {
        return RetrofitLiveData<User>(apiService.logInUser(email, password, deviceToken))
    }

    fun recoverPassword(email: String): RetrofitLiveData<SubscribeResponse> {
        return RetrofitLiveData<SubscribeResponse>(apiService.recoverPassword(email))
    }

    /**
     * contentType defaults to "application/json" and goes to signUpUser ahead of the model.
     */
    fun signUp(signUpOptions: SignUpModel, contentType: String = "application/json"): RetrofitLiveData<User> {
        return RetrofitLiveData<User>(apiService.signUpUser(contentType, signUpOptions))
    }

    /**
     * Returns the Response as is, so the caller must check it for success and a body.
     */
    suspend fun getFeed(contentType: String, pageOptions: PageOption): Response<DashboardItemsResponse> {
        return apiService.getFeed(contentType, pageOptions)
    }

    fun updateProfile(userId: Int, fullName: String, phone: String, cityId: Int, profileImage: File?): RetrofitLiveData<User> {
        // Each text field becomes its own form part, and numbers are turned into text, so userId
        // 42 is sent as "42".
        val userIdBody: RequestBody = RequestBody.create(okhttp3.MultipartBody.FORM, userId.toString())
        val fullNameBody: RequestBody = RequestBody.create(okhttp3.MultipartBody.FORM, fullName)
        val phoneBody: RequestBody = RequestBody.create(okhttp3.MultipartBody.FORM, phone)
        val selectedCityIdBody: RequestBody = RequestBody.create(okhttp3.MultipartBody.FORM, cityId.toString())

        // Stays null when no image is given, and the API call then gets a null part.
        var body: MultipartBody.Part? = null

        if(profileImage != null) {
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), profileImage)
            body = MultipartBody.Part.createFormData("ProfileImage", profileImage.getName(), requestFile)
        }

        // Arguments go in the order userId, phone, fullName, cityId, image, which is not the order
        // of this method's parameters.
        return RetrofitLiveData<User>(apiService.updateUserProfile(userIdBody, phoneBody, fullNameBody, selectedCityIdBody, body))
    }
}
