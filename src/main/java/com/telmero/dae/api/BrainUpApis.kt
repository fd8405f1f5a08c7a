/*
 * Declares the Retrofit endpoints for dashboard and feed listings, comment reading, replying,
 * posting and liking, test categories, app settings, and email or social sign-in. Each method
 * returns an unexecuted Call, so the caller decides when it runs; RetrofitLiveData, for one,
 * enqueues it when first observed. No path starts with a slash, so each is resolved under the base
 * URL path that WebService gave the instance rather than replacing it.
 */
package com.telmero.dae.api

import com.telmero.dae.data.SocialResponse
import com.telmero.dae.dataStructures.posting.ComentLikeResponse
import com.telmero.dae.dataStructures.posting.CommentPostResponse
import com.telmero.dae.dataStructures.posting.DashboardItemsResponse
import com.telmero.dae.dataStructures.posting.PageOption
import com.telmero.dae.dataStructures.posting.SubjectCommentsResponse
import com.telmero.dae.dataStructures.posting.TestCategoriesResponse
import com.telmero.dae.loginsignup.Models.User
import com.telmero.dae.retrofit.AppSettings

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface BrainUpApis {

    /**
     * The value passed as pageNumber is sent as Row and pageSize as Top; how the server reads them
     * is up to it.
     */
    @GET("sectionactivity/sectionactivity.asmx/DashboardForOTSNew")
    fun getLatestNews(
        @Query("Row") pageNumber: Int, @Query("Top") pageSize: Int, @Query(
            "AppID"
        ) appId: Int
    ): Call<DashboardItemsResponse>

    @GET("results-app-settings.json")
    fun getAppSettings(): Call<AppSettings>

    /**
     * Content-Type comes from each caller rather than a fixed annotation, and the PageOption body
     * is serialized by the Gson converter set up in WebService.
     */
    @POST("Feed/GetFeed")
    fun getFeed(
        @Header("Content-Type") cType: String,
        @Body feedOptions: PageOption
    ): Call<DashboardItemsResponse>

    @GET("Comments_Notification/Comments_Notification.asmx/CommentByCommentID")
    fun getCommentDetailById(
        @Query("CommentID") commentId: Int
    ): Call<SubjectCommentsResponse>

    @GET("Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl")
    fun getCommentsByUrl(
        @Query("Row") page: Int, @Query(
            "Url"
        ) classUrl: String
    ): Call<SubjectCommentsResponse>

    /**
     * Every value goes as its own plain RequestBody part; no file part is declared here, although
     * FileType and FileName are still sent.
     */
    @Multipart
    @POST("Comments_Notification/Comments_Notification.asmx/AddChildCommentWithAttachments")
    fun postReply(
        @Part("AppID") appId: RequestBody,
        @Part("Comments") comments: RequestBody,
        @Part("CommentID") commentId: RequestBody,
        @Part("Name") userName: RequestBody,
        @Part("Email") userEmail: RequestBody,
        @Part("AccessToken") token: RequestBody,
        @Part("AppTitle") appTitle: RequestBody,
        @Part("NotificationMessage") notificationMsg: RequestBody,
        @Part("FileType") fileType: RequestBody,
        @Part("FileName") fileName: RequestBody,
        @Part("MemberId") memberId: RequestBody
    ): Call<CommentPostResponse>

    /**
     * Although a GET, this call carries the like action, and isChild is passed as an Int flag
     * rather than a Boolean.
     */
    @GET("BA-App/BAServices.asmx/AddDeleteLikedOption")
    fun postLike(
        @Query("MemberID") memberId: Int,
        @Query("CommentID") commentId: Int,
        @Query("isChild") isChild: Int
    ): Call<ComentLikeResponse>

    @GET("otsnew/OTSNEW.asmx/GetCustomTests")
    fun getTestCategories(): Call<TestCategoriesResponse>


    /**
     * file is nullable and Retrofit skips a null part, so a comment can be sent without an
     * attachment; a MultipartBody.Part carries its own headers, so its annotation must not name
     * it.
     */
    @Multipart
    @POST("Comments_Notification/Comments_Notification.asmx/PostCommentWithAttachments")
    fun postComment(
        @Part("AppID") appId: RequestBody,
        @Part("comments") comment: RequestBody,
        @Part("txtName") name: RequestBody,
        @Part("txtEmail") email: RequestBody,
        @Part("YouTubeLink") youTubeLink: RequestBody,
        @Part("SectionName") sectionName: RequestBody,
        @Part file: MultipartBody.Part?,
        @Part("FileType") fileType: RequestBody,
        @Part("url") url: RequestBody,
        @Part("MemberId") memberId: RequestBody
    ): Call<CommentPostResponse>


    /**
     * Form field names are lower-case here, unlike the multipart names above, and have to match
     * what the server expects exactly.
     */
    @FormUrlEncoded
    @POST("Login/LoginUser.asmx/SignUp")
    fun registerUser(
        @Field("name") userName: String,
        @Field("phone") userNumber: String,
        @Field("cityId") cityId: Int,
        @Field("email") userEmail: String,
        @Field("password") password: String
    ): Call<User>

    @FormUrlEncoded
    @POST("Login/LoginUser.asmx/UserLogin")
    fun signInUser(
        @Field("email") userEmail: String,
        @Field("password") password: String
    ): Call<User>



    /**
     * Although a POST, all data goes in the query string; Retrofit leaves any null Int value out
     * of the URL.
     */
    @POST("CheckuserName")
    fun socialLogin(
            @Query("firstname") firstname: String,
            @Query("lastname") lastname: String,
            @Query("email") email: String,
            @Query("photo") photo: String,
            @Query("sourceID") sourceID: Int?,
            @Query("membertypeID") membertypeID: Int?,
            @Query("appID") appID: Int?
    ): Call<SocialResponse>


}
