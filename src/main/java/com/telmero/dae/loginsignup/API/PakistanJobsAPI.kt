/*
 * Declares the Retrofit endpoints for cities, sign-up, login, profile, password recovery and the
 * feed, each resolved against the base URL of whichever `WebService` instance built it. Most calls
 * return a `Call` that the caller must enqueue or execute, while `getFeed` is a suspend function
 * that returns the raw `Response`. Requests go out as multipart, form-encoded fields, query
 * strings or a JSON body converted by Gson, depending on the annotations on each method.
 */
package com.telmero.dae.loginsignup.API

import com.telmero.dae.dataStructures.SignUpModel
import com.telmero.dae.dataStructures.posting.DashboardItemsResponse
import com.telmero.dae.dataStructures.posting.PageOption
import com.telmero.dae.loginsignup.Models.User
import com.telmero.llb.module.Profile
import com.evreren.telmero.loginsignup.Models.CitiesGroup
import com.evreren.telmero.loginsignup.Models.FBResponse
import com.evreren.telmero.loginsignup.Models.SubscribeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface PakistanJobsAPI {

    @GET("AllCities")
    fun getallCities(): Call<List<CitiesGroup>>

    /**
     * Each text value must already be wrapped in a `RequestBody`, and its part name comes from the
     * annotation; Retrofit omits a null file part, so the resume or image can be left out.
     */
    @Multipart
    @POST("UpdateUserProfileDetailsTest")
    fun EditUserProfile(
        @Part("UserId") userId: RequestBody,
        @Part("Year") years: RequestBody,
        @Part("Qualification") qualification: RequestBody,
        @Part("Designation") designation: RequestBody,
        @Part("PhoneNumber") phone: RequestBody,
        @Part("FullName") fullName: RequestBody,
        @Part("CityId") cityId: RequestBody,
        @Part resumeFile: MultipartBody.Part?,
        @Part profileImage: MultipartBody.Part?
    ): Call<User>


    /**
     * Every field is sent form-encoded under its exact annotation name, and the `Int` fields are
     * written as decimal text.
     */
    @FormUrlEncoded
    @POST("SignUptest")
    fun signUp(
        @Field("fullName") txtName: String,
        @Field("email") txtEmail: String,
        @Field("phone") number: String,
        @Field("password") password: String,
        @Field("MemberType") memberType: Int,
        @Field("AppId") appId: Int,
        @Field("AccessToken") accessToken: String,
        @Field("city") city: Int
    ): Call<User>

    @FormUrlEncoded
    @POST("LogIntest")
    fun logInUser(
        @Field("userName") txtName: String,
        @Field("userPassword") password: String,
        @Field("deviceToken") deviceToken: String
    ): Call<User>

    @GET("UserProfileDetail")
    fun GetUserDetails(@Query("UserId") userId: String): Call<Profile>

    /**
     * The path is relative, so it is appended to the base URL; all profile data travels in the
     * query string rather than a body.
     */
    @GET("api/Login/LoginUser.asmx/EmailCheck")
    fun loginFB(
        @Query("email") email: String,
        @Query("name") name: String,
        @Query("DateOfBirth") dateOfBirth: String,
        @Query("FacebookProfileUrl") fbProUri: String,
        @Query("FacebookImage") fbImage: String
    ): Call<FBResponse>

    /**
     * Sends the same request as `ForgetPass`, so both methods hit one endpoint with one query
     * parameter.
     */
    @GET("ForgetPassword")
    fun recoverPassword(@Query("email") email: String): Call<SubscribeResponse>

    @GET("ForgetPassword")
    fun ForgetPass(@Query("email") txtEmail: String): Call<SubscribeResponse>

    @FormUrlEncoded
    @POST("ChangePassword")
    fun changePassword(
        @Field("memberID") id: Int,
        @Field("OldPassword") oldPass: String,
        @Field("NewPassword") newPassword: String,
        @Field("ConfirmPassword") confirmPass: String
    ): Call<SubscribeResponse>


    /**
     * Posts to the same endpoint as `EditUserProfile` but sends only four text parts and one
     * optional file part.
     */
    @Multipart
    @POST("UpdateUserProfileDetailsTest")
    fun updateUserProfile(
        @Part("UserId") userId: RequestBody,
        @Part("PhoneNumber") phone: RequestBody,
        @Part("FullName") fullName: RequestBody,
        @Part("CityId") cityId: RequestBody,
        @Part file: MultipartBody.Part?
    ): Call<User>

    /**
     * The `SignUpModel` is serialized to JSON by the Gson converter, and the caller supplies the
     * Content-Type header value.
     */
    @POST("SignUptest")
    fun signUpUser(@Header("Content-Type") contentType: String, @Body signUpOptions: SignUpModel): Call<User>

    /**
     * Non-2xx replies do not throw here; the caller must check the returned `Response` before
     * reading its body.
     */
    @POST("api/Feed/GetFeed")
    suspend fun getFeed(
        @Header("Content-Type") contentType: String,
        @Body feedOptions: PageOption
    ): Response<DashboardItemsResponse>


}
